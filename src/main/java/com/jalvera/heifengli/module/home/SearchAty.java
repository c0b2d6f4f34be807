/*
 * Runs a product search screen: pressing Enter in the input sends a keyword request, and pulling
 * up on the list asks for a bigger batch of the same query. Each request goes through reqSearch.
 * Its reply is parsed by analysisRes and handed to SearchGoodslistAda, which replaces every row it
 * showed before. The fields page, goodsnum and totalgoods link these steps: page is the row limit
 * of the last request, goodsnum the rows that came back and totalgoods the server's total.
 * Load-more only sends a request while goodsnum and totalgoods differ.
 */
package com.jalvera.heifengli.module.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.CodeUTF8String;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SearchAty extends BaseAty implements View.OnKeyListener {
    @BindView(R.id.as_title_bttb)
    BaseTopTitleBar         asBttb;
    @BindView(R.id.as_input_et)
    EditText                asInputEt;
    @BindView(R.id.as_srl)
    SmartRefreshLayout      asSrl;
    @BindView(R.id.as_rcv)
    RecyclerView            asRcv;
    @BindView(R.id.loading_ll)
    LinearLayout            loadingLl;


    /**
     * Empty list handed to the adapter at creation; search results reach the adapter through
     * setGoodslist instead, so searches never add rows to this list.
     */
    private List<SearchGoodsBean.PageBean.ListBean> goodslist = new ArrayList<>();
    SearchGoodslistAda searchGoodslistAda;
    /**
     * Rows in the latest response, compared with totalgoods on each pull-up. Both start at 0, so
     * pulling up with text typed but before any search finds them equal and only shows the no-more
     * toast.
     */
    int goodsnum = 0;
    int totalgoods = 0;
    /**
     * Row limit of the latest request: set to 10 by a fresh Enter search and raised by 10 on each
     * load-more.
     */
    int page;
    boolean loadmore = false;

    @Override
    protected void otherDestroy() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.aty_search);
        ButterKnife.bind(this);
        setTitle();
        // Only pull-up loading is used; pull-down refresh is switched off, and the loading overlay
        // stays hidden until reqSearch shows it.
        asSrl.setEnableLoadMore(true);
        asSrl.setEnableRefresh(false);
        loadingLl.setVisibility(View.GONE);
    }

    private void setTitle(){
        // Registers this activity for the title bar's left image; onClick handles that id by
        // finishing the screen.
        asBttb.setBttbLImgIvImgListen(this);
        asBttb.setBttbLImgIvVisi(View.VISIBLE);
        asBttb.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
        asBttb.setBttbBgRlColor(AppUtil.getResColor(R.color.White_FFFFFF));
        asBttb.setBttbCenTxtTv(AppUtil.getResStr(R.string.search_txt));
    }
    @Override
    protected void initData() {
        // Square side for each row's image: 24% of AppUtil.getWsWidth(), truncated by the cast, so
        // a value of 1080 gives 259.
        int img_8 = (int)(AppUtil.getWsWidth()*0.24);
        searchGoodslistAda = new SearchGoodslistAda(this,this,goodslist,img_8);
        // The adapter reports each row's position as its id, so stable ids here mean ids by
        // position.
        searchGoodslistAda.setHasStableIds(true);
        asRcv.setLayoutManager(new LinearLayoutManager(this));
        asRcv.setAdapter(searchGoodslistAda);
        asRcv.setNestedScrollingEnabled(false);
        asRcv.requestFocus();
        asRcv.setFocusable(false);
        asSrl.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                String content = asInputEt.getText()+"";
                if(!content.equals("")){
                    loadmore = true;
                    // Example with a total of 25: Enter asks for 10 and gets 10. Pulls then ask
                    // for limit 20 and get 20, then ask for limit 30 and get 25. Now goodsnum
                    // equals totalgoods, so the next pull only shows the no-more toast.
                    if(goodsnum != totalgoods){
                        page += 10;
                        reqSearch(content,page);
                    }else{
                        ToastUtil.show(SearchAty.this,"没有更多了");
                    }
                }else {
                    Toast.makeText(SearchAty.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
                }
                // The load-more spinner closes after a 1000 ms delay whichever branch ran, without
                // waiting for the request to answer.
                refreshLayout.finishLoadMore(1000);
            }
        });
    }

    /**
     * limit is the total number of rows wanted, and page is always sent as 1. kw carries the input
     * text URL-encoded, so "&", "#" and "%" stay part of it.
     */
    private void reqSearch(String input,int limit){
        // The overlay is hidden again by whichever callback runs, error or response.
        loadingLl.setVisibility(View.VISIBLE);
        LogUtil.e("SearchAty-reqSearch-input----"+input);
        LogUtil.e("SearchAty-reqSearch-requrl----https://api.shop.example/api/commodity?kw="+input);
        HttpUtil.getRequestString("https://api.shop.example/api/commodity?kw="+CodeUTF8String.getUTF8XMLString(input)+"&page="+1+"&limit="+limit,
                HflApplication.getAppContext(),new StringCallback() {
                    @Override public void onError(Call call, Response response, Exception e, int id) {
                        LogUtil.e("search-e-res-"+e);
                        loadingLl.setVisibility(View.GONE);
                        // On a network error the list keeps its rows and only the general failure
                        // toast shows.
                        ToastUtil.showResError();
                    }

                    @Override public void onResponse(String response, int id) {
                        loadingLl.setVisibility(View.GONE);
                        analysisRes(response);
                    }
                });
    }

    /**
     * Parse failures, including a missing page object, are logged and show the general failure
     * toast; the list keeps its previous rows. totalgoods may already be updated when a later step
     * fails.
     */
    private void analysisRes(String response){
        try{
            LogUtil.e("search-goodslist-res-"+response);
            SearchGoodsBean searchGoodsBean = new Gson().fromJson(response,SearchGoodsBean.class);
            totalgoods = searchGoodsBean.getPage().getTotalCount();
            List<SearchGoodsBean.PageBean.ListBean> colorlist = searchGoodsBean.getPage().getList();
            // The page list is written back to JSON and read again through a TypeToken, giving a
            // new List of ListBean elements that the adapter then holds as its own.
            String json = new Gson().toJson(colorlist);
            TypeToken<List<SearchGoodsBean.PageBean.ListBean>> typeToken = new TypeToken<List<SearchGoodsBean.PageBean.ListBean>>() {};
            List<SearchGoodsBean.PageBean.ListBean> lists = new Gson().fromJson(json, typeToken.getType());
            LogUtil.e("home-cate-response-size-"+lists.size());
            // Because the request always starts at page 1, this count covers every row shown, not
            // just the newest batch.
            goodsnum = lists.size();
            LogUtil.e("search-goodslist-total-size-"+goodslist.size());
            // Replaces the adapter's rows as a whole instead of appending to them.
            searchGoodslistAda.setGoodslist(lists);
        }catch (Exception e){
            LogUtil.e("home-requestCate-Exception-"+e);
            ToastUtil.showResError();
        }

    }
    @Override protected void onPause() {
        super.onPause();
    }

    @Override
    @OnClick({R.id.as_clear_iv, R.id.as_input_et, R.id.bttb_l_img_iv,
    R.id.bttb_l_img_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                finish();
                break;
            case R.id.as_input_et:
                // Tapping the input only resets loadmore; the clear icon below empties the text
                // but leaves the shown rows in place.
                loadmore = false;
                break;
            case R.id.as_clear_iv:
                asInputEt.setText("");
                break;
        }
    }


    /**
     * Starts a fresh 10-row search when Enter is released with non-empty text; returning false
     * lets the event carry on to other handlers.
     */
    @Override public boolean onKey(View v, int keyCode, KeyEvent event) {
        LogUtil.e("searchAty-onKey-into");
        if (keyCode == KeyEvent.KEYCODE_ENTER
                && event.getAction() == KeyEvent.ACTION_UP
        ) {
            String input = asInputEt.getText()+"";
            LogUtil.e("searchAty-onKey-intoSearch-"+input);
            if(!input.equals("")){
                page = 10;
                reqSearch(input,10);
            }else {
                Toast.makeText(SearchAty.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.e("searchAty-dispatchKeyEvent-into");
        // Every Enter event that reaches the activity, whatever its action, is handled here and
        // super is not called. The keyboard is hidden if the input method is active, and a fresh
        // 10-row search starts when there is text. Returning true stops further dispatch.
        if(event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
            //隐藏软键盘
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            if(imm.isActive()){
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),0);
            }
            //回车键事件
            String input = asInputEt.getText()+"";
            LogUtil.e("searchAty-onKey-intoSearch-"+input);
            if(!input.equals("")){
                page = 10;
                reqSearch(input,10);
            }else {
                Toast.makeText(SearchAty.this,"请输入搜索内容",Toast.LENGTH_SHORT).show();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }
}

/*
 * Shows one brand's product page: a header image from the launching intent, two horizontal strips
 * of category labels built from a catalogue request, and a paged product list loaded on demand.
 * initData starts both requests. The catalogue reply is kept in cateresponse and rebuilt into both
 * strips whenever scrolling swaps which strip is visible. Clicking a label highlights it, records
 * its index in selected, resets page to 1 and reloads with a catelogueId filter held in catetext.
 * Load-more asks for the next page while goodsnum differs from totalgoods, and analysisRes
 * replaces the list on page 1 and appends to it otherwise.
 */
package com.jalvera.heifengli.module.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.GlideLoadUtils;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class Cate8imgAty extends BaseAty {
    @BindView(R.id.aci8_title_bttb)
    BaseTopTitleBar aci8Bttb;
    @BindView(R.id.aci8_top_img_ll)
    LinearLayout aci8_top_img_ll;

    @BindView(R.id.aci8_rcv)
    RecyclerView aci8Rcv;
    @BindView(R.id.aci8_top_img_iv)
    ImageView aci8TopImgIv;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    @BindView(R.id.aci8_srl)
    SmartRefreshLayout aci8Srl;
    @BindView(R.id.aci8_sv)
    ScrollView aci8_sv;
    @BindView(R.id.aci8_cen_cate_hsv)
    HorizontalScrollView aci8_cen_cate_hsv;
    @BindView(R.id.aci8_top_cate_hsv)
    HorizontalScrollView aci8_top_cate_hsv;
    @BindView(R.id.aci8_cate1_ll)
    LinearLayout aci8_cate1_ll;
    @BindView(R.id.aci8_top_cate1_ll)
    LinearLayout aci8_top_cate1_ll;

    /**
     * Adapter over goodslist; analysisRes hands it the same list object after every parse.
     */
    Cate8imgCateAda adaCate8imgCate;


    /**
     * Number of rows now in goodslist, set after each parsed page and compared with totalgoods by
     * load-more.
     */
    int goodsnum = 0;
    /**
     * Total product count reported by the server for the current brand and filter.
     */
    int totalgoods = 0;
    private List<ResCate8imgCateBean.PageBean.ListBean> goodslist = new ArrayList<>();
    /**
     * One-based page number sent with each product request: raised by load-more and set back to 1
     * by a category click.
     */
    int page = 1;
    String catelogueId;

    /**
     * Query suffix placed after limit=20: empty for all categories, or "&catelogueId=<id>" after a
     * category click.
     */
    String catetext = "";
    /**
     * Sent with every product request; "1" is kept only when the intent has no extras, otherwise
     * it is replaced by the index extra.
     */
    String brandIndex = "1";
    String cateresponse = "";
    int catetextsize = 10;
    /**
     * catelrpadding, catetbpadding and the margins below are passed straight to setPadding and
     * LayoutParams, so they count as pixels.
     */
    int catelrpadding = 30;
    int catetbpadding = 8;
    int leftmargin = 10;
    int rightmargin = 5;
    /**
     * Index of the highlighted child in the category strips, where child 0 is the "全部" label; -1
     * means no label has been clicked yet.
     */
    int selected = -1;

    private static final int CANCEL_LOADING = 0;
    private int delay = 1000;
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == CANCEL_LOADING) {
                loadingLl.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.aty_cate8img);
        ButterKnife.bind(this);
        setTitle();
        aci8Srl.setEnableRefresh(false);//是否启用下拉刷新功能
        aci8Srl.setEnableLoadMore(true);//是否启用上拉加载功能
        // Hides the overlay one second after setup even if no request has finished yet.
        handler.sendEmptyMessageDelayed(CANCEL_LOADING, delay);
        changeHeader();
        aci8Srl.setOnLoadMoreListener(refreshlayout -> {
            // goodsnum counts all rows shown, so this stops once all totalgoods items are there.
            if (goodsnum != totalgoods) {
                reqSearch(catetext, ++page);
            } else {
                ToastUtil.show(Cate8imgAty.this, "没有更多了");
            }
            // The footer closes after one second whether or not the response has arrived.
            refreshlayout.finishLoadMore(1000);
        });

    }

    private void setTitle() {
        aci8Bttb.setBttbLImgIvImgListen(this);
        aci8Bttb.setBttbLImgIvVisi(View.VISIBLE);
        aci8Bttb.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
        aci8Bttb.setBttbBgRlColor(AppUtil.getResColor(R.color.White_FFFFFF));
        aci8Bttb.setBttbCenTxtTv(AppUtil.getResStr(R.string.about_name));
    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    protected void initData() {
        // With no extras there is no header image and no category request, and brandIndex stays
        // "1".
        if (getIntent().getExtras() != null) {
            String imgurl = getIntent().getExtras().getString("imgurl");
            String index = getIntent().getExtras().getString("index");
            brandIndex = index;
            LogUtil.e("Mianaty-getExtras-url>" + imgurl);
            LogUtil.e("Mianaty-getExtras-index>" + index);
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), imgurl, aci8TopImgIv);
            reqSearchCate(index);
        }
        double width = AppUtil.getWsWidth();
        // Item width is 24% of the screen width, truncated to int; for example 1080 px gives 259.
        adaCate8imgCate = new Cate8imgCateAda(this, this, goodslist, (int) (width * 0.24));
        adaCate8imgCate.setHasStableIds(true);
        //声明定义LinearLayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(this);
        //设置RecyclerView 布局
        aci8Rcv.setLayoutManager(manager);
        //设置Adapter
        aci8Rcv.setAdapter(adaCate8imgCate);
        // Nested scrolling is turned off so scrolling is left to the outer ScrollView aci8_sv,
        // whose position changeHeader watches.
        aci8Rcv.setNestedScrollingEnabled(false);
        LogUtil.e("Mianaty-getExtras-index>" + catetext);
        // First page with an empty catetext, so no category filter is sent.
        reqSearch(catetext, page);
    }

    /**
     * Shows the overlay and requests one page of 20 products. For example, page 2, catetext
     * "&catelogueId=7" and brandIndex "3" give the query
     * "page=2&limit=20&catelogueId=7&brandIndex=3". Both outcomes hide the overlay after delay,
     * and only a success reaches analysisRes.
     */
    private void reqSearch(String catetext, int page) {
        loadingLl.setVisibility(View.VISIBLE);
        LogUtil.e("SearchAty-reqSearch-requrl----https://api.shop.example/api/commoditybycatelogue?page=" + page + "&limit=20" + catetext + "&brandIndex=" + brandIndex);
        HttpUtil.getRequestString("https://api.shop.example/api/commoditybycatelogue?page=" + page + "&limit=20" + catetext + "&brandIndex=" + brandIndex, HflApplication.getAppContext(), new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("search-e-res-" + e);
                handler.sendEmptyMessageDelayed(CANCEL_LOADING, delay);
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                handler.sendEmptyMessageDelayed(CANCEL_LOADING, delay);
                analysisRes(response);
            }
        });
    }

    /**
     * Requests up to 100 catalogues for the brand in a single page; any exception while building
     * the strips is caught and shown as a "没有更多了" toast.
     */
    private void reqSearchCate(String index) {
        loadingLl.setVisibility(View.VISIBLE);
        LogUtil.e("SearchAty-reqSearch-input----" + index);
        HttpUtil.getRequestString("https://api.shop.example/api/cateloguebybrand?page=1&limit=100&brandIndex=" + index, HflApplication.getAppContext(), new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("search-e-res-" + e);
                handler.sendEmptyMessageDelayed(CANCEL_LOADING, delay);
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("reqSearchCate-response-" + response);
                try {
                    handler.sendEmptyMessageDelayed(CANCEL_LOADING, delay);
                    // Stored before parsing so the scroll handler can rebuild the strips later
                    // from this same reply.
                    cateresponse = response;
                    excuteCate(response);
                } catch (Exception e) {
                    ToastUtil.show0("没有更多了");
                }
            }
        });
    }

    /**
     * Builds both strips from one catalogue reply: child 0 is a "全部" label that starts
     * highlighted, then one label per catalogue, so child i stands for catalogue i - 1. After
     * building, it restores the highlight from selected and attaches the click handlers.
     */
    private void excuteCate(String response) {
        ReqCate8imgCateBean reqCate8imgCateBean = new Gson().fromJson(response, ReqCate8imgCateBean.class);
        // get(0) throws on an empty catalogue list, which stops the method before the old labels
        // are removed.
        reqCate8imgCateBean.getCatelogues().get(0).getName();
        LogUtil.e("cate8-" + reqCate8imgCateBean.getCatelogues().get(0).getName());
        // Clearing first keeps repeated calls, such as those from the scroll handler, from adding
        // duplicate labels.
        aci8_cate1_ll.removeAllViews();
        aci8_top_cate1_ll.removeAllViews();
        // Two separate "全部" views are made because a view can have only one parent layout.
        TextView textView = new TextView(this);
        textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
        textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
        textView.setText("全部");
        textView.setBackgroundColor(AppUtil.getResColor(R.color.img8txtbgpre));//背景色
        textView.setTextColor(AppUtil.getResColor(R.color.White_FFFFFF));//字体颜色
        TextView textView1 = new TextView(this);
        textView1.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
        textView1.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
        textView1.setText("全部");
        textView1.setBackgroundColor(AppUtil.getResColor(R.color.img8txtbgpre));//背景色
        textView1.setTextColor(AppUtil.getResColor(R.color.White_FFFFFF));//字体颜色
        aci8_cate1_ll.addView(textView);
        aci8_top_cate1_ll.addView(textView1);
        for (int i = 0; i < reqCate8imgCateBean.getCatelogues().size(); i++) {
            TextView textViewcate = new TextView(this);
            textViewcate.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
            textViewcate.setText(reqCate8imgCateBean.getCatelogues().get(i).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The first catalogue label gets a left margin of 40 (10 * 4) and each later one gets
            // 10, each with a right margin of 5.
            if (i == 0) {
                layoutParams.leftMargin = leftmargin * 4;
            } else {
                layoutParams.leftMargin = leftmargin;
            }
            layoutParams.rightMargin = rightmargin;
            textViewcate.setLayoutParams(layoutParams);
            aci8_cate1_ll.addView(textViewcate);
        }
        for (int i = 0; i < reqCate8imgCateBean.getCatelogues().size(); i++) {
            TextView textViewcate = new TextView(this);
            textViewcate.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
            textViewcate.setText(reqCate8imgCateBean.getCatelogues().get(i).getName());
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                layoutParams.leftMargin = leftmargin * 4;
            } else {
                layoutParams.leftMargin = leftmargin;
            }
            layoutParams.rightMargin = rightmargin;
            textViewcate.setLayoutParams(layoutParams);
            aci8_top_cate1_ll.addView(textViewcate);
        }
        LogUtil.e("selected->>>" + selected);
        //重建分类后恢复选中项的样式
        if (selected != -1) {
            // Every child is first reset to the plain style. The fresh LayoutParams set only
            // rightMargin, so the left margins set above become 0.
            for (int i = 0; i < aci8_cate1_ll.getChildCount(); i++) {
                TextView textCateView = (TextView) aci8_cate1_ll.getChildAt(i);
                textCateView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
                textCateView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = rightmargin;
                textCateView.setLayoutParams(layoutParams);
                textCateView.setBackgroundColor(AppUtil.getResColor(R.color.White_FFFFFF));//背景色
                textCateView.setTextColor(AppUtil.getResColor(R.color.img8txtbg));//字体颜色
            }
            // The label at selected then gets the highlighted colours, so the same index is
            // highlighted in both strips.
            TextView textCateView = (TextView) aci8_cate1_ll.getChildAt(selected);
            textCateView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
            textCateView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = rightmargin;
            textCateView.setLayoutParams(layoutParams);
            textCateView.setBackgroundColor(AppUtil.getResColor(R.color.img8txtbgpre));//背景色
            textCateView.setTextColor(AppUtil.getResColor(R.color.White_FFFFFF));//字体颜色
            for (int i = 0; i < aci8_top_cate1_ll.getChildCount(); i++) {
                TextView textCateView1 = (TextView) aci8_top_cate1_ll.getChildAt(i);
                textCateView1.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
                textCateView1.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams1.rightMargin = rightmargin;
                textCateView1.setLayoutParams(layoutParams1);
                textCateView1.setBackgroundColor(AppUtil.getResColor(R.color.White_FFFFFF));//背景色
                textCateView1.setTextColor(AppUtil.getResColor(R.color.img8txtbg));//字体颜色
            }
            TextView textCateView1 = (TextView) aci8_top_cate1_ll.getChildAt(selected);
            textCateView1.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
            textCateView1.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams1.rightMargin = rightmargin;
            textCateView1.setLayoutParams(layoutParams1);
            textCateView1.setBackgroundColor(AppUtil.getResColor(R.color.img8txtbgpre));//背景色
            textCateView1.setTextColor(AppUtil.getResColor(R.color.White_FFFFFF));//字体颜色
        }
        // Both strips share the same catalogue bean, so child j means the same category in either
        // strip.
        clickcate(reqCate8imgCateBean, aci8_cate1_ll);
        clickcate(reqCate8imgCateBean, aci8_top_cate1_ll);
    }

    /**
     * Gives each child of cate1 a listener. A click restyles only that strip; the other strip
     * picks up the new selected index the next time excuteCate runs.
     */
    private void clickcate(ReqCate8imgCateBean requestCateBean, LinearLayout cate1) {
        LogUtil.e("clickcate-childcount-" + cate1.getChildCount());
        for (int j = 0; j < cate1.getChildCount(); j++) {
            final int search_i = j;
            cate1.getChildAt(j).setOnClickListener(v -> {
                LogUtil.e("clickcate-childcount-" + cate1.getChildCount());
                for (int i = 0; i < cate1.getChildCount(); i++) {
                    TextView textCateView = (TextView) cate1.getChildAt(i);
                    textCateView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
                    textCateView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.rightMargin = rightmargin;
                    textCateView.setLayoutParams(layoutParams);
                    textCateView.setBackgroundColor(AppUtil.getResColor(R.color.White_FFFFFF));//背景色
                    textCateView.setTextColor(AppUtil.getResColor(R.color.img8txtbg));//字体颜色
                }
                selected = search_i;
                LogUtil.e("selected-" + selected + "-search_i-" + search_i);
                TextView textCateView = (TextView) cate1.getChildAt(search_i);
                textCateView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.dimen_8_sp)));
                textCateView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.rightMargin = rightmargin;
                textCateView.setLayoutParams(layoutParams);
                textCateView.setBackgroundColor(AppUtil.getResColor(R.color.img8txtbgpre));//背景色
                textCateView.setTextColor(AppUtil.getResColor(R.color.White_FFFFFF));//字体颜色

                // A new filter always starts again from page 1, so analysisRes clears the list
                // instead of appending.
                page = 1;
                if (search_i == 0) {
                    LogUtil.e("clickcate-全部");
                    // The assignment stores the empty filter in the field as well, so later
                    // load-more calls also ask for all categories.
                    reqSearch(catetext = "", page);
                } else {
                    LogUtil.e("clickcate-" + requestCateBean.getCatelogues().get(search_i - 1).getCatelogueId());
                    // A click on child n asks for catalogue n - 1 from page 1. For example, child
                    // 2 sends the id of getCatelogues().get(1). The filter is kept in catetext for
                    // load-more.
                    reqSearch(catetext = "&catelogueId=" + requestCateBean.getCatelogues().get(search_i - 1).getCatelogueId(), page);
                }
            });
        }
    }

    /**
     * Parses a product page, updates totalgoods and merges the items into goodslist. A parse
     * failure is only logged, and the list and counts stay as they were.
     */
    private void analysisRes(String response) {
        try {
            LogUtil.e("search-goodslist-res-" + response);
            ResCate8imgCateBean resCate8imgCateBean = new Gson().fromJson(response, ResCate8imgCateBean.class);
            totalgoods = resCate8imgCateBean.getPage().getTotalCount();
            List<ResCate8imgCateBean.PageBean.ListBean> list = resCate8imgCateBean.getPage().getList();
            // The toJson and fromJson round trip gives newly built beans, separate from the
            // parsed response object.
            String json = new Gson().toJson(list);
            Type type = new TypeToken<List<ResCate8imgCateBean.PageBean.ListBean>>() {
            }.getType();
            List<ResCate8imgCateBean.PageBean.ListBean> retListbeans = new Gson().fromJson(json, type);
            LogUtil.e("home-cate-response-size-" + retListbeans.size());
            LogUtil.e("search-goodslist-total-size-" + goodslist.size());
            // Page 1 starts the list again; each further page is added to it.
            if (page == 1) {
                goodslist.clear();
            }
            goodslist.addAll(retListbeans);
            // Kept in step with the list so load-more stops once goodsnum equals totalgoods.
            goodsnum = goodslist.size();
            adaCate8imgCate.setGoodslist(goodslist);
        } catch (Exception e) {
            LogUtil.e("home-requestCate-Exception-" + e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Later getIntent calls return this newest intent instead of the one that first started
        // the activity.
        setIntent(intent);
    }

    /**
     * True while the header image and the middle strip are shown, false while the top strip is
     * shown. Each change of layout flips it once, so repeated scroll events in the same range do
     * nothing.
     */
    boolean refresh = true;
    @Override
    @OnClick({R.id.bttb_l_img_ll, R.id.bttb_l_img_iv})
    public void onClick(View view) {
        // Both the title bar's left image and its container close the activity.
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                finish();
                break;
        }

    }
    /**
     * Swaps between the header-plus-middle-strip layout and the top strip as the page scrolls. It
     * runs only on API 23 and up, where View.setOnScrollChangeListener exists; on older versions
     * no listener is set.
     */
    void changeHeader(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            aci8_sv.setOnScrollChangeListener((v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                // Both sides are doubled, so the first test is scrollY <= header height. With a
                // 300 px header, scrollY 300 gives 600 <= 600 and keeps the header.
                float height = (aci8_top_img_ll.getHeight()) * (float) 2;
                float y = (scrollY ) * (float) 2;
                if (y <= height) {
                    if (!refresh){
                        aci8_top_img_ll.setVisibility(View.VISIBLE);
                        aci8_cen_cate_hsv.setVisibility(View.VISIBLE);
                        aci8_top_cate_hsv.setVisibility(View.GONE);
                        refresh=true;
                        // cateresponse is empty until a catalogue reply arrives, and may hold a
                        // failed or empty one; then the strips are left as they are.
                        try {
                            excuteCate(cateresponse);
                        } catch (Exception e) {
                        }
                    }
                } else if (y >= aci8_top_img_ll.getHeight() + aci8Bttb.getHeight()) {
                    if (refresh) {
                        aci8_top_img_ll.setVisibility(View.GONE);
                        aci8_cen_cate_hsv.setVisibility(View.GONE);
                        aci8_top_cate_hsv.setVisibility(View.VISIBLE);
                        refresh=false;
                        try {
                            // Rebuilding here carries the selected highlight over to the strip
                            // that has just become visible.
                            excuteCate(cateresponse);
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }
    }
}

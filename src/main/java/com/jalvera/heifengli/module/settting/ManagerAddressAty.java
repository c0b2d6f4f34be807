/*
 * Hosts the shipping-address web pages in a WebView and keeps the native title bar in step with
 * the page being shown. onResume and saveAddress load the address list, and the title bar's add
 * icon loads the add page. A page reports a save through a link that shouldOverrideUrlLoading
 * matches through AppUtil.compareWebPro. The title string doubles as page state: equal to the
 * ship_address resource means the list is showing, and anything else means an edit page.
 * clickback2 and saveAddress branch on it. Token and user id are read from the Sp_Content
 * preferences and appended as query parameters to each page address.
 */
package com.jalvera.heifengli.module.settting;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.LogUtil;

/**
 * 管理收货地址-管理
 */
public class ManagerAddressAty extends BaseAty{
    @BindView(R.id.amd_bttb)
    BaseTopTitleBar amdBttb;
    @BindView(R.id.amd_webview)
    WebView webview;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.amd_srl)
    SmartRefreshLayout amdSrl;
    /**
     * Set first in setTitleBar during initView; the back and save handlers compare it with
     * resource strings, so they depend on initView having run.
     */
    String title;
    String url="";
    /**
     * Becomes true after the list is reloaded from an edit page or after a save, and nothing here
     * sets it back to false; once true, a back press on the list finishes the activity instead of
     * walking WebView history.
     */
    boolean clickthis=false;
    String token="";
    String userid="";
    private SharedPreferences appSpContent;


    @Override
    protected void initView() {
        setContentView(R.layout.aty_manager_address);
        ButterKnife.bind(this);
        setTitleBar();
        amdSrl.setEnableRefresh(true);    //是否启用下拉刷新功能
        amdSrl.setEnableLoadMore(false);    //是否启用上拉加载功能

    }
    /**
     * Every page change in this screen goes through here, so the settings and the page and key
     * handlers are applied again on each load before url is loaded.
     */
    void loadurl(String url){
        // A transparent background lets the layout behind show until the page paints.
        webview.setBackgroundColor(Color.TRANSPARENT);
        WebSettings mWebSettings = webview.getSettings();
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //WebStorage的作用就是用于存储一些javaScript在客户端的数据。
        mWebSettings.setDomStorageEnabled(true);
        //设置WebView本地缓存容量
        mWebSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        mWebSettings.setAllowFileAccess(true);//设置可以访问文件
        //开启应用缓存功能
        mWebSettings.setAppCacheEnabled(true);
        //设置缓存路径
        mWebSettings.setAppCachePath(getCacheDir().getAbsolutePath());
        //数据库存储功能
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);  //启用javascript
        //设置可以用javaScript打开新的窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //视频播放需要
        mWebSettings.setMediaPlaybackRequiresUserGesture(true);
        mWebSettings.setLoadsImagesAutomatically(true); //设置自动加载图片
        // These reads happen after the caller has built url, so they refresh token and userid for
        // later addresses but do not change the one about to load.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", android.content.Context.MODE_PRIVATE);
        token=appSpContent.getString("WX_TOKEN", "");
        userid=appSpContent.getString("WX_USER_ID", "");

        //屏蔽WebView缩放控件显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) { //版本判定为底版本为 11 或以上
            mWebSettings.setDisplayZoomControls(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setTextSize(WebSettings.TextSize.NORMAL);
            //自适应屏幕
            try {
                // TEXT_AUTOSIZING exists from API 19, which the surrounding KITKAT check ensures;
                // any exception is only printed and the layout algorithm stays as it was.
                mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            }catch (Exception e){
                e.printStackTrace();
            }
        } else { //开始自适应
            //适应于Android 4.2.2上(android4.4失效)
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webview.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view,newProgress);
            }
        });//设置WebChromeClient类

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri mUri = Uri.parse(url);
                LogUtil.e("-shouldOverrideUrlLoading-"+mUri);
                // Returning true for a matched link keeps the WebView from navigating to it; other
                // links get the default handling.
                if(AppUtil.compareWebPro(mUri,"js","saveAddress")){
                    LogUtil.e("FgSell-getquery-copyAddress->"+mUri.getQueryParameter("success"));
                    saveAddress();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        webview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only key-up is acted on, so one back press runs clickback2 once; returning false
                // lets the event continue to the activity, whose onBackPressed does nothing.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){
                    LogUtil.e("maa-KEYCODE_BACK");
                    clickback2();
                }
                return false;
            }
        });

        LogUtil.e("maa-load-url");
        webview.loadUrl(url);
    }
    /**
     * Back handling based on WebView history. With history, it clears IS_TO_MAIN and, from an edit
     * page, restores the list heading and add icon without calling goBack. With no history, it
     * destroys the WebView, finishes, and sets IS_TO_MAIN.
     */
    void clickback(){
        LogUtil.e("1clickback2");
        if(webview.canGoBack()){
            LogUtil.e("2clickback2");
            appSpContent.edit().putBoolean("IS_TO_MAIN",false).apply();
            if(title.equals(AppUtil.getResStr(R.string.edit_address))){
                title=AppUtil.getResStr(R.string.ship_address);
                amdBttb.setBttbCenTxtTv(title);
                amdBttb.setBttbRImgIvVisi(View.VISIBLE);
            }
        }else{
            LogUtil.e("3clickback2");
            webview.destroy();
            finish();
            appSpContent.edit().putBoolean("IS_TO_MAIN",true).apply();
        }
    }

    private void delAddress(){//用户删除后跳转
        clickthis=true;
    }
    /**
     * Back handling for the hardware key and the title bar's left icon. On the list it finishes if
     * clickthis is set; otherwise it steps back through WebView history and finishes when none is
     * left. On an edit page it reloads the list rather than going back, and it sets IS_TO_MAIN to
     * true.
     */
    void clickback2(){
        LogUtil.e("1clickback2-"+clickthis);
        if(title.equals(AppUtil.getResStr(R.string.ship_address))){
            if(clickthis){//用户删除后跳转至列表页返回直接退出
                LogUtil.e("6clickback2");
                webview.destroy();
                finish();
            }else if(webview.canGoBack()){
                LogUtil.e("2clickback2");
                appSpContent.edit().putBoolean("IS_TO_MAIN",false).apply();
                webview.goBack();
            }else{
                LogUtil.e("4clickback2");
                webview.destroy();
                finish();
            }
        }else{//loading编辑页
            url="https://m.shop.example/#/anAddressList?token="+token
                    +"&userId="+userid;
            LogUtil.e("5clickback2");
            loadurl(url);//重新加载地址列表页
            // Setting clickthis here makes the next back press on the list leave the activity
            // rather than return through history to the edit page.
            clickthis=true;
            title=AppUtil.getResStr(R.string.ship_address);
            amdBttb.setBttbCenTxtTv(title);
            amdBttb.setBttbRImgIvVisi(View.VISIBLE);
            appSpContent.edit().putBoolean("IS_TO_MAIN",true).apply();
        }

    }
    @Override
    @OnClick({R.id.bttb_l_img_iv,R.id.bttb_r_img_iv,R.id.bttb_r_img_ll,
            R.id.bttb_l_img_ll
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                clickback2();
                break;
            case R.id.bttb_r_img_iv:
            case R.id.bttb_r_img_ll:
                // Changing the title first makes clickback2 and saveAddress treat the screen as an
                // edit page; the add icon is hidden while that page is shown.
                title=AppUtil.getResStr(R.string.edit_address);
                amdBttb.setBttbCenTxtTv(title);
                amdBttb.setBttbRImgIvVisi(View.INVISIBLE);
                // The preferences are reread before the address is built, because its query
                // parameters come from token and userid at this point.
                getaddlocaltoken();
                url="https://m.shop.example/#/anshippingAddress?token="+token
                        +"&userId="+userid;
                loadurl(url);
                LogUtil.e("ManagerAddressAty-onResume-ADD_ADDRESS");
                break;
            default:
                break;
        }
    }
    /**
     * Left empty so the system back key neither finishes the activity nor bypasses clickback2,
     * which the WebView's key listener calls instead; while the WebView lacks focus, back does
     * nothing.
     */
    @Override
    public void onBackPressed() {
        //点击返回键走这里
    }

    /**
     * Runs when a page reports a save. From the list it finishes the activity. From an edit page
     * it reloads the list, restores its title and add icon, and sets clickthis so the next back
     * press exits.
     */
    void saveAddress(){//再管理覆写跳管理
        if(title.equals(AppUtil.getResStr(R.string.ship_address))){

            finish();
        }else{
            clickthis=true;
            getaddlocaltoken();
            url="https://m.shop.example/#/anAddressList?token="+token
                    +"&userId="+userid;
            loadurl(url);
            title=AppUtil.getResStr(R.string.ship_address);
            amdBttb.setBttbCenTxtTv(title);
            amdBttb.setBttbRImgIvVisi(View.VISIBLE);
        }
    }
    /**
     * 设置标题栏
     */
    private void setTitleBar(){
        title=AppUtil.getResStr(R.string.ship_address);
        amdBttb.setBttbCenTxtTv(title);
        amdBttb.setBttbCenTxtTvStyle(Typeface.DEFAULT_BOLD);
        amdBttb.setBttbCenTxtTvColor(AppUtil.getResColor(R.color.Black_000000));
        amdBttb.setBttbCenTxtTvVisi(View.VISIBLE);
        amdBttb.setBttbLImgIvVisi(View.VISIBLE);
        amdBttb.setBttbRImgIvVisi(View.VISIBLE);
        amdBttb.setBttbRImgIvImg(AppUtil.getResDrawRi(R.drawable.add));
    }

    void getaddlocaltoken(){
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", android.content.Context.MODE_PRIVATE);
        token=appSpContent.getString("WX_TOKEN", "");
        userid=appSpContent.getString("WX_USER_ID", "");
    }
    /**
     * Reloads the list on every resume, so coming back to this screen drops whatever page was
     * open, including an edit page; the title and add icon return to the list page's.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getaddlocaltoken();
        url="https://m.shop.example/#/anAddressList?token="+token
                            +"&userId="+userid;
        LogUtil.e("maa-url");
        loadurl(url);
        title=AppUtil.getResStr(R.string.ship_address);
        amdBttb.setBttbCenTxtTv(title);
        amdBttb.setBttbRImgIvVisi(View.VISIBLE);
    }
    @Override
    protected void initData() {

    }

    @Override
    protected void otherDestroy() {

    }
}

/*
 * Hosts a web page in a WebView and answers the page's custom "js" scheme links instead of
 * navigating to them. The "webview" and "webview2" hosts open a one-image gallery picker after a
 * storage permission check. The picked image is uploaded with a token fetched from the server, and
 * its public URL goes back to the page through a JavaScript function. Other hosts open login, home
 * or goods detail, or clear a preference flag. The fields wherurl and arg3 are set when the page
 * asks and read when the upload completes. Back navigation steps through the WebView history
 * first, then returns to MainAty.
 */
package com.jalvera.heifengli.module.webview;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * @Description: 在线鉴定网页，js 可调起相册选图并上传
 */

public class WebViewPhotoAty extends BaseAty {

    /**
     * These four views are filled by WebViewPhotoAty_ViewBinding when initView calls
     * ButterKnife.bind, so they are null before that call.
     */
    @BindView(R.id.awvp_title_bttb)
    BaseTopTitleBar awvpBttb;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    @BindView(R.id.awvp_wv)
    WebView webView;

    /**
     * Created in initGallery and handed to the gallery config; initView runs initGallery before
     * initPGalleryConfig, so the config never receives a null callback.
     */
    private IHandlerCallBack iHandlerCallBack;
    private SharedPreferences appSpContent;
    /**
     * The arg3 query value from the page's latest photo request, echoed back as the second
     * argument of the JavaScript callback after upload.
     */
    String arg3;
    /**
     * The same list object is given to the gallery config as its pathList, so clearing or
     * refilling it here changes what the picker sees as already selected.
     */
    private List<String> path = new ArrayList<>();
    private GalleryConfig galleryConfig;
    /**
     * 选中的图片路径
     **/
    String img;
    /**
     * 用户凭证
     */
    String token = "none";
    /**
     * Both are read from the "Sp_Content" preferences with an empty-string default, so the start
     * URL and the upload key carry empty values when no login is stored.
     */
    String userid = "none";
    String url = "";

    @Override
    protected void initView() {
        // The order matters: views must be bound before setTitle1 and initWebView touch them, and
        // the callback must exist before the gallery config is built.
        setContentView(R.layout.aty_web_view_photo);
        ButterKnife.bind(this);
        setTitle1();
        initWebView();
        initGallery();
        initPGalleryConfig();
    }


    /**
     *  权限
     *
     **/
    private void initPermissions() {

        // Only the storage grant is checked, but the request asks for storage and camera together;
        // when storage is already granted the picker opens at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i("WebViewPhotoAty", "需要授权 ");
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i("WebViewPhotoAty", "拒绝过了");
                // After an earlier refusal the user only gets this toast and the picker does not
                // open for this request.
                Toast.makeText(this, "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("WebViewPhotoAty", "进行授权");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, HttpUrlConstants.PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Log.i("WebViewPhotoAty", "不需要授权 ");
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        }
    }

    // Once the storage grant asked for above comes back, the page's photo request goes on.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result, the storage grant, is checked before opening the picker with the
        // config built in choiceGallery.
        if (requestCode == HttpUrlConstants.PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(this);
        }
    }

    /**
     * init Gallery Config
     */
    private void initPGalleryConfig()   {
        // Emptying the shared list makes each new picker session start with nothing selected.
        path.clear();
        // Single selection, at most one image, no cropping (the second crop call also passes
        // false), with a camera button.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader2())    //ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     //监听接口（必填）
                .provider("com.jalvera.heifengli")   //（必填）
                .pathList(path)                         //记录已选的图片
                .multiSelect(false)                      //是否多选
                .maxSize(1)                             //多选时的数量
                .crop(false)                             //快捷开启裁剪功能，仅当单选 或直接开启相机时有效
                .crop(false, 1, 1, 500, 500) //配置裁剪功能的参数
                .isShowCamera(true)                     //是否显示相机按钮
                .filePath("/Gallery/Pictures")          //图片存放路径
                .build();
    }

    /**
     * 初始化 webview
     */
    private void initWebView() {

        // The loading overlay stays visible until onPageFinished hides it.
        loadingLl.setVisibility(View.VISIBLE);
        webView.setBackgroundColor(Color.TRANSPARENT);
        WebSettings webSettings=webView.getSettings();

         //缓存模式
        webSettings.setCacheMode(webSettings.LOAD_NO_CACHE);//不加载缓存内容
        /* 支持DOM stroage
         * H5 LocalStorage 标准中的一个API
         * */
        webSettings.setDomStorageEnabled(true);
         //设置缓存大小
         webSettings.setAppCacheMaxSize(8*1024*1024);
        webSettings.setAllowFileAccess(true); //设置可以访问文件
        webSettings.setAppCacheEnabled(true);//是否使用缓存
        webSettings.setAppCachePath(getCacheDir().getAbsolutePath());//缓存路径，可读可写
        webSettings.setDatabaseEnabled(true);
        /*使得H5中的JS能生效*/
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setMediaPlaybackRequiresUserGesture(true);
        webSettings.setLoadsImagesAutomatically(true);

        // Same preference file that onResume re-reads, so values changed elsewhere are picked up
        // on return.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN","");
        userid = appSpContent.getString("WX_USER_ID","");
        
        LogUtil.e("0fg-url-fgsell---"+url);
        String  pushurl="";
        // A "url" extra is used only when it contains "/idenresult?id="; any other value, or none,
        // loads the identification page built from token and userid.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getString("url") != null) {
                pushurl = getIntent().getExtras().getString("url");
                LogUtil.e("1fg-pushurl-fgsell---"+pushurl);
            }
        }
        if (pushurl.contains("/idenresult?id=")) {
            url = pushurl;
            LogUtil.e("2fg-url-fgsell---"+url);
        } else {
            url = "https://m.webshop.example/#/Identification?token=" +token+ "&userId=" +userid;
            // The token is masked in the log; if token is empty the replace leaves the URL
            // unchanged.
            LogUtil.e("3fg-url-fgsell---"+url.replace("token=" + token, "token=***"));
        }

        LogUtil.e("4fg-url-fgsell---"+url.replace("token=" + token, "token=***"));

        /*
         * 隐藏缩放控件
         * */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
        }
        /*
         * 设置网页文字大小，使用自适应文字排版
         */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setTextSize(WebSettings.TextSize.NORMAL);
            // TEXT_AUTOSIZING is set inside a try so a failure only prints the stack trace and
            // keeps the other settings.
            try {
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                LogUtil.e("WebViewPhotoAty-js调用了Android的方法-"+uri);
                if (compareWebPro(uri, "js", "webview")){   //如果满足此url格式
                    // wherurl is set before the picker opens so the later upload completion knows
                    // which JavaScript function to call.
                    wherurl = "webview";
                    takePhoto();
                    LogUtil.e("WebViewPhotoAty-js调用了Android的方法");
                    Map<String, String> query = new HashMap<>();
                    // Every parameter name is mapped to arg1's value, and arg3 is re-read on each
                    // pass; with no parameters arg3 keeps its previous value, otherwise it becomes
                    // the page's arg3 or null.
                    for (String parameterName : uri.getQueryParameterNames()) {
                        query.put(parameterName, uri.getQueryParameter("arg1"));
                        LogUtil.e("WebViewPhotoAty-webview传过来的参数-"+uri.getQueryParameter("arg1"));
                        arg3 = uri.getQueryParameter("arg3");
                        LogUtil.e("WebViewPhotoAty-webview-"+arg3);
                    }
                    return true;
                } else if (compareWebPro(uri, "js", "webview2")) {
                    wherurl = "webview2";
                    takePhoto2();
                    LogUtil.e("js调用了Android的方法");
                    Map<String, String> query = new HashMap<>();
                    for (String parameterName : uri.getQueryParameterNames()) {
                        query.put(parameterName, uri.getQueryParameter("arg1"));
                        LogUtil.e("WebViewPhotoAty-webview2传过来的参数-"+uri.getQueryParameter("arg1"));
                        arg3 = uri.getQueryParameter("arg3");
                        LogUtil.e("WebViewPhotoAty-webview2-"+arg3);
                    }
                    return true;
                }
                else if (compareWebPro(uri, "js", "goLogin")) {
                    goLogin();
                    return true;
                }
                else if (compareWebPro(uri, "js", "stopRefresh")) {
                    stopRefresh();
                    return true;
                }
                else if (compareWebPro(uri, "js", "goHome")) {
                    LogUtil.e("WebViewPhotoAty-getquery-goHome->");
                    goHome();
                    return true;
                }
                else if (compareWebPro(uri, "js", "goGoodsDetail")) {
                    LogUtil.e("WebViewPhotoAty-getquery-goGoodsDetail->");
                    // colorId is null when the link has no such parameter; goGoodsWebView then
                    // passes the text "null".
                    goGoodsDetail(uri.getQueryParameter("colorId"));
                    return true;
                }
                // Links not matching a known "js" host get the default handling.
                return super.shouldOverrideUrlLoading(view, url);
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs for every finished page, including pages reached by going back.
                loadingLl.setVisibility(View.INVISIBLE);
                super.onPageFinished(view, url);
            }
        });

        //WebChromeClient 处理网页加载进度
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                //newProgress是当前加载进度：0~100
                super.onProgressChanged(view, newProgress);
            }
        });
        // The URL chosen above is loaded once here; later token changes in onResume do not reload
        // it.
        webView.loadUrl(url);
    }

    private void goGoodsDetail(String colorId) {

        goGoodsWebView(colorId);
    }

    protected void goGoodsWebView(String colorId) {
        // Passes the last picked image path, which is null if nothing was picked yet, and this
        // screen's name so WebViewAty can tell where it was opened from.
        Intent intent = new Intent(this, WebViewAty.class);
        intent.putExtra("title", "商品详情");
        LogUtil.e("WebViewPhotoAty-colorid-"+colorId);
        intent.putExtra("colorId", "" + colorId);
        intent.putExtra("img", img);
        intent.putExtra("name", "WebViewPhotoAty");
        startActivity(intent);
    }

    private void goHome() {
        Intent intent = new Intent(this, MainAty.class);
        // The home tab is written both to preferences and to the extra before this screen
        // finishes.
        appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.HOME_FG).apply();
        intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
        startActivity(intent);
        finish();
    }

    void stopRefresh(){
        // NEED_TOKEN defaults to true when unset; the two logs show the value before and after it
        // is cleared.
        LogUtil.e("needtoken4-"+appSpContent.getBoolean("NEED_TOKEN", true));
        appSpContent.edit().putBoolean("NEED_TOKEN", false).apply();
        LogUtil.e("needtoken5-"+appSpContent.getBoolean("NEED_TOKEN", true));
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Refreshes token and userid after returning from another screen such as login; new values
        // affect the next upload key but not the already loaded page.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN","");
        userid = appSpContent.getString("WX_USER_ID","");

    }

    /**
     * 从Webview来的登录
     */
    private void goLogin() {
        // Login is opened with the cart tab code as its "MainAty" extra.
        Intent intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
        intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
        startActivity(intent);
    }

    /**
     * @param scheme 协议
     * @param host   方法名
     * @return 是否是一个协议
     */
    boolean compareWebPro(Uri uri, String scheme, String host) {
        // Both scheme and authority must match exactly, including case.
        return uri.getScheme().equals(scheme) && uri.getAuthority().equals(host);
    }

    /**
     * js拍照调用
     * */
    public void takePhoto() {
        // Both entry points run the same pick flow; which callback the page gets is decided by
        // wherurl, set before either is called.
        choiceGallery();
    }
    public void takePhoto2() {
        choiceGallery();
    }
    private void choiceGallery() {
        Log.i("choiceGallery-", "choiceGallery ");
        // Rebuilding the config clears the selection before the permission check opens the picker.
        initPGalleryConfig();
        initPermissions();
    }



    /**
     * 设置头部
     */
    private void setTitle1() {
        // The back icon gets this activity as its listener; its clicks end in onClick.
        awvpBttb.setBttbLImgIvImgListen(this);
        awvpBttb.setBttbLImgIvVisi(View.VISIBLE);
        awvpBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        awvpBttb.setBttbCenTxtTv(getResources().getString(R.string.identify_online));
    }

    /**
     * 初始化图片回调
     */
    private void initGallery() {

        // The picker reports through this callback; only onSuccess starts work, the others just
        // log.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                Log.i("WebViewPhotoAty-", "onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.i("WebViewPhotoAty-", "onSuccess: 返回数据");
                // The new selection replaces the old; each path is uploaded, which with maxSize 1
                // means at most one, and img ends as the last picked path.
                path.clear();
                for (String s : photoList) {
                    Log.i("WebViewPhotoAty-", s);
                    path.add(s);
                }
                for (int i = 0; i < path.size(); i++) {
                    img = path.get(i);
                    // The path returned by AppUtil.returnRotatePhoto, not the raw pick, is what
                    // gets uploaded.
                    reqUpToken(AppUtil.returnRotatePhoto(img, WebViewPhotoAty.this));

                }
            }

            @Override
            public void onCancel() {
                Log.i("WebViewPhotoAty-", "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                Log.i("WebViewPhotoAty-", "onFinish: 结束");
            }

            @Override
            public void onError() {
                Log.i("WebViewPhotoAty-", "onError: 出错");
            }
        };

    }
    /**
     * 七牛云token
     */
    String upTokenS = "";

    void reqUpToken(final String photoPath) {

        // The upload token is fetched fresh for every image; on a request error only a toast is
        // shown and nothing is uploaded.
        HttpUtil.getRequestString("https://api.webshop.example/api/uptoken", new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {

                // The response is parsed into UpTokenBean with Gson and its token is passed
                // straight to the upload.
                UpTokenBean upTokenBean = new Gson().fromJson(response, UpTokenBean.class);
                upTokenS = upTokenBean.getUptoken();

                reqUpImg(photoPath, upTokenS);


            }
        });
    }

    /**
     * 七牛云上传图片
     *
     * @param photoPath
     * @param upToken
     */
    String headpicPath = "";
    /**
     * Holds "webview", "webview2" or "" when no photo request has come yet; completion calls
     * JavaScript only for the first two.
     */
    String wherurl="";
    String reqUpImg(final String photoPath, String upToken) {
        // The key is "pic_" + userid + "_" + a 14-digit local timestamp, e.g. userid "42" gives
        // "pic_42_" plus the digits; two uploads by one user in the same second share a key.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        UploadManager uploadManager = new UploadManager();

        String key = "pic_" + userid + "_" + dateFormat.format(new Date());

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 1 decodes the file at full resolution.
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(photoPath, options);
        byte[]  bitmapByte = AppUtil.bmpToByteArray(bitmap, true);

        // The upload runs asynchronously with no extra options; the handler below runs when it
        // ends.
        uploadManager.put(bitmapByte, key, upToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {

                        if (info.isOK()) {

                            LogUtil.e("qiniu>Upload Success-data>>>>" + photoPath);
                            // The public URL is a fixed prefix plus the upload key.
                            headpicPath = "https://cdn.webshop.example/" + key;
                            if (wherurl.equals("webview")){
                                    LogUtil.e("infoisOk-webview-arg3"+arg3);
                                webView.loadUrl("javascript:getFromAndroid("+ jsString(headpicPath)+","+ jsString(arg3) +")");
                            }else if (wherurl.equals("webview2")){
                                    LogUtil.e("infoisOk-webview2-arg3"+arg3);
                                // For "webview2" the page gets getFromAndroid2 and then
                                // confirmExit, both with the same two quoted arguments.
                                webView.loadUrl("javascript:getFromAndroid2("+ jsString(headpicPath)+","+ jsString(arg3) +")");
                                webView.loadUrl("javascript:confirmExit("+ jsString(headpicPath)+","+ jsString(arg3) +")");
                            }
                        } else {
                            LogUtil.e("qiniu>Upload Fail-data>>>>" + photoPath);
                        }
                        LogUtil.e("qiniu>" + key + ",\r\n " + info + ",\r\n " + res);
                    }

                }, null);
        // Returns before the upload finishes, so the value is the previous successful URL or "";
        // reqUpToken does not use it.
        return headpicPath;
    }

    /**
     * 将字符串转为 js 字符串字面量
     */
    private static String jsString(String value) {
        // JSONObject.quote yields a quoted, escaped JavaScript string, and null becomes the text
        // "null"; "%" becomes \x25 so loadUrl does not read it as a URL escape, e.g. 50% arrives
        // in the script as 50%.
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\x25");
    }

    /**
     * Empty hooks the BaseAty lifecycle expects.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll})
    public void onClick(View view) {
        // Both the back icon and its container behave exactly like the system back key in
        // onBackPressed.
        switch (view.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                // With history, the WebView steps back and IS_TO_MAIN is set false; otherwise the
                // WebView is destroyed, MainAty opens on the tab from goMainAty, and IS_TO_MAIN is
                // set true.
                if (webView.canGoBack()) {
                    appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
                    webView.goBack();
                } else {
                    webView.destroy();
                    Intent intent = new Intent(this, MainAty.class);
                    intent.putExtra("MainAty", goMainAty());
                    startActivity(intent);
                    finish();
                    appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the "MainAty" extra this screen was started with, or HOME_FG when there are no
     * extras or the key is absent.
     */
    int goMainAty() {
        int code = HttpUrlConstants.HOME_FG;
        if (getIntent().getExtras() != null) {
            code = getIntent().getExtras().getInt("MainAty", HttpUrlConstants.HOME_FG);
            LogUtil.e("WebViewPhotoAty-code-"+code);
        }
        return code;
    }
    /**
     * 重写监听返回键：
     * 判断webview是否可以返回，即canGoBack，可以则让webview返回，否则回到 MainAty。
     */
    @Override
    public void onBackPressed() {
        // Same logic as onClick, kept in step with it; super is never called, so back never closes
        // the screen without opening MainAty.
        if (webView.canGoBack()) {
            appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
            webView.goBack();
        } else {
            webView.destroy();
            Intent intent = new Intent(this, MainAty.class);
            intent.putExtra("MainAty", goMainAty());
            startActivity(intent);
            finish();
            appSpContent.edit().putBoolean("IS_TO_MAIN", true).apply();
        }
    }
}

/*
 * A fragment that shows an identification web page in a WebView and acts as a native bridge for
 * it. The page's URL carries the login token and user id stored in the "Sp_Content" preferences.
 * The page asks for native actions by navigating to special URLs that the WebViewClient
 * intercepts, and each match runs login, clears the NEED_TOKEN flag, or starts a photo request. A
 * photo request records its source in wherurl and its arg3 value, then opens the gallery picker,
 * asking for storage permission first if needed. For each picked file, the fragment fetches an
 * upload token, uploads a downsampled image, and calls a JavaScript function with the resulting
 * CDN URL and arg3.
 */
package com.jalvera.heifengli.module.identify;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseFg;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.webview.GlideImageLoader2;
import com.jalvera.heifengli.module.webview.UpTokenBean;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.jalvera.heifengli.utils.WebViewSet;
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
 * Lint's ValidFragment check is silenced because newInstance goes through the constructor that
 * takes fragmentText rather than the no-argument one.
 */
@SuppressLint("ValidFragment")
public class FgIdentify extends BaseFg {

    @BindView(R.id.fi_bttb)
    BaseTopTitleBar fiBttb;

    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    private WebViewSet webViewSet = new WebViewSet();
    private SharedPreferences appSpContent;
    private String fragmentText;
    /**
     * Set to the CDN URL of the most recent successful upload, and returned by reqUpImg.
     */
    String headpicPath = "";
    /**
     * Holds "webview" or "webview2", set by the intercepted photo request, and decides which
     * JavaScript function receives the upload result.
     */
    String wherurl = "";
    /**
     * These "none" defaults last only until initWebView, which replaces them with stored values or
     * "" when a key is absent.
     */
    String token = "none";
    String userid = "none";
    String img;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    /**
     * Set from the arg3 query parameter of the latest photo request and passed back unchanged to
     * the page with the uploaded URL.
     */
    String arg3;
    /**
     * The same list object is handed to the gallery config through pathList, and onSuccess
     * replaces its contents with each new pick.
     */
    private List<String> path = new ArrayList<>();
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;
    String upTokenS = "";

    /**
     * Android recreates fragments through a public no-argument constructor, and in that case
     * fragmentText stays null.
     */
    public FgIdentify() {
    }

    @SuppressLint("ValidFragment")
    public FgIdentify(String fragmentText) {
        this.fragmentText = fragmentText;
    }

    /**
     * Only the identify string resource goes into the arguments bundle under "id", while
     * fragmentText is kept in a plain field.
     */
    public static FgIdentify newInstance(String fragemntText) {
        FgIdentify fragment = new FgIdentify(fragemntText);
        Bundle args = new Bundle();
        args.putString("id", AppUtil.getResStr(R.string.identify));
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_identify, container, false);
        // Views must be bound before the init calls below, because each of them touches a bound
        // view or the gallery config.
        ButterKnife.bind(this, view);

        setTitle1();
        initWebView(view);
        // Must run before initPGalleryConfig, since the builder takes the iHandlerCallBack
        // reference when it is built and would otherwise receive null.
        initGallery();
        initPGalleryConfig();// 图片选择配置

        return view;
    }

    private void initWebView(View view) {
        loadingLl.setVisibility(View.VISIBLE);

        // A missing key yields "", so the page URL then carries empty token and userId values.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");

        /**set progressBar*/
        webViewSet.onProgresser(getActivity(), progressBar, mWebView, "https://m.shop.example/#/Identification?token=" +
                token + "&userId=" + userid, false, 0);
        /**set webViewSettings*/
        WebSettings webViewSettings = mWebView.getSettings();
        webViewSettings.setJavaScriptEnabled(true);//是否执行JS
        webViewSettings.setJavaScriptCanOpenWindowsAutomatically(true);//是否自动打开窗口
        webViewSettings.setMediaPlaybackRequiresUserGesture(true);
        webViewSettings.setJavaScriptEnabled(true);// 是否允许执行JS
        webViewSettings.setLoadsImagesAutomatically(true);// 开启自动加载图片
        webViewSettings.setAllowFileAccess(true); // 允许访问文件数据

        /** 是否显示缩放按钮 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webViewSettings.setDisplayZoomControls(false);
        }

        // From KitKat on, text autosizing is tried; any exception it throws is only printed, which
        // leaves the earlier layout algorithm in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webViewSettings.setTextSize(WebSettings.TextSize.NORMAL);

            try {
                webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        webViewSettings.setAppCacheEnabled(true);
        // LOAD_NO_CACHE makes the WebView fetch resources from the network instead of its cache.
        webViewSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        webViewSettings.setAllowFileAccess(true);
        // A fully transparent color, so whatever is behind the WebView shows through.
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // DOM storage gives the page access to localStorage and sessionStorage.
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.loadUrl("https://m.shop.example/#/Identification?token=" +
                token + "&userId=" + userid);
        // The client is installed in a Runnable posted to the view's message queue, so it takes
        // effect after this method returns and onCreateView has finished.
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                mWebView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Uri uri = Uri.parse(url);
                        // A "webview" request opens the picker and records arg3; if the URL has no
                        // query parameters the loop never runs, and arg3 keeps its previous value.
                        if (AppUtil.compareWebPro(uri, "js", "webview")) {
                            wherurl = "webview";
                            takePhoto();
                            LogUtil.e("js调用了Android的方法");
                            Map<String, String> params = new HashMap<>();
                            for (String pro : uri.getQueryParameterNames()) {
                                params.put(pro, uri.getQueryParameter("arg1"));
                                LogUtil.e("webview传过来的参数-" + uri.getQueryParameter("arg1"));
                                // Uri.getQueryParameter returns null when arg3 is absent, which
                                // jsString later turns into the string "null".
                                arg3 = uri.getQueryParameter("arg3");
                                LogUtil.e("webview-" + arg3);
                            }
                            // Returning true stops the WebView from navigating to the bridge URL
                            // itself.
                            return true;
                        } else if (AppUtil.compareWebPro(uri, "js", "webview2")) {
                            wherurl = "webview2";
                            takePhoto2();
                            LogUtil.e("js调用了Android的方法");
                            Map<String, String> params = new HashMap<>();
                            for (String pro : uri.getQueryParameterNames()) {
                                params.put(pro, uri.getQueryParameter("arg1"));
                                LogUtil.e("webview2传过来的参数-" + uri.getQueryParameter("arg1"));
                                arg3 = uri.getQueryParameter("arg3");
                                LogUtil.e("webview2-" + arg3);
                            }
                            return true;
                        } else if (AppUtil.compareWebPro(uri, "js", "goLogin")) {
                            goLogin();
                            return true;
                        }else if (AppUtil.compareWebPro(uri, "js", "stopRefresh")) {
                            stopRefresh();
                            return true;
                        }
                        // Any URL that matches none of the four bridge names is left to the
                        // default WebViewClient handling.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        // Hides the loading overlay that initWebView showed, once the page has
                        // finished loading.
                        loadingLl.setVisibility(View.GONE);
                        // The fields are re-read here so later logging reflects any login since
                        // the page loaded; the loaded URL itself is not changed.
                        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
                        token = appSpContent.getString("WX_TOKEN", "");
                        userid = appSpContent.getString("WX_USER_ID", "");
                        // only log whether a token is present, never its value
                        LogUtil.e("FgShell-setToken-" + !token.isEmpty());
                        LogUtil.e("FgShell-setUserId-" + ">" + userid);
                        super.onPageFinished(view, url);
                    }
                });
            }
        });

    }

    /**
     * Clears the NEED_TOKEN flag, which is read as true when absent; apply updates the in-memory
     * preferences at once, so the second log already shows false.
     */
    void stopRefresh() {
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        LogUtil.e("needtoken4-" + appSpContent.getBoolean("NEED_TOKEN", true));
        appSpContent.edit().putBoolean("NEED_TOKEN", false).apply();
        LogUtil.e("needtoken5-" + appSpContent.getBoolean("NEED_TOKEN", true));
    }

    /**
     * takePhoto and takePhoto2 open the same picker; the only difference is the wherurl value
     * their callers set beforehand.
     */
    public void takePhoto() {
        choiceGallery();
    }

    private void goLogin() {
        // The intent's "MainAty" extra is set to 4 for WxLoginActivity to read.
        Intent intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
        intent.putExtra("MainAty", 4);
        startActivity(intent);
    }

    public void takePhoto2() {
        choiceGallery();
    }

    // 选择图片
    private void choiceGallery() {
        Log.i("choiceGallery", "choiceGallery ");
        // Runs before every pick, turning isOpenCamera off on the builder of the existing config,
        // so galleryConfig must already be built by initPGalleryConfig.
        galleryConfig.getBuilder()
                .isOpenCamera(false)
                .build();
        initPermissions();
    }

    /**
     * 权限申请
     */
    private void initPermissions() {
        // Only the storage permission is checked; CAMERA is requested alongside it but never
        // tested here.
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            Log.i("EditCommentAda", "需要授权 ");
            // When a rationale should be shown, the user only gets a toast, and neither the
            // permission request nor the picker follows.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Log.i("EditCommentAda", "拒绝过了");
                // 提示用户如何通过设置去开启这个权限  系统会自动判断，如用户选择了“拒绝后不再提示”，则先判断返回值为false（会进到else部分），
                // 所以这里分了三步来进行。另注意：不管（包括第一次）用户点击了拒绝还是允许，
                // 都相当于变为false（该方法返回true的条件：用户点了拒绝（非【拒绝后不再提示】），但是第一次安装后还没有点过授权这个权限的请求，该方法返回false）。
                // 系统的不授权提示和用户点击【拒绝后不再提示】都算是点击拒绝
                Toast.makeText(getActivity(), "请在 设置-应用管理 中开启此应用的储存授权。", Toast.LENGTH_SHORT).show();
            } else {
                Log.i("EditCommentAda", "进行授权");
                // Asked through the fragment, so the grant result comes back to this class and the
                // picker opens then.
                requestPermissions(
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, HttpUrlConstants.PERMISSIONS_REQUEST_READ_CONTACTS);
            }
        } else {
            Log.i("EditCommentAda", "不需要授权 ");
            // Permission is already held, so the picker opens straight away with the shared
            // config.
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is tested, which is storage because it comes first in the request;
        // an empty array, as from a cancelled request, opens nothing.
        if (requestCode == HttpUrlConstants.PERMISSIONS_REQUEST_READ_CONTACTS && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            GalleryPick.getInstance().setGalleryConfig(galleryConfig).open(getActivity());
        }
    }

    // 图片选择配置
    private void initPGalleryConfig() {
        // Options set twice apply in call order, so multiSelect(true, 1) and maxSize(1) come after
        // multiSelect(false), which limits selection to one image, and both crop calls leave
        // cropping off.
        galleryConfig = new GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader2())    // ImageLoader 加载框架（必填）
                .iHandlerCallBack(iHandlerCallBack)     // 监听接口（必填）
                .provider("com.jalvera.heifengli")   // provider (必填)
                .pathList(path)                         // 记录已选的图片
                .multiSelect(false)                      // 是否多选   默认：false
                .multiSelect(true, 1)                   // 配置是否多选的同时 配置多选数量   默认：false ， 9
                .maxSize(1)                             // 配置多选时 的多选数量。    默认：9
                .crop(false)                             // 快捷开启裁剪功能，仅当单选 或直接开启相机时有效 默认：false
                .crop(false, 1, 1, 500, 500)   // 配置裁剪功能的参数，   默认裁剪比例 1:1
                .isShowCamera(true)                     // 是否现实相机按钮  默认：false
                .filePath("/Gallery/Pictures")          // 图片存放路径
                .build();
    }

    /**
     * Sets the title bar's centre text and its black colour from resources.
     */
    private void setTitle1() {
        fiBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        fiBttb.setBttbCenTxtTv(getResources().getString(R.string.identify_online));
    }

    private void initGallery() {
        // Must be assigned before initPGalleryConfig reads it; only onSuccess does work, and the
        // other callbacks just log.
        iHandlerCallBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
                Log.i("WebViewPhotoAty", "onStart: 开启");
            }

            @Override
            public void onSuccess(List<String> photoList) {
                Log.i("WebViewPhotoAty", "onSuccess: 返回数据");
                // Clearing first leaves path holding only this pick; each entry then gets its own
                // token request and upload, and img ends on the last one.
                path.clear();
                for (String s : photoList) {
                    Log.i("WebViewPhotoAty", s);
                    path.add(s);
                }
                for (int i = 0; i < path.size(); i++) {
                    img = path.get(i);
                    reqUpToken(img);
                }
            }

            @Override
            public void onCancel() {
                Log.i("WebViewPhotoAty", "onCancel: 取消");
            }

            @Override
            public void onFinish() {
                Log.i("WebViewPhotoAty", "onFinish: 结束");
            }

            @Override
            public void onError() {
                Log.i("WebViewPhotoAty", "onError: 出错");
            }
        };
    }

    void reqUpToken(String path) {
        // Each upload first fetches a fresh token; on an HTTP error only a toast is shown, and the
        // file is not uploaded.
        HttpUtil.getRequestString("https://api.shop.example/api/uptoken", new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                Gson gson = new Gson();
                UpTokenBean upTokenBean = gson.fromJson(response, UpTokenBean.class);
                upTokenS = upTokenBean.getUptoken();
                // The parameter path shadows the list field, so the closure uploads the single
                // file it was called with.
                reqUpImg(path, upTokenS);
            }
        });
    }

    /**
     * The object key is "pic_" followed by the upload time to the second in yyyyMMddHHmmss form.
     */
    String reqUpImg(String filePath, String upToken) {
        // 上传到七牛云

        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");// 设置日期格式
        UploadManager uploadManager = new UploadManager();//整个上传过程分为3步，第一步初始化，第二步配置 Token,第三步选择文件。
        String imgName = "pic_" + df.format(new Date());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inSampleSize 2 halves each dimension, so a 4000×3000 photo decodes to 2000×1500, a
        // quarter of the pixels.
        options.inSampleSize = 2;//options.inSampleSize表示缩略图大小为原始图片大小的几分之一
        // BitmapFactory.decodeFile returns null if the file cannot be decoded.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);//压缩上传图片
        byte[] bytes = AppUtil.bmpToByteArray(bitmap, true);

        //第三步：开始上传，提交参数
        uploadManager.put(bytes, imgName, upToken
                , new UpCompletionHandler() {//complete回调 用于接收上传完成后的结果
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {//response为成功后返回的json
                        if (info.isOK()) {
                            LogUtil.e("qiniu>Upload Success-data>>>>" + filePath);
                            // The CDN URL is built from the key the upload service reports, not
                            // from the local imgName.
                            headpicPath = "https://cdn.shop.example/" + key;

                            // Any other wherurl value, such as the initial "", sends nothing to
                            // the page.
                            if (wherurl.equals("webview")) {
                                LogUtil.e("infoisOk-webview-arg3" + arg3);
                                mWebView.loadUrl("javascript:getFromAndroid(" + jsString(headpicPath) + "," + jsString(arg3) + ")");
                            } else if (wherurl.equals("webview2")) {
                                LogUtil.e("infoisOk-webview2-arg3" + arg3);
                                mWebView.loadUrl("javascript:getFromAndroid2(" + jsString(headpicPath) + "," + jsString(arg3) + ")");
                                // webview2 requests get two calls, getFromAndroid2 and then
                                // confirmExit, both with the same two arguments.
                                mWebView.loadUrl("javascript:confirmExit(" + jsString(headpicPath) + "," + jsString(arg3) + ")");
                            }

                        } else {
                            LogUtil.e("qiniu>Upload Fail-data>>>>" + filePath);
                        }
                        LogUtil.e("qiniu>" + key + ",\r\n " + info + ",\r\n " + response);
                    }
                }, null);
        // The upload completes asynchronously, so this returns whatever headpicPath held when put
        // was called ("" before the first success); the new URL reaches the page only through
        // complete.
        return headpicPath;
    }

    // 生成 JS 字符串字面量（javascript: URL 会做百分号解码，故 % 也需转义）
    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }
}

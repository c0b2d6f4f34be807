/*
 * Hosts a web evaluation page in a WebView and lets the page ask for photos or a video through
 * js-scheme links. The client installed in initData catches those links, stores the page's index
 * and opens the media picker. onActivityResult gathers the picks and starts an upload chain. Each
 * upload first fetches a token through reqUpToken, then sends the file to Qiniu; photos go one at
 * a time, each success starting the next. When all are done, the CDN URLs go back to the page
 * through a javascript call. path, webimginfo, webvideoinfo, SELECT_TYPE and webIndex are shared
 * across these callbacks, so SELECT_TYPE must be set before the picker result and token arrive.
 */
package com.jalvera.heifengli.module.webview;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dmcbig.mediapicker.PickerActivity;
import com.dmcbig.mediapicker.entity.Media;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.jalvera.heifengli.utils.WebViewSet;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewEvaluationAty extends BaseAty {

    @BindView(R.id.awve_title_bttb)
    BaseTopTitleBar awveBttb;
    @BindView(R.id.awve_webview)
    WebView webview;
    @BindView(R.id.loading_ll)
    LinearLayout loadingLl;
    @BindView(R.id.loading_ll_txt)
    TextView loading_ll_txt;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    WebViewSet webViewSet = new WebViewSet();
    private String url,token = "",userid = "";
    private SharedPreferences appSpContent;
    /**
     * Local file paths of every photo picked so far, in pick order; entry i pairs with webimginfo
     * entry i once it is uploaded, which is how the next photo to send is found.
     */
    private List<String> path = new ArrayList<>();
    private GalleryConfig galleryConfig;
    private IHandlerCallBack iHandlerCallBack;

    /**
     * webIndex holds the page's index query parameter and is passed back with every result; img is
     * the local file currently being uploaded.
     */
    private String upTokenS = "", headpicPath = "",wherurl="",img,webIndex;

    @Override
    protected void initView() {
        setContentView(R.layout.aty_web_view_evaluation);
        ButterKnife.bind(this);
        setTitle1();
        loadingLl.setVisibility(View.VISIBLE);
    }

    private void setTitle1() {
        awveBttb.setBttbLImgIvImgListen(this);
        awveBttb.setBttbLImgIvVisi(View.VISIBLE);
        awveBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        awveBttb.setBttbCenTxtTv(getResources().getString(R.string.Evaluation));
    }

    @Override
    protected void initData() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                url = getIntent().getExtras().getString("url", "");
                LogUtil.e("WebViewEvaluationAty1-" + url);
                // userid and token are appended after an '&', so the incoming url is expected to
                // carry a query string already; empty preferences give empty values, not missing
                // parameters.
                webViewSet.onProgresser(this, progressBar, webview, url + "&userid=" + userid + "&token=" + token, false, 0);
                LogUtil.e("WebViewEvaluationAty2-" + url + "&userid=" + userid);
                // Posting installs this client after onProgresser has run, so it is the client in
                // force when the page follows links.
                webview.post(new Runnable() {
                    @Override
                    public void run() {
                        webview.setWebViewClient(new WebViewClient() {
                            @Override
                            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                Uri uri = Uri.parse(url);
                                LogUtil.e("-shouldOverrideUrlLoading-" + uri);
                                //拦截js
                                if (AppUtil.compareWebPro(uri, "js", "takeEvaluationPhoto")) {
                                    wherurl = "webview";
                                    takeEvaluationPhoto();
                                    LogUtil.e("js调用了Android的方法");
                                    //处理逻辑
                                    Map<String, String> params = new HashMap<String, String>();
                                    for (String name : uri.getQueryParameterNames()) {
                                        params.put(name, uri.getQueryParameter("index"));
                                        LogUtil.e("webview传过来的参数-index-" + uri.getQueryParameter("index"));
                                        webIndex = uri.getQueryParameter("index");
                                        LogUtil.e("webview-index-" + webIndex);
                                    }


                                    return true;
                                } else if (AppUtil.compareWebPro(uri, "js", "takeEvaluationVideo")) {
                                    wherurl = "webview";
                                    takeEvaluationVideo();
                                    LogUtil.e("js调用了Android的方法");
                                    //处理逻辑
                                    Map<String, String> params = new HashMap<String, String>();
                                    for (String name : uri.getQueryParameterNames()) {
                                        params.put(name, uri.getQueryParameter("index"));
                                        LogUtil.e("webview传过来的参数-index-" + uri.getQueryParameter("index"));
                                        webIndex = uri.getQueryParameter("index");
                                        LogUtil.e("webview-index-" + webIndex);
                                    }


                                    return true;
                                }


                                return super.shouldOverrideUrlLoading(view, url);
                            }

                            @Override
                            public void onPageFinished(WebView view, String url) {
                                loadingLl.setVisibility(View.GONE);
                                super.onPageFinished(view, url);

                            }

                        });
                    }
                });

            }
        }
    }


    /**
     * Opens the picker only while no video URL is held: webvideoinfo is null before any pick and
     * becomes an empty array on each result. It gains an entry once the upload succeeds, after
     * which further requests only show the toast. Clearing cancelupMedia lets a new upload run
     * after a back press cancelled an earlier one.
     */
    public void takeEvaluationVideo() {
        SELECT_TYPE = 1;
        cancelupMedia = false;
        if (webvideoinfo == null || webvideoinfo.length() == 0) {
            mediapicker(102);
        } else {
            ToastUtil.show0("只能选择一个视频");
        }


    }

    public void takeEvaluationPhoto() {
        SELECT_TYPE = 0;
        LogUtil.e("WebViewPhotoAty-takeEvaluationPhoto ");
        mediapicker(100); //图片多选

    }


    protected int DEFAULT_SELECT_NUM = 6;
    ArrayList<Media> select = new ArrayList<>();
    /**
     * Set before the picker opens and read again when the result and the token arrive, to tell
     * photo handling from video handling.
     */
    protected int SELECT_TYPE = 0; //IMAGE_SELECT =0 VIDEO_SELECT =1

    /**
     * type is the picker's select_mode: 100 for photos, 102 for video. Example: with 2 photos in
     * path, DEFAULT_SELECT_NUM becomes 4, so a photo pick allows up to 4 more while a video pick
     * always allows 1. Because the check uses path, once 6 photos are held the call returns
     * without opening the picker or showing a message, for video too.
     */
    protected void mediapicker(int type) {
        Intent intent = new Intent(WebViewEvaluationAty.this, PickerActivity.class);
        intent.putExtra("select_mode", type);
        // 188743680 is 180 × 1024 × 1024 bytes.
        long maxSize = 188743680L;
        intent.putExtra("max_select_size", maxSize); //180MB
        LogUtil.e("mediapicker-" + DEFAULT_SELECT_NUM + "-path.size()-" + path.size());
        if (path.size() < 6) { //已经选择的图片小于6张
            DEFAULT_SELECT_NUM = 6 - path.size();//除去已经选择的
            if (DEFAULT_SELECT_NUM > 0) { //还需要选择的图片大于0
                intent.putExtra("max_select_count", type == 102 ? 1 :DEFAULT_SELECT_NUM);
                startActivityForResult(intent, 200);
            } else {
                ToastUtil.show0("选择的够多了");
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 &&
                resultCode == 19901026) {
            select = data.getParcelableArrayListExtra("select_result");//获取所选
            LogUtil.e("select", "select.size" + select.size());

            // Reset for every result, photo or video, so a video URL collected earlier is dropped
            // when any new pick returns.
            webvideoinfo = new JSONArray();
            for (Media result : select) {
                LogUtil.e("WebViewPhotoAty-", result.path);
                if (SELECT_TYPE == 0) path.add(result.path); // path holds the pictures only
            }

            if (select.size() > 0) {
                loadingLl.setVisibility(View.VISIBLE);
                loading_ll_txt.setText("正在处理");
            }

            if (select.size() > 0) {
                //上传，回传至web (pictures from the first one not uploaded yet)
                img = SELECT_TYPE == 0 ? path.get(webimginfo.length()) : select.get(0).path;
                LogUtil.e("转base64", img);
                // Example: 2 photos uploaded before and 3 newly picked give path size 5 and
                // webimginfo length 2, so upload starts at path[2] with total 5. A video uses
                // total 1 from select and its path as picked, while photos pass through
                // AppUtil.returnRotatePhoto first.
                reqUpToken(SELECT_TYPE == 0 ? path.size() : select.size(), SELECT_TYPE == 0? AppUtil.returnRotatePhoto(img,WebViewEvaluationAty.this) :img);
            }


        }

    }

    /**
     * Sends the whole array of uploaded photo URLs, earlier batches included, to the page's
     * getMediaPohto function, with webIndex as the second argument.
     */
    void setWebimg(String json) {
        webview.loadUrl("javascript:getMediaPohto('" + json + "'," + jsString(webIndex) + ")");
    }

    /**
     * Reads the webvideoinfo field directly; the json argument is not used.
     */
    void setWebVideo(String json) {
        webview.loadUrl("javascript:getMediaVideo('" + webvideoinfo + "'," + jsString(webIndex) + ")");
    }

    private static String jsString(String value) {
        return JSONObject.quote(String.valueOf(value)).replace("%", "\\u0025");
    }

    JSONArray webvideoinfo;
    /**
     * CDN URLs of uploaded photos in upload order; never cleared, so it grows across picks.
     */
    JSONArray webimginfo = new JSONArray();
    String percents = "";
    /**
     * Set by the back button and read by the video upload's cancellation signal; photo uploads
     * pass no options and never see it.
     */
    boolean cancelupMedia = false;

    /**
     * Fetches a fresh upload token before every single file, so each photo in a chain makes its
     * own request. total is how many entries webimginfo or webvideoinfo must reach before results
     * go to the page.
     */
    void reqUpToken(int total, String img) {
        HttpUtil.getRequestString("https://api.shop.example/api/uptoken", new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // A token failure stops the chain; photos not yet sent stay in path, and the next
                // photo pick resumes at webimginfo.length().
                loadingLl.setVisibility(View.GONE);
                ToastUtil.showResError();
            }

            @Override
            public void onResponse(String response, int id) {
                //TODO 注意实体类变量的命名应该和Json中的变量对应
                UpTokenBean upTokenBean = new Gson().fromJson(response, UpTokenBean.class);
                upTokenS = upTokenBean.getUptoken();
                // Dispatch uses SELECT_TYPE as it is when the token arrives, not when it was
                // requested.
                if (SELECT_TYPE == 0) {
                    reqUpImg(total, img, upTokenS);
                } else {
                    reqUpVideo(total, img, upTokenS);

                }


            }
        });
    }

    /**
     * Uploads the video file under the key video_ plus AppUtil.mediaName(). put returns at once
     * and the handlers run later, so the returned headpicPath is the value it held before this
     * upload finishes.
     */
    String reqUpVideo(int total, String videoPath, String token) {
        UploadManager uploadManager = new UploadManager();
        uploadManager.put(videoPath, "video" + "_" + AppUtil.mediaName(), token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            if (!key.equals("")) {
                                headpicPath = "https://cdn.shop.example/" + key;


                                webvideoinfo.put(headpicPath);
                                // total is 1 for a video, so the first success sends the URL to
                                // the page.
                                if (webvideoinfo.length() == total) {
                                    loadingLl.setVisibility(View.GONE);
                                    setWebVideo(webvideoinfo.toString());

                                }


                            }

                        } else {
                            // Qiniu answers a failed connection on its network thread.
                            runOnUiThread(() -> {
                                loadingLl.setVisibility(View.GONE);
                                if (!info.isCancelled()) ToastUtil.showResError();
                            });
                        }


                    }
                }, new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            @Override
                            public void progress(String key, double percent) {
                                // Example: percent 0.4567 gives "0.4567", longer than 4
                                // characters, so characters 2–3 show as "45"; shorter strings such
                                // as "0.5" or "0.45" are shown unchanged. Exactly "1.0" marks the
                                // end and hides the panel.
                                percents = percent + "";
                                if (percents.equals("1.0")) {
                                    percents = "";
                                    loading_ll_txt.setText("处理完成");
                                    loadingLl.setVisibility(View.GONE);
                                    return;

                                } else if (percents.length() > 4) {
                                    percents = percents.substring(2, 4);


                                }
                                loadingLl.setVisibility(View.VISIBLE);
                                loading_ll_txt.setText("正在处理" + " %" + " " + percents);


                            }
                        }, new UpCancellationSignal() {
                    @Override
                    public boolean isCancelled() {
                        // Checked during the upload; once the back button sets the flag the
                        // transfer stops, and the cancelled failure shows no error toast.
                        return cancelupMedia;
                    }
                }));
        return headpicPath;

    }


    /**
     * Removes every entry equal to value; the index steps back after a removal so the element that
     * slides into slot i is tested too. Example: [a, b, b, c] with b removes slot 1, re-checks
     * slot 1, removes the second b and leaves [a, c].
     */
    protected void clearSame(JSONArray jsonArray, String value) {
        for (int i = 0; i < jsonArray.length(); i++) {
            try {
                if (jsonArray.get(i).equals(value)) {
                    jsonArray.remove(i--);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the photo at full resolution and uploads the bytes from AppUtil.bmpToByteArray under
     * the key pic_ plus AppUtil.mediaName(). No UploadOptions are passed, so photos get no
     * progress text and no cancellation. As with video, headpicPath is set only later by the
     * handler.
     */
    String reqUpImg(int total, String imgpath, String token) {
        UploadManager uploadManager = new UploadManager();
        String imgName = "pic" + "_" + AppUtil.mediaName();
        LogUtil.e("reqUpImg-key>>>>" + imgName);
        //Bitmap
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        Bitmap bitmap = BitmapFactory.decodeFile(imgpath, options);// imgpath为图片的文件路径


        byte[] bytes = AppUtil.bmpToByteArray(bitmap, true);
        uploadManager.put(bytes, imgName, token,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            if (!key.equals("")) {
                                headpicPath = "https://cdn.shop.example/" + key;

                                webimginfo.put(headpicPath);
                                if (webimginfo.length() == total) {
                                    loadingLl.setVisibility(View.GONE);
                                    setWebimg(webimginfo.toString());


                                } else {
                                    LogUtil.e("webimginfo-path-" + path.size() + "-webimginfo.length()-" + webimginfo.length());
                                    // The next photo is the one at the new webimginfo length, and
                                    // a new token request continues the chain, so photos upload
                                    // strictly one after another.
                                    img = path.get(webimginfo.length());
                                    LogUtil.e("webimginfo-next-" + img);
                                    LogUtil.e("webimginfo-SELECT_TYPE-" + SELECT_TYPE);
                                    reqUpToken(path.size(),SELECT_TYPE == 0? AppUtil.returnRotatePhoto(img,WebViewEvaluationAty.this) :img);
                                }


                            }

                        } else {
                            // A photo that failed is dropped and the rest go on; Qiniu answers a failed connection on
                            // its network thread.
                            runOnUiThread(() -> {
                                // Removing the failed photo at the current webimginfo length keeps
                                // path and webimginfo aligned. Example: path of 3 with the second
                                // failing: webimginfo has 1 entry, path[1] is removed, path
                                // shrinks to 2, and the former third photo uploads next with total
                                // 2.
                                path.remove(webimginfo.length());
                                ToastUtil.showResError();
                                if (webimginfo.length() < path.size()) {
                                    reqUpToken(path.size(), AppUtil.returnRotatePhoto(path.get(webimginfo.length()), WebViewEvaluationAty.this));
                                } else {
                                    loadingLl.setVisibility(View.GONE);
                                    setWebimg(webimginfo.toString());
                                }
                            });
                        }


                    }
                }, null);
        return headpicPath;

    }


    @Override
    @OnClick({R.id.bttb_l_img_iv, R.id.bttb_l_img_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bttb_l_img_iv://返回键
            case R.id.bttb_l_img_ll://返回键

                // cancelupMedia is set either way so a running video upload stops. With page
                // history only the WebView goes back and IS_TO_MAIN is stored as false; otherwise
                // the WebView is destroyed and the activity closes.
                if (webview.canGoBack()) {
                    appSpContent.edit().putBoolean("IS_TO_MAIN", false).apply();
                    cancelupMedia = true;
                    webview.goBack();
                } else {
                    cancelupMedia = true;
                    webview.destroy();
                    finish();
                }

                break;


            default:
                break;
        }
    }

    @Override
    protected void otherDestroy() {

    }
}

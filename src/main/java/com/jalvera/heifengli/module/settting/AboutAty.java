/*
 * Shows the installed version on the About screen and checks the app-update endpoint to decide
 * whether to flag a newer build, offer an update, or open the user agreement. onResume runs one
 * silent check and starts MyRunnable, which queries again every second through checkUpdate3 while
 * the new-version marker stays visible; onPause cancels that chain. A tap on the update row runs
 * checkUpdate2, which either hands off to AppUtil.xUpdate or shows a toast. All three checks read
 * the first entry of page.list and compare its versionCode with the installed build and with an
 * ignored version kept in the Sp_Content preferences.
 */
package com.jalvera.heifengli.module.settting;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvera.heifengli.R;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.webview.UserAgreementAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.xuexiang.xupdate.XUpdate;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AboutAty extends BaseAty {

    @BindView(R.id.ab_bttb)                     BaseTopTitleBar atyAboutBttb;
    @BindView(R.id.ab_logo_bot_ver_tv)          TextView ab_logo_bot_ver_tv;
    @BindView(R.id.ab_version_tv)               TextView ab_version_tv;
    /**
     * Marker for a newer server build; checkUpdate and checkUpdate3 set its visibility, and
     * MyRunnable reads it to decide whether polling goes on.
     */
    @BindView(R.id.ab_new_version_tv)           TextView ab_new_version_tv;

    /**
     * Created while the activity is constructed on the main thread, so posted runnables run there
     * and may touch views.
     */
    Handler mHandler = new Handler();
    /**
     * Null whenever no poll chain is scheduled; onResume relies on that to avoid starting a second
     * chain, and onPause resets it.
     */
    MyRunnable mRunnable;

    @Override
    protected void initView() {
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout; setTitleBar then uses the bound title bar.
        setContentView(R.layout.aty_about);
        ButterKnife.bind(this);

        setTitleBar();
    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is not in front; clearing the field lets the next
        // onResume start a fresh chain.
        mHandler.removeCallbacks(mRunnable);
        mRunnable = null;
    }

    @Override
    protected void initData() {
        // Both labels show the installed version name with a V prefix, e.g. 2.3.1 becomes V2.3.1.
        ab_logo_bot_ver_tv.setText("V"+AppUtil.getLocalVersionName(this));
        ab_version_tv.setText("V"+AppUtil.getLocalVersionName(this));
    }

    @Override
    @OnClick({R.id.bttb_l_img_iv,R.id.ab_update_ll,R.id.bttb_l_img_ll,R.id.ab_user_ser_pro_ll})
    public void onClick(View v) {
        // Reached through the bound listeners; the two back ids cover the icon and its surrounding
        // layout, so either one closes the screen.
        switch (v.getId()) {
            case R.id.bttb_l_img_iv:
            case R.id.bttb_l_img_ll:
                super.onBackPressed();
                break;
            case R.id.ab_user_ser_pro_ll:
                Intent intent = new Intent(this, UserAgreementAty.class);
                intent.putExtra("activity_center", "https://m.shop.example/#/userAgreement");
                // The title means "User agreement" and is shown by the opened page.
                intent.putExtra("activity_center_title", "用户协议");
                startActivity(intent);
                break;
            case R.id.ab_update_ll:
                checkUpdate2();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogUtil.e("-checkUpdate-------");
        // The one-off check sets the marker; the runnable queued next checks again, and
        // postDelayed with 0 runs it on a later pass of the main looper rather than inline.
        checkUpdate();
        if(mRunnable == null) {
            mRunnable = new MyRunnable();
            mHandler.postDelayed(mRunnable,0);
        }

    }

    private void checkUpdate2() {
        // Manual check from the update row; onError is empty, so a network failure gives the user
        // no feedback, and only a parsed response leads to a toast or the update flow.
        HttpUtil.getRequestString("https://api.shop.example/api/appupdate", new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONObject jo_page = jo.getJSONObject("page");
                    JSONArray ja_list = jo_page.getJSONArray("list");
                    // Only the first list entry is used; an empty list or a missing field throws
                    // JSONException and ends in the "query failed, try again later" toast.
                    JSONObject jo_b = ja_list.getJSONObject(0);
                    String updateStatus = jo_b.getString("updateStatus");
                    int versionCode = jo_b.getInt("versionCode");//Android新版本号
                    SharedPreferences mData = getSharedPreferences("Sp_Content", MODE_PRIVATE);
                    // 0 is the default when no version has been ignored and is treated as nothing
                    // ignored.
                    int mData_ignogeVer = mData.getInt("IGONRE_VERSION", 0);
                    boolean iscomparevercode= AppUtil.comparevercode(AboutAty.this, versionCode);
                    if(iscomparevercode) {
                        // Example: server versionCode 12 and comparevercode true; with nothing
                        // ignored the update starts, with ignored 10 and updateStatus not "0" it
                        // also starts since 12 > 10, but with updateStatus "0" or ignored 12 the
                        // user gets the "already the latest version" toast.
                        if (mData_ignogeVer == 0) {
                            AppUtil.xUpdate(AboutAty.this);
                        } else {
                            if (!updateStatus.equals("0") && versionCode > mData_ignogeVer) {
                                AppUtil.xUpdate(AboutAty.this);
                            } else {
                                ToastUtil.show("当前已是最新版本");
                            }
                        }
                        LogUtil.e("ab_new_version_tv-6VISIBLE");
                    } else {
                        // When comparevercode returns false for the server code, the same "already
                        // the latest version" toast is shown.
                        ToastUtil.show("当前已是最新版本");
                    }
                } catch (JSONException e) {
                    ToastUtil.show("查询失败，请稍后重试！");
                    e.printStackTrace();
                }
            }
        });
    }

    private void checkUpdate() {
        // Silent check that only writes the new-version marker; network and parse errors leave it
        // unchanged.
        HttpUtil.getRequestString("https://api.shop.example/api/appupdate", new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONObject jo_page = jo.getJSONObject("page");
                    JSONArray ja_list = jo_page.getJSONArray("list");
                    JSONObject jo_b = ja_list.getJSONObject(0);
                    String updateStatus = jo_b.getString("updateStatus");
                    int versionCode = jo_b.getInt("versionCode");//Android新版本号
                    SharedPreferences mData = getSharedPreferences("Sp_Content", MODE_PRIVATE);
                    int mData_ignogeVer = mData.getInt("IGONRE_VERSION", 0);
                    boolean iscomparevercode= AppUtil.comparevercode(AboutAty.this, versionCode);
                    // When comparevercode is false this branch is skipped, so the marker keeps
                    // whatever visibility it had.
                    if(iscomparevercode) {
                        LogUtil.e("ab_new_version_tv-1VISIBLE");
                        // Same rule as checkUpdate2: with nothing ignored the marker follows
                        // comparevercode; otherwise it shows only when updateStatus is not "0" and
                        // the server code is above the ignored one, e.g. 12 over ignored 10.
                        if(mData_ignogeVer == 0) {
                            if(AppUtil.comparevercode(AboutAty.this,versionCode)) {
                                ab_new_version_tv.setVisibility(View.VISIBLE);
                                LogUtil.e("ab_new_version_tv-6VISIBLE");
                            } else {
                                ab_new_version_tv.setVisibility(View.GONE);
                            }
                        } else if(!updateStatus.equals("0") && versionCode > mData_ignogeVer) {
                            if(AppUtil.comparevercode(AboutAty.this,versionCode)) {
                                ab_new_version_tv.setVisibility(View.VISIBLE);
                                LogUtil.e("ab_new_version_tv-7VISIBLE");
                            } else {
                                ab_new_version_tv.setVisibility(View.GONE);
                                LogUtil.e("ab_new_version_tv8GONE");
                            }
                        } else {
                            // Either updateStatus is "0" or the server build is no newer than the
                            // ignored one, e.g. 10 against ignored 10, so the marker is hidden and
                            // MyRunnable stops the next time it sees that.
                            ab_new_version_tv.setVisibility(View.GONE);
                            LogUtil.e("ab_new_version_tv-9GONE");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Polling variant of checkUpdate with the same visibility rules plus extra log output;
     * MyRunnable calls it once a second.
     */
    private void checkUpdate3() {
        HttpUtil.getRequestString("https://api.shop.example/api/appupdate", new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jo = new JSONObject(response);
                    JSONObject jo_page = jo.getJSONObject("page");
                    JSONArray ja_list = jo_page.getJSONArray("list");
                    JSONObject jo_b = ja_list.getJSONObject(0);
                    String updateStatus = jo_b.getString("updateStatus");
                    int versionCode = jo_b.getInt("versionCode");//Android新版本号
                    SharedPreferences mData = getSharedPreferences("Sp_Content", MODE_PRIVATE);
                    int mData_ignogeVer = mData.getInt("IGONRE_VERSION", 0);
                    boolean iscomparevercode= AppUtil.comparevercode(AboutAty.this, versionCode);
                    if(iscomparevercode) {
                        LogUtil.e("ab_new_version_tv-1VISIBLE");
                        if(mData_ignogeVer == 0) {
                            LogUtil.e("ab_new_version_tv-vername"+versionCode);
                            LogUtil.e("ab_new_version_tv-vername"+AppUtil.comparevercode(AboutAty.this,versionCode));
                            if(AppUtil.comparevercode(AboutAty.this,versionCode)) {
                                LogUtil.e("ab_new_version_tv-1VISIBLE");
                                ab_new_version_tv.setVisibility(View.VISIBLE);
                            } else {
                                LogUtil.e("ab_new_version_tv-2GONE");
                                ab_new_version_tv.setVisibility(View.GONE);
                            }
                        } else if(!updateStatus.equals("0") && versionCode > mData_ignogeVer) {
                            if(AppUtil.comparevercode(AboutAty.this,versionCode)) {
                                ab_new_version_tv.setVisibility(View.VISIBLE);
                                LogUtil.e("ab_new_version_tv-3VISIBLE");
                            } else {
                                ab_new_version_tv.setVisibility(View.GONE);
                                LogUtil.e("ab_new_version_tv-4GONE");
                            }
                        } else {
                            ab_new_version_tv.setVisibility(View.GONE);
                            LogUtil.e("ab_new_version_tv-5GONE");
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Queries the endpoint once a second while the marker is visible. checkUpdate3 answers
     * asynchronously, so the visibility tested right after the call reflects an earlier response
     * or the layout's initial state, not this request.
     */
    private class MyRunnable implements Runnable {

        @Override
        public void run() {
            checkUpdate3();
            if(ab_new_version_tv.getVisibility() == View.GONE){
                // A hidden marker ends the chain; nulling mRunnable lets onResume schedule a new
                // one.
                mHandler.removeCallbacks(mRunnable);
                mRunnable = null;
                return;
            }
            // Reposts this same instance, so each chain has one pending run at a time.
            mHandler.postDelayed(this,1000);
        }
    }

    private void requestDownLoad() {

    }

    private boolean requestUpdate() {
        return false;
    }

    /**
     * Builds an XUpdate request against the same endpoint, with CustomUpdateParser reading its
     * response.
     */
    void xUpdate(){
        XUpdate.newBuild(this)
                .updateUrl("https://api.shop.example/api/appupdate")
                .updateParser(new CustomUpdateParser())
                .update();
    }

    /**
     * Shows the title bar's left image, whose clicks onClick treats as back.
     */
    private void setTitleBar() {
        atyAboutBttb.setBttbCenTxtTv(getResources().getString(R.string.about_hfl));
        atyAboutBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        atyAboutBttb.setBttbLImgIvVisi(View.VISIBLE);
    }

}

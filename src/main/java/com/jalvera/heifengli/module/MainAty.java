/*
 * Runs the main screen: a bottom tab bar whose tabs swap fragments in R.id.fragment_frame, or open
 * login, phone-binding or photo web screens when the user lacks a session. Login state is re-read
 * each time from WX_UNIONID and USER_PHONE in the "Sp_Content" preferences. initView wires the
 * tabs, starts an update check and simulates a home click. Each onResume picks a page code,
 * main_aty, from the intent's "MainAty" extra and the IN_TAB_HIDE_APP preference. It then goes
 * through clicktab after a user tab click, or normalgo otherwise; both set result_code and call
 * activityJumpTurn, which shows the page through the toX methods. onAttachFragment fills empty
 * fragment fields with fragments the manager attaches, so the toX methods re-show those instead of
 * adding new ones.
 */
package com.jalvera.heifengli.module;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.AtyMgrApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseAty;
import com.jalvera.heifengli.module.home.FgHome;
import com.jalvera.heifengli.module.identify.FgIdentify;
import com.jalvera.heifengli.module.login.ReqSaveDeviceidBean;
import com.jalvera.heifengli.module.login.ResSaveDeviceidBean;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.mine.FgMine;
import com.jalvera.heifengli.module.sell.FgSell;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.shopcart.FgShopCart;
import com.jalvera.heifengli.module.webview.WebViewPhotoAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainAty extends BaseAty {
    @BindView(R.id.tab_framly)
    LinearLayout tab_framly;
    @BindView(R.id.preloading_wv)
    WebView preloading_wv;
    /**
     * Each fragment field stays null until its toX method adds an instance or onAttachFragment
     * picks one up. hideAllFragment and onAttachFragment both rely on that null check.
     */
    FgHome fgHome;
    FgSell fgSell;
    FgShopCart fgShopCart;
    FgIdentify fgIdentify;
    FgMine fgMine;
    LinearLayout homeLinear;
    LinearLayout sellLinear;
    LinearLayout identifyLinear;
    LinearLayout shopCartLinear;
    LinearLayout mineLinear;
    /**
     * Set only by onBackPressed and not cleared afterwards, so from then on normalgo restores
     * main_aty rather than the intent's page.
     */
    private boolean hide_app = false;
    private boolean is_to_main;
    private String getuiClientId;
    private SharedPreferences appSpContent;
    private String mobile = "";
    /**
     * Page code that activityJumpTurn shows; -1 means none, and then home is shown. It is not
     * reset between resumes, so without new extras the last value is reused.
     */
    private int result_code = -1;
    /**
     * Last chosen page code. It comes from the intent extra, the IN_TAB_HIDE_APP preference, or a
     * toX method re-showing an existing fragment, and stays -1 until one of those sets it.
     */
    private int main_aty = -1;
    private String unionid;
    private String userId;
    /**
     * Set on every tab click the user makes and never cleared, so after the first such click
     * onResume always takes a clicktab branch instead of normalgo.
     */
    boolean clicktab = false;

    @Override
    protected void initView() {
        setContentView(R.layout.aty_main);
        ButterKnife.bind(this);
        new AtyMgrApplication().addDestoryActivity(this, "MainAty");
        checkUpdate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        // Must be set before the performClick below, because setFragment writes IN_TAB_HIDE_APP
        // through it.
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
        unionid = appSpContent.getString("WX_UNIONID", "");
        if(appSpContent.getBoolean("IS_OUT_APP", false)){
            unionid = "";
        }
        homeLinear = findViewById(R.id.linear_home);
        sellLinear = findViewById(R.id.linear_sell);
        identifyLinear = findViewById(R.id.linear_identify);
        shopCartLinear = findViewById(R.id.linear_cart);
        mineLinear = findViewById(R.id.linear_mine);
        homeLinear.setOnClickListener(this);
        sellLinear.setOnClickListener(this);
        identifyLinear.setOnClickListener(this);
        shopCartLinear.setOnClickListener(this);
        mineLinear.setOnClickListener(this);
        // The click goes through onClick and setFragment, adding the home fragment and setting
        // IN_TAB_HIDE_APP to 1. clicktab is cleared again, so onResume takes normalgo until the
        // user taps a tab.
        homeLinear.performClick();
        clicktab = false;
    }
    /**
     * Fetches the update list and inspects only its first entry. When AppUtil.comparevercode
     * accepts the server versionCode and no version was ever ignored (IGONRE_VERSION 0), the
     * update prompt always runs. Otherwise it runs only when updateStatus is not "0" and the code
     * is above the ignored one. Example: ignored 12 and server 13 with status "1" prompts, while
     * server 12 does not. A missing "page" key or an empty list throws JSONException, which is
     * caught, so no prompt appears.
     */
    private void checkUpdate() {
        HttpUtil.getRequestString("https://api.app.example/api/appupdate", new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    //取列表中的第一项
                    jsonObject = jsonObject.getJSONObject("page").getJSONArray("list").getJSONObject(0);
                    String updateStatus = jsonObject.getString("updateStatus");
                    int versionCode = jsonObject.getInt("versionCode");
                    int ignoreVersion = getSharedPreferences("Sp_Content",MODE_PRIVATE).getInt("IGONRE_VERSION", 0);
                    if (AppUtil.comparevercode(MainAty.this, versionCode)) {
                        if (ignoreVersion == 0) {
                            AppUtil.xUpdate(MainAty.this);
                        } else {
                            if (!updateStatus.equals("0") && versionCode > ignoreVersion) {
                                AppUtil.xUpdate(MainAty.this);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Reports the saved push client id, WX_USER_ID and IMEI, sending absent values as empty
     * strings. The reply sets IS_NEW_USER false when it carries no user id and true otherwise; a
     * failed parse leaves the flag as it was. Runs on every normalgo, so on each resume without a
     * tab click.
     */
    void reqIsOldNewUser() {
        final ReqSaveDeviceidBean req = new ReqSaveDeviceidBean();
        getuiClientId = appSpContent.getString("GETUI_DEVICEID", "");
        userId = appSpContent.getString("WX_USER_ID", "");
        req.setGetuiClientId(getuiClientId);
        req.setUserId(userId);
        req.setImei(AppUtil.getIMEI());
        Gson gson = new Gson();
        String reqStr = gson.toJson(req);
        HttpUtil.postRequestString("https://api.app.example/api/push", reqStr, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {

            }
            @Override
            public void onResponse(String response, int id) {
                LogUtil.e("reqIsOldNewUser-=onResponse="+response);
                try {
                    Gson gson = new Gson();
                    ResSaveDeviceidBean resSaveDeviceidBean = gson.fromJson(response, ResSaveDeviceidBean.class);
                    if(("" +resSaveDeviceidBean.getPush().getUserId()).equals("null")){
                        appSpContent.edit().putBoolean("IS_NEW_USER", false).apply();
                    }else{
                        appSpContent.edit().putBoolean("IS_NEW_USER", true).apply();
                    }
                }catch (Exception e){

                }
            }
        });
    }
    @Override
    protected void initData() {
        appSpContent = getSharedPreferences("Sp_Content", MODE_PRIVATE);
    }

    /**
     * Leaves outState empty: without the super call, no view or fragment state is saved through
     * this overload.
     */
    @Override
    @SuppressLint({"NewApi", "MissingSuperCall"})
    protected void onSaveInstanceState(@NonNull Bundle outState) {

    }

    /**
     * Moves the task behind the home screen instead of finishing the activity, and sets hide_app
     * so later resumes go back to main_aty.
     */
    @Override
    public void onBackPressed() {
        hide_app = true;
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void otherDestroy() {

    }

    @Override
    public void onClick(View view) {
        setFragment(view);
    }

    /**
     * 设置具体页面
     *
     * @param view
     */
    private void setFragment(View view) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // All fragments are hidden first. A branch that only starts another activity still commits
        // this, leaving no fragment visible until onResume on return shows a page again.
        hideAllFragment(transaction);
        switch (view.getId()) {
            case R.id.linear_home:
                toHome(transaction);
                clicktab = true;
                appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.HOME_FG).apply();
                break;
            case R.id.linear_sell:
                unionid = appSpContent.getString("WX_UNIONID", "");
                mobile = appSpContent.getString("USER_PHONE", "");

                // A session with a phone shows the sell fragment. A session without a phone opens
                // BindPhoneNumberAty, and no session opens WxLoginActivity with SELL_FG in the
                // "MainAty" extra. The cart branch follows the same rule with CART_FG.
                if (AppUtil.IsLogin(unionid) && !mobile.equals("")) {
                    toSell(transaction);
                } else if (AppUtil.IsLogin(unionid)) {
                    if (mobile.equals("")) {
                        Intent intent = new Intent(this, BindPhoneNumberAty.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, WxLoginActivity.class);
                        intent.putExtra("MainAty", HttpUrlConstants.SELL_FG);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, WxLoginActivity.class);
                    intent.putExtra("MainAty", HttpUrlConstants.SELL_FG);
                    startActivity(intent);
                }
                clicktab = true;
                // Written even when the user was sent to log in, so onResume returns to this tab.
                // If both login values are still empty then, onResume turns SELL_FG into HOME_FG.
                appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.SELL_FG).apply();
                break;
            case R.id.linear_identify:
                unionid = appSpContent.getString("WX_UNIONID", "");
                mobile = appSpContent.getString("USER_PHONE", "");
                    // This branch shows no fragment. With a full session it opens WebViewPhotoAty;
                    // otherwise it opens the same binding or login screens as sell, with HOME_FG
                    // as the extra.
                    if (AppUtil.IsLogin(unionid) && !mobile.equals("")) {
                        Intent intent = new Intent(this, WebViewPhotoAty.class);
                        intent.putExtra("MainAty",HttpUrlConstants.HOME_FG);
                        startActivity(intent);
                    } else if (AppUtil.IsLogin(unionid)) {
                        if (mobile.equals("")) {
                            Intent intent = new Intent(this, BindPhoneNumberAty.class);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(this, WxLoginActivity.class);
                            intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(this, WxLoginActivity.class);
                        intent.putExtra("MainAty", HttpUrlConstants.HOME_FG);
                        startActivity(intent);
                    }
                // IN_TAB_HIDE_APP is left unchanged, so the previously saved tab is shown again on
                // return.
                clicktab = true;
                break;
            case R.id.linear_cart:
                unionid = appSpContent.getString("WX_UNIONID", "");
                mobile = appSpContent.getString("USER_PHONE", "");
                if (AppUtil.IsLogin(unionid) && !mobile.equals("")) {
                    toCart(transaction);
                } else if (AppUtil.IsLogin(unionid)) {
                    if (mobile.equals("")) {
                        Intent intent = new Intent(this, BindPhoneNumberAty.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, WxLoginActivity.class);
                        intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(this, WxLoginActivity.class);
                    intent.putExtra("MainAty", HttpUrlConstants.CART_FG);
                    startActivity(intent);
                }
                clicktab = true;
                appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.CART_FG).apply();
                break;
            case R.id.linear_mine:
                toMine(transaction);
                clicktab = true;
                appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.MINE_FG).apply();
                break;
            default:
                break;
        }
        transaction.commit();
    }

    /**
     * 隐藏所有Fragment
     *
     * @param transaction
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        // Fragments are created lazily, so only those already created are hidden.
        if (fgHome != null) {
            transaction.hide(fgHome);
        }
        if (fgSell != null) {
            transaction.hide(fgSell);
        }
        if (fgIdentify != null) {
            transaction.hide(fgIdentify);
        }
        if (fgShopCart != null) {
            transaction.hide(fgShopCart);
        }

        if (fgMine != null) {
            transaction.hide(fgMine);
        }

    }

    /**
     * Clears the selected state of all five tab views; each toX method then selects its own.
     */
    private void setAllFalse() {
        homeLinear.setSelected(false);
        sellLinear.setSelected(false);
        identifyLinear.setSelected(false);
        shopCartLinear.setSelected(false);
        mineLinear.setSelected(false);
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume because the login and binding screens change these values while
        // this activity is paused.
        unionid = appSpContent.getString("WX_UNIONID", "");
        mobile = appSpContent.getString("USER_PHONE", "");
            LogUtil.e("Mianaty-getIntent().getExtras()>" + getIntent().getExtras());
            // With extras present but no "MainAty" key, Bundle.getInt gives 0.
            if (getIntent().getExtras() != null) {
                main_aty = getIntent().getExtras().getInt("MainAty");
                LogUtil.e("Mianaty-getExtras-code>" + main_aty);
            }
        // A non-zero saved tab overrides the intent extra; for example, extra CART_FG with a saved
        // MINE_FG resumes on MINE_FG.
        if(appSpContent.getInt("IN_TAB_HIDE_APP",0) != 0){
            main_aty = appSpContent.getInt("IN_TAB_HIDE_APP",0);
            LogUtil.e("Mianaty-appSpContent>" + main_aty);
        }
            LogUtil.e("2activityJumpTurn-clicktab-" + clicktab);
            // Both values empty counts as logged out, so the pages that need a session fall back
            // to home. The case without a break falls into default, which only breaks.
            if (clicktab && unionid.equals("") && mobile.equals("")) {
                switch (main_aty) {
                    case HttpUrlConstants.SELL_FG:
                    case HttpUrlConstants.IDENTIFY_FG:
                    case HttpUrlConstants.CART_FG:
                        main_aty = HttpUrlConstants.HOME_FG;
                    default:
                        break;
                }
                clicktab();
            } else if (clicktab) {
                LogUtil.e("2activityJumpTurn-" + main_aty);
                if (main_aty == HttpUrlConstants.IDENTIFY_FG) {
                    main_aty = HttpUrlConstants.HOME_FG;
                }
                LogUtil.e("clicktab2");
                LogUtil.e("1activityJumpTurn1-" + main_aty);
                //点击底部tab
                clicktab();
            } else {
                // Reached when no tab was tapped since initView cleared clicktab.
                LogUtil.e("1activityJumpTurn2-" + main_aty);
                normalgo();
            }

    }

    @Override
    protected void onPause() {
        super.onPause();
        HttpUtil.cancelRequest(this);
    }
    /**
     * On a first resume with no extras, result_code stays -1, so activityJumpTurn shows the home
     * fragment that the initial performClick already added.
     */
    private void normalgo(){
        reqIsOldNewUser();
        LogUtil.e("Mianaty-getExtras-code111>" + result_code);
        LogUtil.e("Mianaty-getIntent().getExtras()>" + getIntent().getExtras());
        if (getIntent().getExtras() != null) {
            result_code = getIntent().getExtras().getInt("MainAty");
            LogUtil.e("Mianaty-getExtras-code>" + result_code);
        }
        if (result_code == HttpUrlConstants.HOME_FG) {
            main_aty = HttpUrlConstants.HOME_FG;
        }
        // A CART_FG extra jumps right away. With hide_app false, the jump below runs again with
        // the same code.
        if (result_code == HttpUrlConstants.CART_FG) {
            result_code = HttpUrlConstants.CART_FG;
            activityJumpTurn();
        }
        // After the user left with back, the remembered main_aty wins over the extra. Identify
        // maps to home, and -1 means no jump at all.
        if (hide_app) {
            if (main_aty != -1) {
                if (main_aty == HttpUrlConstants.IDENTIFY_FG) {
                    result_code = HttpUrlConstants.HOME_FG;
                } else {
                    result_code = main_aty;
                }
                activityJumpTurn();
            }
        } else {
            activityJumpTurn();
        }
    }
    /**
     * Shows main_aty, the page chosen in onResume.
     */
    void clicktab(){
        result_code = main_aty;
        LogUtil.e("1activityJumpTurnresult_code-" + result_code);
        LogUtil.e("1activityJumpTurn-" + main_aty);
        activityJumpTurn();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so onResume, which runs after onNewIntent, reads the new
        // "MainAty" extra.
        setIntent(intent);
    }

    private void activityJumpTurn() {
        // Uses two transactions. The first only hides and is committed just on the -1 path, which
        // shows home. Otherwise the toX methods hide the other fragments on sameGroupTransaction
        // themselves.
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        hideAllFragment(transaction);
        if (result_code != -1) {
            FragmentTransaction sameGroupTransaction = getSupportFragmentManager().beginTransaction();
            unionid = appSpContent.getString("WX_UNIONID", "");
            mobile = appSpContent.getString("USER_PHONE", "");
            // Logged in, toSameGroup covers home, sell and identify, and the switch adds mine and
            // cart. Mine and cart are therefore shown only when logged in.
            if (AppUtil.IsLogin(unionid)) {
                toSameGroup(sameGroupTransaction, result_code);
                switch (result_code) {
                    case HttpUrlConstants.MINE_FG:
                        toMine(sameGroupTransaction);
                        break;
                    case HttpUrlConstants.CART_FG:
                        toCart(sameGroupTransaction);
                        break;
                }
            } else {
                toSameGroup(sameGroupTransaction, result_code);
            }
            sameGroupTransaction.commit();
        } else {
            toHome(transaction);
            transaction.commit();
        }

    }

    /**
     * Handles home, sell and identify; any other code does nothing here. Identify starts an
     * activity instead of a fragment, choosing the photo, phone-binding or login screen as the
     * identify tab does, and records the page in main_aty.
     */
    void toSameGroup(FragmentTransaction sameGroupTransaction, int page) {
        switch (page) {
            case HttpUrlConstants.HOME_FG:
                toHome(sameGroupTransaction);
                break;
            case HttpUrlConstants.SELL_FG:
                toSell(sameGroupTransaction);
                break;
            case HttpUrlConstants.IDENTIFY_FG:
                unionid = appSpContent.getString("WX_UNIONID", "");
                mobile = appSpContent.getString("USER_PHONE", "");
                if(AppUtil.IsLogin(unionid) && !mobile.equals("")){
                    Intent intent = new Intent(this, WebViewPhotoAty.class);
                    intent.putExtra("MainAty",HttpUrlConstants.HOME_FG);
                    startActivity(intent);
                }
                else if(AppUtil.IsLogin(unionid)){
                    if(mobile.equals("")){
                        Intent intent = new Intent(this, BindPhoneNumberAty.class);
                        startActivity(intent);
                    }
                    else{
                        Intent intent = new Intent(this, WxLoginActivity.class);
                        intent.putExtra("MainAty",HttpUrlConstants.HOME_FG);
                        startActivity(intent);
                    }
                }
                else{
                    Intent intent = new Intent(this, WxLoginActivity.class);
                    intent.putExtra("MainAty",HttpUrlConstants.HOME_FG);
                    startActivity(intent);
                }
                main_aty = page;
                break;
            default:
                break;
        }
    }

    /**
     * The first call adds the fragment; later calls show it and set main_aty, so main_aty changes
     * only on a re-show. Only toHome and toMine make the tab bar visible.
     */
    void toHome(FragmentTransaction homeTransaction) {
        tab_framly.setVisibility(View.VISIBLE);
        setAllFalse();
        hideAllFragment(homeTransaction);
        homeLinear.setSelected(true);
        if (fgHome == null) {
            fgHome = FgHome.newInstance(getResources().getString(R.string.home));
            homeTransaction.add(R.id.fragment_frame, fgHome);
        } else {
            main_aty = HttpUrlConstants.HOME_FG;
            homeTransaction.show(fgHome);
        }
    }

    /**
     * Same add-or-show pattern as toHome but leaves tab bar visibility alone. With NEED_TOKEN
     * false, the existing instance is kept and shown.
     */
    void toSell(FragmentTransaction sellTransaction) {
        setAllFalse();
        hideAllFragment(sellTransaction);
        sellLinear.setSelected(true);
        if (fgSell == null) {
            fgSell = FgSell.newInstance(getResources().getString(R.string.sell));
            sellTransaction.add(R.id.fragment_frame, fgSell);
        } else {
            // NEED_TOKEN defaults to true, so each switch adds a new FgSell. The previous instance
            // is removed from the container.
            if(appSpContent.getBoolean("NEED_TOKEN",true)){
                sellTransaction.remove(fgSell);
                fgSell = null;
                fgSell = FgSell.newInstance(getResources().getString(R.string.sell));
                main_aty = HttpUrlConstants.SELL_FG;
                sellTransaction.add(R.id.fragment_frame, fgSell);
            }
            else{
                main_aty = HttpUrlConstants.SELL_FG;
                sellTransaction.show(fgSell);
            }
        }
    }

    void toIdentify(FragmentTransaction identifyTransaction) {
        setAllFalse();
        hideAllFragment(identifyTransaction);
        identifyLinear.setSelected(true);
        if (fgIdentify == null) {
            fgIdentify = FgIdentify.newInstance(getResources().getString(R.string.identify));
            identifyTransaction.add(R.id.fragment_frame, fgIdentify);
        } else {
            main_aty = HttpUrlConstants.IDENTIFY_FG;
            identifyTransaction.show(fgIdentify);
        }
    }

    /**
     * Lazy add-or-show. main_aty becomes CART_FG only when an existing instance is shown.
     */
    void toCart(FragmentTransaction shopCartTransaction) {
        setAllFalse();
        hideAllFragment(shopCartTransaction);
        shopCartLinear.setSelected(true);
        if (fgShopCart == null) {
            fgShopCart = FgShopCart.newInstance(getResources().getString(R.string.cart));
            shopCartTransaction.add(R.id.fragment_frame, fgShopCart);
        } else {
            main_aty = HttpUrlConstants.CART_FG;
            shopCartTransaction.show(fgShopCart);
        }
    }

    /**
     * Unlike the other tabs, FgMine is created without a title argument.
     */
    void toMine(FragmentTransaction mineTransaction) {
        tab_framly.setVisibility(View.VISIBLE);
        setAllFalse();
        hideAllFragment(mineTransaction);
        mineLinear.setSelected(true);
        if (fgMine == null) {
            fgMine = FgMine.newInstance();
            mineTransaction.add(R.id.fragment_frame, fgMine);
        } else {
            main_aty = HttpUrlConstants.MINE_FG;
            mineTransaction.show(fgMine);
        }
    }

    /**
     * Calls super, then overwrites the support library's fragment entry with null so fragments are
     * not restored from it.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putParcelable("android:support:fragments", null);
    }

    /**
     * Fills a field only when it is empty, so an instance already held, such as the FgSell just
     * created in toSell, is not replaced by a later attach.
     */
    @Override
    public void onAttachFragment(@NonNull Fragment fragment) {
        if (fgHome == null && fragment instanceof FgHome) {
            fgHome = (FgHome) fragment;
        }
        if (fgSell == null && fragment instanceof FgSell) {
            fgSell = (FgSell) fragment;
        }
        if (fgIdentify == null && fragment instanceof FgIdentify) {
            fgIdentify = (FgIdentify) fragment;
        }
        if (fgShopCart == null && fragment instanceof FgShopCart) {
            fgShopCart = (FgShopCart) fragment;
        }
        if (fgMine == null && fragment instanceof FgMine) {
            fgMine = (FgMine) fragment;
        }
    }

}

/*
 * Runs the user tab: a header that changes with login state, rows of primary and secondary
 * categories, an expandable grid of sub-category images and a two-column goods grid. The category
 * area exists twice, once in the scroll content and once pinned, and every rebuild or restyle is
 * applied to both copies from the shared fields selectedcate1, selectedcate2 and seleted. Category
 * picks write catelogueIdg and brandg to memory and preferences, then post runnableRequestGoods
 * through requestGoodsList2, where the IS_IMG_CATE flag picks which copy of the filters is sent.
 * Other taps pass a login and phone check before opening web pages, settings or a mini program.
 */
package com.jalvera.heifengli.module.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseFg;
import com.jalvera.heifengli.customize.BaseTopTitleBar;
import com.jalvera.heifengli.module.home.CatelogueNewBean;
import com.jalvera.heifengli.module.home.GoodsListBean;
import com.jalvera.heifengli.module.login.WxLoginActivity;
import com.jalvera.heifengli.module.settting.BindPhoneNumberAty;
import com.jalvera.heifengli.module.settting.SettingAty;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.module.webview.WebViewPhotoAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.CodeUTF8String;
import com.jalvera.heifengli.utils.GlideLoadUtils;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class FgMine extends BaseFg implements View.OnClickListener {
    Intent intent;
    /**
     * Read again from preferences on resume, on show and on each click; a value longer than 10
     * characters counts as logged in for the header.
     */
    private String unionid;
    /**
     * Loading overlay, shown by rloading and hidden by rcancleloading.
     */
    @BindView(R.id.loading_hll)
    LinearLayout loadingLl;
    //header
    @BindView(R.id.fm_bttb)
    BaseTopTitleBar fmBttb;
    /**
     * Full header; its height is the scroll threshold in changeHeader2, and loadmore reads its
     * visibility back into refresh.
     */
    @BindView(R.id.fm_header_ll)
    FrameLayout fmHeaderLl;
    /**
     * Outer scroll view; its scroll offset alone drives the header switch, because the goods grid
     * has nested scrolling turned off.
     */
    @BindView(R.id.fm_sv)
    ScrollView fm_sv;

    @BindView(R.id.fm_user_unlogin_ll)
    LinearLayout fmUserUnloginLl;
    @BindView(R.id.fm_user_login_ll)
    LinearLayout fmUserLoginLl;
    @BindView(R.id.fm_user_head_tv)
    TextView fmUserHeadTv;
    @BindView(R.id.fm_user_head_iv)
    ImageView fmUserHeadIv;

    /**
     * Category area inside the scroll content; shown together with fmHeaderLl and swapped with
     * fmCateIncludeLl.
     */
    @BindView(R.id.fm_cate_ll)
    LinearLayout fmCateLl;
    /**
     * Primary and secondary rows are filled at runtime with TextViews only; their pinned twins
     * fmCate1inLl and fmCate2inLl get the same content and styling on every change.
     */
    @BindView(R.id.fm_cate1_ll)
    LinearLayout fmCate1Ll;
    @BindView(R.id.fm_cate2_ll)
    LinearLayout fmCate2Ll;
    @BindView(R.id.fm_cate2_hsv)
    HorizontalScrollView fm_cate2_hsv;


    /**
     * Arrow that opens and closes the sub-category grid; it is turned 180 degrees while the grid
     * is open.
     */
    @BindView(R.id.fm_show_cate_img_iv)
    ImageView fmShowCateImgIv;
    @BindView(R.id.fm_show_cate_img_v)
    View fmShowCateImgV;

    @BindView(R.id.fm_srl)
    SmartRefreshLayout fm_srl;
    @BindView(R.id.fm_rcv)
    RecyclerView fm_rcv;
    @BindView(R.id.fmci_rl)
    RelativeLayout fmci_rl;//分类背景
    @BindView(R.id.fmci_tv)
    TextView fmciTv;//分类
    @BindView(R.id.fmci_rv)
    RecyclerView fmciRv;//全部分类
    //header 吸顶---------begin---------

    @BindView(R.id.fmci_inrl)
    RelativeLayout fmci_inrl;//分类背景
    @BindView(R.id.fmci_intv)
    TextView fmciinTv;//分类
    @BindView(R.id.fmci_inrv)
    RecyclerView fmciinRv;//全部分类

    /**
     * Pinned copy of the category area, visible only while the full header is hidden.
     */
    @BindView(R.id.fm_cate_include_ll)
    LinearLayout fmCateIncludeLl;


    @BindView(R.id.fm_show_cate_img_iniv)
    ImageView fmShowCateImginIv;
    @BindView(R.id.fm_show_cate_img_inv)
    View fmShowCateImginV;

    @BindView(R.id.fm_cate2_inhsv)
    HorizontalScrollView fm_cate2_inhsv;
    @BindView(R.id.fm_cate1_inll)
    LinearLayout fmCate1inLl;
    @BindView(R.id.fm_cate2_inll)
    LinearLayout fmCate2inLl;


    //header 吸顶---------end---------
    private int selected = -1;

    MineGoodsListAda goodslistada;
    /**
     * One adapter instance serves both fmciRv and fmciinRv, so setCateloguesBeans refreshes both
     * grids at once.
     */
    FgHCateAda fgHCateAda;
    /**
     * Only the initial list handed to the goods adapter; responses are passed to
     * goodslistada.setGoodslist instead of being added here.
     */
    private List<GoodsListBean.PageBean.ListBean> goodslist = new ArrayList<>();

    /**
     * Primary categories from the last catalogue response, each holding its sub-categories;
     * indices into it match the child indices of the primary rows.
     */
    private List<CatelogueNewBean.PageBean.ListBean> cate2list = new ArrayList<>();
    /**
     * Sub-categories of the current primary. Reassigning this field does not reach the adapter, so
     * each change is followed by setCateloguesBeans.
     */
    private List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeanList = new ArrayList<>();

    int catetextsize = 10;
    /**
     * Pixel values applied to every category TextView: 32 left and right padding, 8 top and
     * bottom, a left margin of 10 (40 for the first child) and a right margin of 5.
     */
    int catelrpadding = 32;
    int catetbpadding = 8;
    int leftmargin = 10;
    int rightmargin = 5;
    /**
     * Size of the last goods response; below 6 the scroll listener stops switching the header, and
     * equality with totalgoods ends load-more.
     */
    int goodsnum = 0;
    /**
     * True while the sub-category image grid is open and the secondary rows are hidden.
     */
    boolean swicth = false;
    /**
     * True while the full header is shown; changeHeader2 checks it so each threshold crossing
     * switches the views only once.
     */
    boolean refresh = true;
    /**
     * One-element holder made fresh for each catalogue response. cate2click listeners keep the
     * array itself, so a later primary pick written into seleted[0] is what they read at click
     * time; -1 means no primary picked yet.
     */
    int[] seleted;
    /**
     * Query values for the catalogue request: sale state 1, page 1 and up to 1000 categories.
     */
    private int saleState = 1;
    private int page = 1;
    private int pageg = 1;
    private int limit = 1000;
    /**
     * Goods limit; starts at 20, grows by 10 on each load-more and is reused by every later
     * category pick.
     */
    private int size = 20;

    /**
     * Assigned in initData; holds login data, the goods filters and the last secondary pick shared
     * between handlers.
     */
    private SharedPreferences appSpContent;

    /**
     * Created with the fragment, so it posts to the looper of the thread that constructs it; the
     * overlay toggles and filtered goods requests are all queued here.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();
    private Runnable runnable;
    /**
     * Last parsed catalogue response, kept so cataGuide can rebuild the rows on a header switch
     * without a new request.
     */
    CatelogueNewBean cateBean;
    /**
     * True only until the first fmCate2 call, so the secondary rows are built from primary 0 just
     * that once.
     */
    boolean needRequestCate = true;

    /**
     * Builds the startup job posted from initData: inside it the goods request is sent at once,
     * while the catalogue request is queued to run after the job returns.
     */
    public FgMine() {
        runnable = () -> {
            new Handler().postDelayed(() -> {
                requestCate();
            }, 0);
            requestGoodsList(size);
        };
    }

    /**
     * Factory that passes the text of the cart string resource as the "id" argument.
     */
    public static FgMine newInstance() {
        Bundle args = new Bundle();
        args.putString("id", HflApplication.getAppContext().getResources().getString(R.string.cart));
        FgMine fg = new FgMine();
        fg.setArguments(args);
        return fg;
    }

    /**
     * Binding must come first so setTitle1, initData and changeHeader find their views; initData
     * also creates appSpContent, which onResume and every click handler read.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_mine, container, false);
        ButterKnife.bind(this, view);
        setTitle1();
        initData();
        changeHeader();
        return view;

    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so on older devices the header never
     * switches to the pinned copy.
     */
    void changeHeader() {

        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            fm_sv.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // With 5 or fewer goods the page is too short to pin and scrolling is ignored;
                    // runnableRequestGoods reopens the header for such results.
                    if (goodsnum < 6)
                        return;
                    changeHeader2(scrollY);
                }
            });
        }
    }

    /**
     * Restores the unpinned state. With openrequest true the rows are rebuilt from cateBean first,
     * which puts the primary highlight back on index 0, so precate1 and precate2 then reapply the
     * stored selection to both copies.
     */
    private void isOpenHeaderContent(boolean openrequest) {
        fmHeaderLl.setVisibility(View.VISIBLE);
        fmCateLl.setVisibility(View.VISIBLE);
        fmCateIncludeLl.setVisibility(View.GONE);
        refresh = true;
        try {
            if (openrequest) {
                cataGuide(cateBean);
            }
        } catch (Exception e) {

        }

        precate1(fmCate1inLl);
        precate1(fmCate1Ll);
        precate2(fmCate2inLl);
        precate2(fmCate2Ll);

    }

    /**
     * Child indices of the selected primary and secondary entries, -1 for none; picking a primary
     * resets selectedcate2 to -1.
     */
    int selectedcate1 = -1;
    int selectedcate2 = -1;
    /**
     * Text width of the selected secondary entry, used to size its underline when precate2
     * restores it.
     */
    int selectedcate2txtwidth = 0;

    /**
     * scrollY is doubled and compared with twice the header height, so the header reopens once
     * scrollY is at most the header height. Above that it pins when 2*scrollY reaches header plus
     * title bar height: with a 400 px header and a 120 px bar, scrollY 300 gives 600, not over
     * 800, so nothing hides; scrollY 450 gives 900, over 800 and over 520, so the header hides and
     * the pinned copy shows.
     */
    private void changeHeader2(int scrollY) {
        float cuy = scrollY + scrollY;
        if (cuy <= (fmHeaderLl.getHeight() * 2)) {
            if (refresh == false) {
                isOpenHeaderContent(true);
            }
        } else {
            if ((cuy >= (fmHeaderLl.getHeight() + fmBttb.getHeight()))) {
                if (refresh == true) {
                    fmHeaderLl.setVisibility(View.GONE);
                    fmCateLl.setVisibility(View.GONE);
                    fmCateIncludeLl.setVisibility(View.VISIBLE);
                    refresh = false;
                    // Rows are rebuilt from the cached response and the stored selection
                    // reapplied, so the pinned copy shows what was picked.
                    try {
                        cataGuide(cateBean);
                    } catch (Exception e) {

                    }
                    precate1(fmCate1inLl);
                    precate1(fmCate1Ll);
                    precate2(fmCate2inLl);
                    precate2(fmCate2Ll);
                }

            }

        }
    }

    /**
     * Restyles one primary row from selectedcate1: every child gets the normal size, colour,
     * padding and margins, then the selected child gets the larger size and the selected colour.
     * Nothing changes while no primary is picked, and the row must hold more than selectedcate1
     * children, since getChildAt returns null past the end.
     */
    void precate1(LinearLayout cate) {
        if (selectedcate1 != -1) {
            for (int i = 0; i < cate.getChildCount(); i++) {
                TextView child = (TextView) cate.getChildAt(i);
                child.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    lp.leftMargin = leftmargin * 4;
                } else {
                    lp.leftMargin = leftmargin;
                }
                lp.rightMargin = rightmargin;
                child.setLayoutParams(lp);
                child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                child.setTextColor(AppUtil.getResColor(R.color.cate1txt));
            }

            TextView child = (TextView) cate.getChildAt(selectedcate1);
            child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
            child.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (selectedcate1 == 0) {
                lp.leftMargin = leftmargin * 4;
            } else {
                lp.leftMargin = leftmargin;
            }
            lp.rightMargin = rightmargin;
            child.setLayoutParams(lp);
            child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
            child.setTextColor(AppUtil.getResColor(R.color.cate1txtpre));
        }
    }

    /**
     * Works like precate1 on a secondary row, except that the selected entry keeps the normal text
     * size and gets its underline drawable back through AppUtil.setBottomDra, sized by
     * selectedcate2txtwidth.
     */
    void precate2(LinearLayout cate) {
        if (selectedcate2 != -1) {
            for (int i = 0; i < cate.getChildCount(); i++) {
                TextView child = (TextView) cate.getChildAt(i);
                child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                child.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    lp.leftMargin = leftmargin * 4;
                } else {
                    lp.leftMargin = leftmargin;
                }
                lp.rightMargin = rightmargin;
                child.setLayoutParams(lp);
                // Clears the underline left on a previously selected entry.
                child.setCompoundDrawables(null, null, null, null);
                child.setCompoundDrawablePadding(0);
                child.setTextColor(AppUtil.getResColor(R.color.Gray3_666666));
            }
            TextView child = (TextView) cate.getChildAt(selectedcate2);
            child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            child.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (selectedcate2 == 0) {
                lp.leftMargin = leftmargin * 4;
            } else {
                lp.leftMargin = leftmargin;
            }
            lp.rightMargin = rightmargin;
            child.setLayoutParams(lp);
            child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            child.setTextColor(AppUtil.getResColor(R.color.cate1txt));

            LogUtil.e("selectedcate311->>>" + selectedcate2txtwidth);
            AppUtil.setBottomDra(child, selectedcate2txtwidth, R.drawable.ic_cate2txtbgline, R.drawable.cate2bgline);

        }
    }

    //----------------------->http 请求
    @SuppressLint("ResourceType")
    private void requestCate() {
        Map<String, String> parmars = new HashMap<>();
        Map<String, String> data = new HashMap<>();
        parmars.put("saleState", saleState + "");
        parmars.put("page", page + "");
        parmars.put("limit", limit + "");
        data.put("data", parmars.toString());

        HttpUtil.getRequestString(getActivity(), "https://api.shop.example/api/cateloguenew?" + "saleState=" + saleState + "&" + "page=" + page + "&" + "limit=" + limit
                , new StringCallback() {

                    @Override
                    public void onError(Call call, Response response, Exception e, int id) {
                        LogUtil.e("home-cate-Exception-" + e);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // A catalogue response also re-arms the one-time error toast used by the
                        // goods requests.
                        shouerrortoast = true;

                        try {
                            CatelogueNewBean pageBean = new Gson().fromJson(response, CatelogueNewBean.class);
                            cateBean = pageBean;
                            seleted = new int[]{-1};
                            cataGuide(pageBean);
                        } catch (Exception e) {
                            LogUtil.e("home-requestCate-Exception-" + e);
                        }
                    }
                });

    }

    /**
     * Copies the response list into cate2list through a JSON round trip, so cate2list holds
     * objects separate from cateBean, then rebuilds both primary rows and attaches their
     * listeners. Any failure, such as a null bean before the first response, is logged and skips
     * the remaining steps.
     */
    private void cataGuide(CatelogueNewBean bean) {
        try {
            List<CatelogueNewBean.PageBean.ListBean> list = bean.getPage().getList();
            String json = new Gson().toJson(list);
            Type listType = new TypeToken<List<CatelogueNewBean.PageBean.ListBean>>() {
            }.getType();
            cate2list = new Gson().fromJson(json, listType);
            executeCate1init(fmCate1inLl);
            executeCate1init(fmCate1Ll);
            executeCate1Lis(fmCate1inLl);
            executeCate1Lis(fmCate1Ll);
        } catch (Exception e) {
            LogUtil.e("home-requestCate-Exception-" + e);
        }
    }

    /**
     * Attaches a click handler to each primary entry, then points the grid data at the first
     * primary's sub-categories and wires the secondary rows through fmCate2. An empty cate2list
     * makes get(0) throw, which cataGuide catches.
     */
    private void executeCate1Lis(LinearLayout cate1) {
        for (int i = 0; i < cate1.getChildCount(); i++) {
            int finalI = i;
            cate1.getChildAt(i).setOnClickListener(view -> {
                // A new primary drops the secondary pick, so precate2 skips restyling until the
                // next secondary click.
                selectedcate2 = -1;
                selectedcate1 = finalI;
                // Hides the overlay and cancels in-flight requests tied to the activity before the
                // new goods request is queued.
                handler.post(rcancleloading);
                HttpUtil.cancelRequest(getActivity());
                for (int j = 0; j < cate1.getChildCount(); j++) {
                    TextView child = (TextView) cate1.getChildAt(j);
                    child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                    child.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
                }
                TextView child = (TextView) cate1.getChildAt(finalI);
                child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
                child.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txtpre));
                seleted[0] = finalI;
                selected = finalI;

                // Index 0 sends an empty catalogue id, so the first primary entry means no
                // category filter; index 3, for example, sends the id of cate2list.get(3).
                catelogueIdg = seleted[0] == 0 ? "" : "" + cate2list.get(finalI).getCatelogueId() + "";
                brandg = "";
                appSpContent.edit().putString("catelogueIdg", catelogueIdg).apply();
                appSpContent.edit().putString("brandg", brandg).apply();
                // With IS_IMG_CATE false, runnableRequestGoods uses the in-memory catelogueIdg and
                // brandg just set rather than the stored copies.
                appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
                new Handler().postDelayed(() -> {
                    requestGoodsList2(size);
                }, 0);

                // Rebuilding the secondary rows drops the old views with their listeners, so
                // cate2click must run again on both rows.
                flashCate2(cate2list, finalI, fmCate2Ll);
                flashCate2(cate2list, finalI, fmCate2inLl);
                cate2click(cate2list, seleted, fmCate2Ll);
                cate2click(cate2list, seleted, fmCate2inLl);
                cateloguesBeanList = cate2list.get(finalI).getCatelogues();
                // Only an open grid is refreshed here; a closed one gets the new list when the
                // arrow opens it.
                if (swicth == true) {
                    fgHCateAda.setCateloguesBeans(cateloguesBeanList);

                }

            });
        }
        cateloguesBeanList = cate2list.get(0).getCatelogues();


        fmCate2(cate2list, seleted);

        cate2click(cate2list, seleted, fmCate2Ll);
        cate2click(cate2list, seleted, fmCate2inLl);

    }

    Runnable rcancleloading = new Runnable() {
        @Override
        public void run() {
            loadingLl.setVisibility(View.GONE);
        }
    };
    /**
     * Milliseconds between a goods response or failure and hiding the loading overlay.
     */
    final int delay = 1500;
    /**
     * Limits error toasts to one until a response arrives: the goods error paths toast only while
     * this is true and then clear it, and each response sets it again.
     */
    boolean shouerrortoast = true;

    /**
     * Runs on every cataGuide, but only the first call builds the secondary rows, from primary 0,
     * so later header switches keep the secondary rows and their current entries.
     */
    void fmCate2(List<CatelogueNewBean.PageBean.ListBean> list, int[] cate1Selection) {
        if (needRequestCate) {
            flashCate2(list, 0, fmCate2Ll);
            flashCate2(list, 0, fmCate2inLl);
        }
        needRequestCate = false;
        selected = cate1Selection[0];
        cate2click(list, cate1Selection, fmCate2Ll);
        cate2click(list, cate1Selection, fmCate2inLl);
    }

    /**
     * setOnClickListener replaces any earlier handler, so repeated calls do not stack handlers.
     * The holder array is read when an entry is clicked, not when the handler is attached.
     */
    void cate2click(List<CatelogueNewBean.PageBean.ListBean> list, int[] cate1Selection, LinearLayout cate2Ll) {
        for (int i = 0; i < cate2Ll.getChildCount(); i++) {
            int finalI = i;
            cate2Ll.getChildAt(i).setOnClickListener(view -> {
                handler.post(rcancleloading);
                HttpUtil.cancelRequest(getActivity());
                for (int k = 0; k < cate2Ll.getChildCount(); k++) {
                    TextView child = (TextView) cate2Ll.getChildAt(k);
                    child.setCompoundDrawables(null, null, null, null);
                    child.setCompoundDrawablePadding(0);
                    child.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
                }

                selectedcate2 = finalI;
                TextView child = (TextView) cate2Ll.getChildAt(finalI);
                // Measured width minus both horizontal paddings gives the text width for the
                // underline: a 130 px entry gives 130 - 32 - 32 = 66.
                selectedcate2txtwidth = child.getMeasuredWidth();
                selectedcate2txtwidth = selectedcate2txtwidth - catelrpadding - catelrpadding;
                // Stored so that a later grid click can highlight this same entry through
                // cate2imgcheckflash.
                appSpContent.edit().putInt("CATE_CHECK_BOT", finalI).apply();
                child.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                child.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
                AppUtil.setBottomDra(child, selectedcate2txtwidth, R.drawable.ic_cate2txtbgline, R.drawable.cate2bgline);


                // With a primary picked, a primary whose id reads "0" filters by brand only;
                // otherwise index 0 sends neither filter and any other index sends both the
                // primary id and this entry's name.
                if (cate1Selection[0] != -1) {
                    if ((list.get(cate1Selection[0]).getCatelogueId() + "").equals("0")) {
                        catelogueIdg = "";
                        brandg = list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                    } else {
                        catelogueIdg = cate1Selection[0] == 0 ? "" : "" + list.get(cate1Selection[0]).getCatelogueId();
                        brandg = cate1Selection[0] == 0 ? "" : list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                    }
                    appSpContent.edit().putString("catelogueIdg", catelogueIdg).apply();
                    appSpContent.edit().putString("brandg", brandg).apply();
                    appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
                    LogUtil.e("1cate2click->>>" + catelogueIdg + "--" + brandg);
                    new Handler().postDelayed(() -> {
                        requestGoodsList2(size);
                    }, 0);
                } else {
                    try {
                        if ((list.get(cate1Selection[0]).getCatelogueId() + "").equals("0")) {
                            catelogueIdg = "";
                            brandg = list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                        } else {
                            catelogueIdg = cate1Selection[0] == 0 ? "" : "" + list.get(cate1Selection[0]).getCatelogueId();
                            brandg = cate1Selection[0] == 0 ? "" : list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                        }
                        LogUtil.e("2cate2click-2>>>" + catelogueIdg + "--" + brandg);

                    } catch (Exception e) {

                    }

                    // With no primary category picked, the visible second row is the one built for
                    // the first primary category, so the brand name is read from list.get(0).
                    catelogueIdg = "";
                    brandg = (cate1Selection[0] == 0 ? "" : list.get(0).getCatelogues().get(finalI).getName()) + "";
                    appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
                    LogUtil.e("2cate2click-1>>>" + catelogueIdg + "--" + brandg);
                    appSpContent.edit().putString("catelogueIdg", catelogueIdg).apply();
                    appSpContent.edit().putString("brandg", brandg).apply();
                    new Handler().postDelayed(() -> {
                        requestGoodsList2(size);
                    }, 0);
                }


            });
        }
    }

    void flashCate2(List<CatelogueNewBean.PageBean.ListBean> list, int cate1Index, LinearLayout cate2Ll) {
        cate2Ll.removeAllViews();
        // An empty sub-category list hides the row instead of showing it blank; a non-empty one
        // shows it again. Only TextViews may be added, because every row walker casts its
        // children to TextView.
        if(list.get(cate1Index).getCatelogues().size()>0) {
            cate2Ll.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.get(cate1Index).getCatelogues().size(); i++) {
                // Views are built on the application context, so they take its theme rather than
                // the activity's.
                TextView catetv = new TextView(HflApplication.getAppContext());
                catetv.setText(list.get(cate1Index).getCatelogues().get(i).getName());
                catetv.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                catetv.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    lp.leftMargin = leftmargin * 4;
                } else {
                    lp.leftMargin = leftmargin;
                }
                lp.rightMargin = rightmargin;
                catetv.setLayoutParams(lp);
                catetv.setCompoundDrawables(null, null, null, null);
                catetv.setCompoundDrawablePadding(0);
                catetv.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
                cate2Ll.addView(catetv);
            }
        }else{
            cate2Ll.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one primary row from cate2list with one TextView per entry and leaves entry 0 in
     * the selected style; with an empty list the row stays empty and nothing is highlighted.
     */
    private void executeCate1init(LinearLayout cate1Ll) {
        cate1Ll.removeAllViews();
        for (int i = 0; i < cate2list.size(); i++) {
            TextView catetv = new TextView(HflApplication.getAppContext());
            catetv.setText(cate2list.get(i).getName());
            catetv.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            catetv.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                lp.leftMargin = leftmargin * 4;
            } else {
                lp.leftMargin = leftmargin;
            }
            lp.rightMargin = rightmargin;
            catetv.setLayoutParams(lp);
            catetv.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            catetv.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
            cate1Ll.addView(catetv);

            // Runs on every pass of the loop, so child 0 is restyled each time; only its final
            // state matters.
            TextView catet = (TextView) cate1Ll.getChildAt(0);
            catet.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
            catet.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txtpre));
        }
    }

    /**
     * Startup goods load without category filters; unlike runnableRequestGoods it does not show
     * the overlay, set totalgoods or reopen the header.
     */
    private void requestGoodsList(int limit) {
        HttpUtil.getRequestString(getActivity(), "https://api.shop.example/api/commodity?" + " &page=1&limit=" + limit, new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("home-goodslist-Exception-" + e);
                // Only the first failure in a row shows a toast.
                if (shouerrortoast)
                    ToastUtil.showResError();
                shouerrortoast = false;
                handler.postDelayed(rcancleloading, delay);

            }

            @Override
            public void onResponse(String response, int id) {
                // Set before parsing, so a parse failure still gets its toast.
                shouerrortoast = true;
                handler.postDelayed(rcancleloading, delay);
                try {
                    GoodsListBean bean = new Gson().fromJson(response, GoodsListBean.class);
                    List<GoodsListBean.PageBean.ListBean> list = bean.getPage().getList();
                    String json = new Gson().toJson(list);
                    Type listType = new TypeToken<List<GoodsListBean.PageBean.ListBean>>() {
                    }.getType();
                    List<GoodsListBean.PageBean.ListBean> listBeanList = new Gson().fromJson(json, listType);
                    goodsnum = listBeanList.size();
                    goodslistada.setGoodslist(listBeanList);
                } catch (Exception e) {
                    if (shouerrortoast)
                        ToastUtil.showResError();
                    shouerrortoast = false;

                }

            }
        });
    }


    //------------>initdata
    private void initData() {
        // Every later method reads preferences through this field, so nothing that touches it may
        // run before initData.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);
        userid = appSpContent.getString("WX_USER_ID", "");

        // Goods items are sized to 45% of the screen width, e.g. 486 px on a 1080 px screen, two
        // per row.
        goodslistada = new MineGoodsListAda(getActivity(), getContext(), goodslist, (int) (AppUtil.getWsWidth() * 0.45));
        fm_rcv.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        fm_rcv.setAdapter(goodslistada);

        // Leaves all scrolling to the outer ScrollView so its listener sees the full offset.
        fm_rcv.setNestedScrollingEnabled(false);
        fm_rcv.requestFocus();
        fm_rcv.setFocusable(false);

        //全部分类
        fgHCateAda = new FgHCateAda(getContext(), cateloguesBeanList);
        fgHCateAda.setHasStableIds(true);
        fmciRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        fmciRv.setAdapter(fgHCateAda);

        //吸顶全部分类
        fmciinRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        fmciinRv.setAdapter(fgHCateAda);


        // Queues the startup goods and catalogue requests on the fragment's handler.
        handler.post(runnable);
        fmShowCateImgIv.setOnClickListener(this);
        fmShowCateImginIv.setOnClickListener(this);

        handler.post(runnable);

        // Only load-more is enabled; pulling down does nothing.
        fm_srl.setEnableRefresh(false);
        fm_srl.setEnableLoadMore(true);
        // Loading is deferred to a new message so the listener returns first.
        fm_srl.setOnLoadMoreListener((refreshLayout) -> {
            new Handler().postDelayed(() -> {
                loadmore(refreshLayout);
            }, 0);
        });

    }

    /**
     * Widens the page-one request by 10 instead of asking for a next page: 20, then 30, then 40.
     * It stops with a toast once the last response held every item the server counts, unless that
     * count is 0. refresh is first re-synced with the header's actual visibility.
     */
    void loadmore(RefreshLayout refreshLayout) {
        refresh = fmHeaderLl.getVisibility() == View.VISIBLE;
        HttpUtil.cancelRequest(getActivity());
        // Filters come from the in-memory fields, as after a primary or secondary click.
        appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
        if (goodsnum == totalgoods && totalgoods != 0) {
            ToastUtil.show(getActivity(), "没有更多了");
        } else {
            size = size + 10;
            requestGoodsList2(size);
        }
        // Ends the load-more indicator after 1000 ms whether or not a request was sent.
        refreshLayout.finishLoadMore(1000);
    }

    /**
     * Clears all underlines and selected colours in one secondary row, then colours one entry. An
     * index with no child makes getChildAt return null, and the exception that follows is
     * swallowed, leaving no entry coloured.
     */
    void cate2imgcheckflash(int position, LinearLayout cate2Ll) {
        for (int k = 0; k < cate2Ll.getChildCount(); k++) {
            TextView child = (TextView) cate2Ll.getChildAt(k);
            child.setCompoundDrawables(null, null, null, null);
            child.setCompoundDrawablePadding(0);
            child.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
        }
        try {
            // the stored bottom selection wins over the clicked position
            TextView textviewcheck = (TextView) cate2Ll.getChildAt(appSpContent.getInt("CATE_CHECK_BOT", -1) != -1 ? appSpContent.getInt("CATE_CHECK_BOT", -1) : position);
            textviewcheck.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textviewcheck.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
        } catch (Exception e) {

        }
    }

    /**
     * Grid of sub-category images for the current primary. Picking one closes the grid, shows the
     * secondary rows again and requests goods filtered by that sub-category.
     */
    protected class FgHCateAda extends RecyclerView.Adapter<FgHCateAda.ViewHolder> {

        public Context context;

        public LayoutInflater inflater;
        List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeans;

        public FgHCateAda(Context context, List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeans) {
            this.context = context;
            this.cateloguesBeans = cateloguesBeans;
            inflater = LayoutInflater.from(context);
        }

        /**
         * Swaps the list reference and redraws every grid using this adapter.
         */
        public void setCateloguesBeans(List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeans) {
            this.cateloguesBeans = cateloguesBeans;
            notifyDataSetChanged();
        }

        private View view;
        private ViewHolder viewHolder;

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null parent, so the layout_ attributes on the item root are not
            // applied; the inner box is sized in onBindViewHolder instead.
            view = inflater.inflate(R.layout.item_cate2_img, null);
            viewHolder = new ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
            // Image box is 15% of the screen width wide and 5% high, e.g. 162 by 54 px on a 1080
            // px screen.
            double hh = AppUtil.getWsWidth() * 0.05;
            double wh = AppUtil.getWsWidth() * 0.15;
            ViewGroup.LayoutParams layoutParams = holder.ic2iLl.getLayoutParams();
            layoutParams.height = (int) hh;
            layoutParams.width = (int) wh;
            holder.ic2iLl.setLayoutParams(layoutParams);
            String icon = cateloguesBeans.get(position).getUnlogo();
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), icon, holder.ic2iIv);
            holder.ic2iTv.setText(cateloguesBeans.get(position).getName());


            // The handler is set on each bind and captures position, which must still match the
            // list at click time.
            holder.ic2i_rl.setOnClickListener(view -> {
                handler.post(rcancleloading);
                HttpUtil.cancelRequest(getActivity());

                fmci_rl.setVisibility(View.GONE);
                fmci_inrl.setVisibility(View.GONE);
                fmciTv.setVisibility(View.GONE);
                fmciinTv.setVisibility(View.GONE);
                fmShowCateImgV.setVisibility(View.GONE);
                fmShowCateImginV.setVisibility(View.GONE);

                fm_cate2_hsv.setVisibility(View.VISIBLE);
                fm_cate2_inhsv.setVisibility(View.VISIBLE);
                swicth = false;

                // Runs before CATE_CHECK_BOT is cleared below, so a secondary entry picked earlier
                // stays highlighted; the grid position picks the entry only when none is stored.
                cate2imgcheckflash(position, fmCate2Ll);
                cate2imgcheckflash(position, fmCate2inLl);
                LogUtil.e("position-" + position);
                // With a primary picked, index 0 sends no filters and any other index sends the
                // primary's id and this item's name; without one only the name is sent.
                // IS_IMG_CATE true makes runnableRequestGoods read these filters from preferences,
                // because the catelogueIdg and brandg fields are not set here.
                if (selected != -1) {
                    appSpContent.edit().putInt("CATE_CHECK_BOT", -1).apply();
                    String catelog = (selected == 0 ? "" : "" + cate2list.get(selected).getCatelogueId() + "");
                    String brand = selected == 0 ? "" : cateloguesBeans.get(position).getName();
                    LogUtil.e("onBindViewHolder1-" + catelog + "-" + brand);
                    appSpContent.edit().putBoolean("IS_IMG_CATE", true).apply();
                    appSpContent.edit().putString("catelogueIdg", catelog).apply();
                    appSpContent.edit().putString("brandg", brand).apply();
                    new Handler().postDelayed(() -> {
                        requestGoodsList2(size);
                    }, 0);

                } else {
                    appSpContent.edit().putInt("CATE_CHECK_BOT", -1).apply();
                    String brand = (selected == 0 ? "" : cateloguesBeans.get(position).getName()) + "";
                    LogUtil.e("onBindViewHolder2-" + "-" + brand);
                    appSpContent.edit().putBoolean("IS_IMG_CATE", true).apply();
                    appSpContent.edit().putString("catelogueIdg", "").apply();
                    appSpContent.edit().putString("brandg", brand).apply();
                    new Handler().postDelayed(() -> {
                        requestGoodsList2(size);
                    }, 0);
                }


            });
        }

        @Override
        public int getItemCount() {
            return cateloguesBeans.size();
        }

        /**
         * Fields are filled by FgMine$FgHCateAda$ViewHolder_ViewBinding through ButterKnife.bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.ic2i_rl)
            RelativeLayout ic2i_rl;

            @BindView(R.id.ic2i_Ll)
            LinearLayout ic2iLl;
            @BindView(R.id.ic2i_iv)
            ImageView ic2iIv;
            @BindView(R.id.ic2i_tv)
            TextView ic2iTv;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Refreshed from preferences in clickGo before each page launch.
     */
    String token = "none";
    String userid = "none";
    /**
     * Server item count from the last filtered goods response; 0 until one arrives.
     */
    int totalgoods = 0;
    /**
     * Current goods filters; an empty string means no filter on that field.
     */
    private String catelogueIdg = "";
    private String brandg = "";
    /**
     * Limit handed from requestGoodsList2 to rgoods; it is read when the runnable runs, so the
     * latest value wins.
     */
    int changesize = 10;
    Runnable rgoods = () -> {
        runnableRequestGoods(changesize);
    };

    /**
     * Entry point for every filtered goods load; the limit is parked in changesize because the
     * posted runnable takes no argument.
     */
    private void requestGoodsList2(int limit) {
        this.changesize = limit;
        handler.post(rgoods);
    }

    Runnable rloading = new Runnable() {
        @Override
        public void run() {
            loadingLl.setVisibility(View.VISIBLE);
        }
    };

    /**
     * Requests page one with tier 3, the given limit and the current filters, with the brand
     * passed through CodeUTF8String.getUTF8XMLString. The response replaces the whole goods list
     * and sets totalgoods for loadmore.
     */
    private void runnableRequestGoods(int limit) {
        // Grid picks store their filters only in preferences, so they are loaded into the fields
        // here.
        if (appSpContent.getBoolean("IS_IMG_CATE", false)) {
            catelogueIdg = appSpContent.getString("catelogueIdg", catelogueIdg);
            brandg = appSpContent.getString("brandg", brandg);
        }
        // Posted rather than run, so it lands after any overlay hide the click already queued.
        handler.post(rloading);
        LogUtil.e("home-goodslist-params-catelogueIdg-brandg-runnableRequestGoods-" + catelogueIdg + "--" + brandg);

        HttpUtil.getRequestString(getActivity(), "https://api.shop.example/api/commodity?" + "tier=3&page=1" + "&limit=" + limit
                + "&catelogueId=" + catelogueIdg + "&brand=" + CodeUTF8String.getUTF8XMLString(brandg), new StringCallback() {

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // Failures only hide the overlay after the delay, with no toast.
                handler.postDelayed(rcancleloading, delay);

            }

            @Override
            public void onResponse(String response, int id) {
                shouerrortoast = true;
                try {
                    GoodsListBean bean = new Gson().fromJson(response, GoodsListBean.class);
                    totalgoods = bean.getPage().getTotalCount();
                    List<GoodsListBean.PageBean.ListBean> list = bean.getPage().getList();
                    String json = new Gson().toJson(list);
                    Type listType = new TypeToken<List<GoodsListBean.PageBean.ListBean>>() {
                    }.getType();
                    List<GoodsListBean.PageBean.ListBean> listBeanList = new Gson().fromJson(json, listType);
                    LogUtil.e("home-cate-response-size-" + listBeanList.size());
                    goodsnum = listBeanList.size();
                    // Scrolling is ignored below 6 goods, so a short result must reopen the header
                    // here or the pinned copy would stay up.
                    if (goodsnum <= 5) {
                        isOpenHeaderContent(false);
                    }
                    if (goodsnum == 0) {
                        ToastUtil.show0("没有更多了");
                    }
                    goodslistada.setGoodslist(listBeanList);
                } catch (Exception e) {
                    if (shouerrortoast)
                        ToastUtil.showResError();
                    shouerrortoast = false;
                }
                // Runs after both success and parse failure.
                handler.postDelayed(rcancleloading, delay);
            }
        });
    }

    /**
     * Refreshes the user header from stored login data; a unionid longer than 10 characters counts
     * as logged in and shows the round avatar and nickname.
     */
    @Override
    public void onResume() {
        super.onResume();
        unionid = appSpContent.getString("WX_UNIONID", "");
        if (unionid != null && unionid.length() > 10) {
            fmUserUnloginLl.setVisibility(View.GONE);
            fmUserLoginLl.setVisibility(View.VISIBLE);
            GlideLoadUtils.loadCircleImage(getActivity(), appSpContent.getString("WX_HEADIMGURL", ""), 0, fmUserHeadIv);
            fmUserHeadTv.setText(appSpContent.getString("WX_NICKNAME", ""));
        } else {
            fmUserUnloginLl.setVisibility(View.VISIBLE);
            fmUserLoginLl.setVisibility(View.GONE);
        }
    }

    /**
     * Repeats the onResume header refresh each time the tab is shown again, and records this tab
     * under IN_TAB_HIDE_APP.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.MINE_FG).apply();
            unionid = appSpContent.getString("WX_UNIONID", "");

            if (unionid != null && unionid.length() > 10) {
                fmUserUnloginLl.setVisibility(View.GONE);
                fmUserLoginLl.setVisibility(View.VISIBLE);
                GlideLoadUtils.loadCircleImage(getActivity(), appSpContent.getString("WX_HEADIMGURL", ""), 0, fmUserHeadIv);
                fmUserHeadTv.setText(appSpContent.getString("WX_NICKNAME", ""));
            } else {
                fmUserUnloginLl.setVisibility(View.VISIBLE);
                fmUserLoginLl.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The right icon's ids, bttb_r_img_iv and bttb_r_img_ll, lead to the settings screen in
     * clickGo.
     */
    private void setTitle1() {
        fmBttb.setBttbCenTxtTvColor(getResources().getColor(R.color.Black_000000));
        fmBttb.setBttbCenTxtTv(getResources().getString(R.string.mine));
        fmBttb.setBttbRImgIvVisi(View.VISIBLE);
        fmBttb.setBttbRImgIvImgBgDraw(AppUtil.getResDraw(R.drawable.ic_setting));
    }

    /**
     * Stored phone number; empty means the account still has to bind a phone.
     */
    private String mobile = "";

    /**
     * The two arrow ids toggle the sub-category grid, and every other id goes through the login
     * check in otherroad. Opening hides the secondary rows and closing shows them again; both
     * refresh the grid from the selected primary, or, with none picked, from the list
     * executeCate1Lis last set, which is primary 0's.
     */
    @Override
    @OnClick({R.id.user_login_tv, 2131165493, 2131165494, R.id.fm_sell_ll, R.id.fm_buy_ll, R.id.fm_coupon_ll, R.id.fm_approve_ll, R.id.fm_indent_online_ll, R.id.fm_my_search_warranty_ll, R.id.bttb_r_img_iv, R.id.bttb_r_img_ll, R.id.fm_show_cate_img_iv, R.id.fm_show_cate_img_iniv, R.id.fm_attention_ll, R.id.fm_collect_ll, R.id.fm_balance_ll, R.id.fm_invite_ll})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fm_show_cate_img_iniv:
            case R.id.fm_show_cate_img_iv:
                if (swicth == true) {
                    // 360 degrees looks the same as 0, undoing the 180 degree turn.
                    fmShowCateImgIv.setRotation(360);
                    fmShowCateImginIv.setRotation(360);
                    fmci_rl.setVisibility(View.GONE);
                    fmci_inrl.setVisibility(View.GONE);
                    fmciTv.setVisibility(View.GONE);
                    fmciinTv.setVisibility(View.GONE);
                    fmShowCateImgV.setVisibility(View.GONE);
                    fmShowCateImginV.setVisibility(View.GONE);
                    fm_cate2_hsv.setVisibility(View.VISIBLE);
                    fm_cate2_inhsv.setVisibility(View.VISIBLE);
                    fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    if (selectedcate1 != -1) {
                        cateloguesBeanList = cate2list.get(selectedcate1).getCatelogues();
                        fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    }
                    swicth = false;
                } else {
                    swicth = true;
                    fmShowCateImgIv.setRotation(180);
                    fmShowCateImginIv.setRotation(180);

                    fmci_rl.setVisibility(View.VISIBLE);
                    fmci_inrl.setVisibility(View.VISIBLE);
                    fmciTv.setVisibility(View.VISIBLE);
                    fmciinTv.setVisibility(View.VISIBLE);
                    fmShowCateImgV.setVisibility(View.VISIBLE);
                    fmShowCateImginV.setVisibility(View.VISIBLE);
                    fm_cate2_hsv.setVisibility(View.GONE);
                    fm_cate2_inhsv.setVisibility(View.GONE);
                    fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    if (selectedcate1 != -1) {
                        cateloguesBeanList = cate2list.get(selectedcate1).getCatelogues();
                        fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    }
                }


                break;
            default:
                otherroad(view);
        }

    }

    /**
     * Only a logged-in user with a stored phone reaches clickGo. Logged in without a phone opens
     * phone binding; otherwise the login screen opens with MINE_FG passed as MainAty.
     */
    private void otherroad(View view) {
        unionid = appSpContent.getString("WX_UNIONID", "");
        mobile = appSpContent.getString("USER_PHONE", "");
        if (AppUtil.IsLogin(unionid) && !mobile.equals("")) {
            LogUtil.e("click-tocart-" + unionid);

            clickGo(view);
        } else if (AppUtil.IsLogin(unionid)) {
            if (mobile.equals("")) {
                intent = new Intent(HflApplication.getAppContext(), BindPhoneNumberAty.class);
                startActivity(intent);
            } else {
                LogUtil.e("click-tologin-" + unionid);
                intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
                intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
                startActivity(intent);
            }

        } else {
            LogUtil.e("click-tologin-" + unionid);
            intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
            intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
            startActivity(intent);
        }
    }

    /**
     * Token and user id are read fresh, so a login since the last click is used; the web pages get
     * them as the userId and token query values.
     */
    private void clickGo(View view) {
        token = appSpContent.getString("WX_TOKEN", "");
        userid = appSpContent.getString("WX_USER_ID", "");

        switch (view.getId()) {
            // These four entries only show a not-yet-open toast.
            case R.id.fm_invite_ll:
            case R.id.fm_approve_ll:

            case R.id.fm_collect_ll:

            case R.id.fm_attention_ll:
                ToastUtil.show0("暂未开放");
                break;
            case R.id.bttb_r_img_iv:
            case R.id.bttb_r_img_ll:
                intent = new Intent(HflApplication.getAppContext(), SettingAty.class);
                startActivity(intent);
                break;
            case R.id.fm_buy_ll:
                intent = new Intent(HflApplication.getAppContext(), WebViewAty.class);
                LogUtil.e("FgMine-mybuy-url-https://m.shop.example/#/OderList?userId=" + userid);
                intent.putExtra("url", "https://m.shop.example/#/OderList?userId=" + userid + "&token=" + token);
                intent.putExtra("title", AppUtil.getResStr(R.string.my_buy));
                startActivity(intent);
                break;
            case R.id.fm_sell_ll:
                intent = new Intent(HflApplication.getAppContext(), WebViewAty.class);
                LogUtil.e("FgMine-my-sell-url-https://m.shop.example/#/sellOrderList?userId=" + userid);

                intent.putExtra("url", "https://m.shop.example/#/sellOrderList?userId=" + userid + "&token=" + token);
                intent.putExtra("title", AppUtil.getResStr(R.string.my_sell));
                startActivity(intent);
                break;
            case R.id.fm_coupon_ll:
                intent = new Intent(HflApplication.getAppContext(), WebViewAty.class);
                LogUtil.e("FgMine-mybuy-url-https://m.shop.example/#/couponList?userId=" + userid);
                intent.putExtra("url", "https://m.shop.example/#/couponList?userId=" + userid + "&token=" + token);
                intent.putExtra("title", AppUtil.getResStr(R.string.my_coupon));
                startActivity(intent);
                break;
            case R.id.fm_balance_ll:
                intent = new Intent(HflApplication.getAppContext(), WebViewAty.class);
                LogUtil.e("FgMine-mybuy-url-https://m.shop.example/#/balance?userId=" + userid);
                intent.putExtra("url", "https://m.shop.example/#/balance?userId=" + userid + "&token=" + token);
                intent.putExtra("title", AppUtil.getResStr(R.string.my_banlance));
                startActivity(intent);
                break;
            case R.id.fm_indent_online_ll:
                Intent intent = new Intent(HflApplication.getAppContext(), WebViewPhotoAty.class);
                intent.putExtra("MainAty", HttpUrlConstants.MINE_FG);
                startActivity(intent);
                break;
            case R.id.fm_my_search_warranty_ll:
                // Opens a mini program page through gotominiApp2.
                gotominiApp2("/pages/search/search");
                break;
            case R.id.user_login_tv:
                this.intent = new Intent(HflApplication.getAppContext(), WxLoginActivity.class);
                startActivity(this.intent);
                break;
            default:
                break;
        }

    }

    /**
     * Builds an IWXAPI for the app id and sends a launch request for the released build of a mini
     * program at the given path.
     */
    private void gotominiApp(String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID"; // 填小程序原始id
        req.path = path;                 ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

    /**
     * Differs from gotominiApp only in the mini program user name it targets.
     */
    private void gotominiApp2(String path) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINIPROGRAM_ID_2"; // 填小程序原始id
        req.path = path;                 ////拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }

}

/*
 * Home tab fragment that shows a banner carousel, two levels of category strips, a subcategory
 * image grid and a goods list. Each strip level exists twice, once in the full header and once in
 * a pinned copy. onCreateView binds the views and posts an initial load of banner, categories and
 * goods. A category response passes through cataGuide, which builds the first-level strips, then
 * the second-level strips, and wires their click listeners. Strip and grid clicks store the
 * filters catelogueIdg and brandg in fields and in the "Sp_Content" preferences, then post rgoods
 * to fetch filtered goods. Scrolling past the header swaps in the pinned copy, and
 * precate1/precate2 restyle the current selection on it.
 */
package com.jalvera.heifengli.module.home;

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
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.application.HflApplication;
import com.jalvera.heifengli.application.HttpUrlConstants;
import com.jalvera.heifengli.base.BaseFg;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.jalvera.heifengli.utils.AppUtil;
import com.jalvera.heifengli.utils.CodeUTF8String;
import com.jalvera.heifengli.utils.GlideLoadUtils;
import com.jalvera.heifengli.utils.HttpUtil;
import com.jalvera.heifengli.utils.LogUtil;
import com.jalvera.heifengli.utils.ToastUtil;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

@SuppressLint("ValidFragment")
public class FgHome extends BaseFg implements View.OnClickListener {
    @BindView(R.id.xbanner)
    XBanner xBanner;
    @BindView(R.id.new_scale_ll)
    LinearLayout newScaleLl;
    @BindView(R.id.loading_hll)
    LinearLayout loadingLl;
    private String fragmentText;

    @BindView(R.id.fh_cate1_ll)
    LinearLayout fhCate1Ll;
    @BindView(R.id.fh_cate2_ll)
    LinearLayout fhCate2Ll;
    @BindView(R.id.fh_cate1_inll)
    LinearLayout fhCate1inLl;
    @BindView(R.id.fh_cate2_inll)
    LinearLayout fhCate2inLl;
    @BindView(R.id.fh_cate2_hsv)
    HorizontalScrollView fh_cate2_hsv;
    @BindView(R.id.fh_cate2_inhsv)
    HorizontalScrollView fh_cate2_inhsv;
    @BindView(R.id.fh_cate_include_ll)
    LinearLayout fhCateIncludeLl;
    @BindView(R.id.fh_rcv)
    RecyclerView fhRcv;
    @BindView(R.id.fh_header_ll)
    LinearLayout fhHeaderLl;
    @BindView(R.id.fh_title_ll)
    LinearLayout fhTitleLl;
    @BindView(R.id.fh_cate_ll)
    LinearLayout fhCateLl;
    @BindView(R.id.fh_show_cate_img_v)
    View fhShowCateImgV;
    @BindView(R.id.fh_show_cate_img_iniv)
    ImageView fhShowCateImginIv;
    @BindView(R.id.fh_show_cate_img_inv)
    View fhShowCateImginV;
    @BindView(R.id.fh_show_cate_img_iv)
    ImageView fhShowCateImgIv;
    @BindView(R.id.fhci_rl)
    RelativeLayout fhci_rl;
    @BindView(R.id.fhci_inrl)
    RelativeLayout fhci_inrl;
    @BindView(R.id.fhci_rv)
    RecyclerView fhciRv;
    @BindView(R.id.fhci_inrv)
    RecyclerView fhciinRv;
    @BindView(R.id.fhci_tv)
    TextView fhciTv;
    @BindView(R.id.fhci_intv)
    TextView fhciinTv;
    @BindView(R.id.fh_sv)
    ScrollView fhSv;
    @BindView(R.id.fh_to_top_fl)
    FrameLayout fh_to_top_fl;
    @BindView(R.id.fhs_rl)
    RelativeLayout fhsrl;
    @BindView(R.id.fh_loading)
    SpinKitView fh_loading;
    @BindView(R.id.fh_old2new_iv)
    ImageView fh_old2new_iv;
    @BindView(R.id.fh_srl)
    SmartRefreshLayout fh_srl;
    LinearLayout fhht5n2sigmll;
    LinearLayout fhht5n2oodll;
    LinearLayout fhht5n2poll;
    LinearLayout fhht5n2fdll;
    LinearLayout fhht5n2psll;
    /**
     * A single adapter instance backs both subcategory grids, so a setCateloguesBeans call
     * refreshes the header grid and the pinned grid together.
     */
    FgHCateAda fgHCateAda;
    /**
     * Holds the keys catelogueIdg, brandg, IS_IMG_CATE, CATE_CHECK_BOT and IN_TAB_HIDE_APP. These
     * carry filter state between the grid adapter and the goods request.
     */
    private SharedPreferences appSpContent;
    Intent intent;
    private List<GoodsListBean.PageBean.ListBean> goodslist = new ArrayList<>();
    HomeGoodsListAda goodslistada;
    /**
     * First-level entries, each holding its second-level list in getCatelogues. executeCate1init
     * adds one TextView per entry in the same order, so a child index in fhCate1Ll or fhCate1inLl
     * is also an index into this list.
     */
    private List<CatelogueNewBean.PageBean.ListBean> cate2list = new ArrayList<>();
    /**
     * A one-element array used as a mutable cell. cate2click listeners keep a reference to it, so
     * a later first-level click changes what they read. Each category response replaces it with a
     * new {-1} array.
     */
    int[] seleted;
    /**
     * The list shown in the subcategory grid. It is reassigned to the getCatelogues list of the
     * first-level entry in use.
     */
    private List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeanList = new ArrayList<>();
    private int saleState = 1;
    private int page = 1;
    private int pageg = 1;
    private int limit = 1000;
    /**
     * The goods limit. loadmore adds 10 before each call, so 20 becomes 30, then 40. Every request
     * asks for page 1 with the larger limit, so the whole list is fetched again from the start.
     */
    private int size = 20;
    /**
     * Sent as the catelogueId and brand query values of the filtered goods request.
     * Pull-to-refresh resets both to empty.
     */
    private String catelogueIdg = "";
    private String brandg = "";
    /**
     * Copy of seleted[0] that the grid click handler reads. It stays -1 until a first-level strip
     * item is tapped.
     */
    private int selected = -1;
    private RecyclerViewSkeletonScreen skeletonScreen;

    /**
     * Pixel values for setTextSize, setPadding and the margins of every strip item. The first
     * child of a strip gets leftmargin * 4, so 40 px instead of 10.
     */
    int catetextsize = 10;
    int catelrpadding = 32;
    int catetbpadding = 8;
    int leftmargin = 10;
    int rightmargin = 5;

    /**
     * Item count of the latest goods response. loadmore compares it with totalgoods, and the
     * scroll listener only reacts when it is at least 5.
     */
    int goodsnum = 0;
    /**
     * Last parsed category response. cataGuide runs on it again whenever the header collapses or
     * reopens.
     */
    CatelogueNewBean cateBean;
    /**
     * Posted to handler so that visibility changes run on the main looper. The hiding counterpart
     * is mostly posted with the 1500 ms delay after a response.
     */
    Runnable rloading = new Runnable() {
        @Override
        public void run() {
            loadingLl.setVisibility(View.VISIBLE);
        }
    };
    Runnable rcancleloading = new Runnable() {
        @Override
        public void run() {
            loadingLl.setVisibility(View.GONE);
        }
    };
    private ViewSkeletonScreen skeletonScreenv;
    /**
     * With 0, each skeleton's hide is posted without a delay, so it runs on the next pass of the
     * looper after show.
     */
    int skeledelay = 0;

    public FgHome(String text) {
        fragmentText = text;
    }

    public FgHome() {
    }

    /**
     * Puts the string resource R.string.cart under the "id" argument. The text given here only
     * reaches the fragmentText field through the constructor.
     */
    public static FgHome newInstance(String text) {
        FgHome fgHome = new FgHome(text);
        Bundle bundle = new Bundle();
        bundle.putString("id", HflApplication.getAppContext().getResources().getString(R.string.cart));
        fgHome.setArguments(bundle);
        return fgHome;
    }

    /**
     * ButterKnife.bind must come first because initView and the listener setup methods use the
     * bound fields. initView also posts the first banner, category and goods requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_home, container, false);
        ButterKnife.bind(this, v);
        initView(v);
        initbanbot2(v);
        refreshListener();
        changeHeader();
        return v;
    }

    /**
     * Milliseconds to wait after a goods response or error before hiding the loading row.
     */
    final int delay = 1500;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler();
    /**
     * The initial load. Banner and categories are posted to run later, while goods are requested
     * at once with the current size.
     */
    private Runnable runnable = () -> {
        new Handler().postDelayed(() -> requestBanner(), 0);
        new Handler().postDelayed(() -> requestCate(), 0);
        requestGoodsList(size);
    };

    /**
     * Pull-to-refresh puts the category UI and filters back to their start state and fetches
     * everything again. Load-more goes through loadmore.
     */
    private void refreshListener() {
        fh_srl.setEnableRefresh(true);
        fh_srl.setEnableLoadMore(true);
        fh_srl.setOnRefreshListener(refreshLayout -> {
            // Marks the full header as shown, which is the state changeHeader2 expects at the top
            // of the list.
            refresh = true;
            HttpUtil.cancelRequest(getActivity());
            handler.post(rloading);
            // Clearing both selections makes precate1 and precate2 skip their restyle, so the
            // strips keep the default look that Cate1initbg and Cate2initbg apply.
            selectedcate1 = -1;
            selectedcate2 = -1;
            Cate1initbg(fhCate1inLl);
            Cate1initbg(fhCate1Ll);
            Cate2initbg(fhCate2Ll);
            Cate2initbg(fhCate2inLl);
            // Clears the stored filters as well, so a later goods request with IS_IMG_CATE still
            // set copies empty values back into the fields instead of an old grid pick.
            appSpContent.edit().putString("catelogueIdg", "").apply();
            appSpContent.edit().putString("brandg", "").apply();
            catelogueIdg = "";
            brandg = "";
            requestBanner();
            // Set before requestCate so that fhCate2 rebuilds the second-level strips from
            // first-level index 0 when the response arrives.
            needRequestCate = true;
            requestCate();
            requestGoodsList(size);
            // Closes the refresh indicator after one second, whether or not the requests have
            // finished.
            refreshLayout.finishRefresh(1000);
        });
        fh_srl.setOnLoadMoreListener(refreshLayout -> {
            new Handler().postDelayed(() -> {

                loadmore(refreshLayout);
            }, 0);
        });

    }

    /**
     * Asks for 10 more goods with the current filters, unless the last response already held every
     * item.
     */
    void loadmore(RefreshLayout refreshLayout) {
        // With refresh false, the next scroll event that lands at or above the header threshold
        // runs isOpenHeaderContent(true).
        refresh = false;
        HttpUtil.cancelRequest(getActivity());
        // With IS_IMG_CATE false, runnableRequestGoods keeps the fields catelogueIdg and brandg
        // and does not reload them from preferences.
        appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
        // goodsnum is the size of the last response and totalgoods the server's total count. With
        // a total of 35 and a size of 20: the request for 30 returns 30, which differs from 35, so
        // the next one asks for 40; it returns 35, and then the "no more" toast is shown.
        if (goodsnum != totalgoods) {
            requestGoodsList2(size += 10);
        } else {
            ToastUtil.show(getActivity(), "没有更多了");
        }
        refreshLayout.finishLoadMore(1000);
    }

    /**
     * Puts a first-level strip back in its unselected style, then highlights child 0 with the
     * larger size and the highlight color.
     */
    void Cate1initbg(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView textView = (TextView) layout.getChildAt(i);
            textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                mLayoutParams.leftMargin = leftmargin * 4;
            } else {
                mLayoutParams.leftMargin = leftmargin;
            }
            mLayoutParams.rightMargin = rightmargin;
            textView.setLayoutParams(mLayoutParams);
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
        }
        // An empty strip has no child 0; the resulting exception is caught, which leaves the strip
        // empty.
        try {
            TextView textView = (TextView) layout.getChildAt(0);
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
            textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txtpre));
        } catch (Exception e) {

        }
    }

    private void initbanbot2(View v) {
        fhht5n2sigmll = v.findViewById(R.id.fh_ht5n2_sigm_ll);
        fhht5n2oodll = v.findViewById(R.id.fh_ht5n2_ood_ll);
        fhht5n2poll = v.findViewById(R.id.fh_ht5n2_po_ll);
        fhht5n2fdll = v.findViewById(R.id.fh_ht5n2_fd_ll);
        fhht5n2psll = v.findViewById(R.id.fh_ht5n2_ps_ll);
        fhht5n2sigmll.setOnClickListener(this);
        fhht5n2oodll.setOnClickListener(this);
        fhht5n2poll.setOnClickListener(this);
        fhht5n2fdll.setOnClickListener(this);
        fhht5n2psll.setOnClickListener(this);
    }

    private void initView(View v) {

        // This must run before any listener that reads or writes the filter keys.
        appSpContent = HflApplication.getAppContext().getSharedPreferences("Sp_Content", Context.MODE_PRIVATE);

        ScaleAnimation scaleAnimation = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.new_scale);
        newScaleLl.startAnimation(scaleAnimation);
        ScaleAnimation scaleAnimation2 = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.old2new);
        fh_old2new_iv.startAnimation(scaleAnimation2);
        skeleton(v);

        // Goods images are 30% of the screen width on each side, so 324 x 324 px on a 1080 px wide
        // screen.
        goodslistada = new HomeGoodsListAda(getActivity(),getContext(), goodslist, (int) (AppUtil.getWsWidth() * 0.3), (int) (AppUtil.getWsWidth() * 0.3));
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        fhRcv.setLayoutManager(mLayoutManager);
        fhRcv.setAdapter(goodslistada);
        // The list sits inside the fhSv ScrollView. With nested scrolling off, the outer view does
        // the scrolling and the scroll listener in changeHeader sees it.
        fhRcv.setNestedScrollingEnabled(false);
        fhRcv.requestFocus();
        fhRcv.setFocusable(false);

        //分类
        fgHCateAda = new FgHCateAda(getContext(), cateloguesBeanList);
        fgHCateAda.setHasStableIds(true);
        // Both grids use 5 columns and share fgHCateAda.
        fhciRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        fhciRv.setAdapter(fgHCateAda);
        fhciinRv.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        fhciinRv.setAdapter(fgHCateAda);

        // The initial load is queued instead of run in place, so it starts after onCreateView has
        // returned the view.
        handler.post(runnable);
        fhShowCateImgIv.setOnClickListener(this);
        fhShowCateImginIv.setOnClickListener(this);
        // Queues another banner request besides the one started by runnable, so two banner
        // requests are sent on start.
        new Handler().postDelayed(() -> requestBanner(), 0);

    }

    /**
     * Shows the fhsrl placeholder over a hidden scroll view, then swaps back on the next looper
     * pass. The view skeleton from viewSkele covers fh_rl in the meantime.
     */
    void skeleton(View v) {
        fhSv.setVisibility(View.GONE);
        fhsrl.setVisibility(View.VISIBLE);
        viewSkele(v);
        new Handler().postDelayed(() -> {
            fhSv.setVisibility(View.VISIBLE);
            fhsrl.setVisibility(View.GONE);
        }, 0);
    }

    /**
     * Shows a shimmer skeleton from fh_home_ske over fh_rl and hides it after skeledelay.
     */
    void viewSkele(View v) {
        skeletonScreenv = Skeleton.bind((View) v.findViewById(R.id.fh_rl))
                .load(R.layout.fh_home_ske)
                .shimmer(true)
                .angle(20)
                .duration(1000)
                .color(R.color.shimmer_color)
                .show();
        new Handler().postDelayed(() -> skeletonScreenv.hide(), skeledelay);
    }

    /**
     * Binds a shimmer skeleton to fhRcv that uses goodslistada for its real content, and hides it
     * after skeledelay.
     */
    void recyclerSkele() {
        skeletonScreen = Skeleton.bind(fhRcv)
                .adapter(goodslistada)
                .shimmer(true)
                .angle(20)
                .frozen(false)
                .duration(270)
                .color(R.color.shimmer_color)
                .load(R.layout.item_goods_hor_skele)
                .show();
        fhRcv.postDelayed(() -> skeletonScreen.hide(), skeledelay);
    }

    /**
     * True at start and after pull-to-refresh. fhCate2 clears it after its first rebuild, so later
     * calls keep any second-level strip rebuilt by a first-level click.
     */
    boolean needRequestCate = true;

    /**
     * Fetches the category tree with saleState, page and limit in the query string. Success resets
     * seleted and hands the parsed bean to cataGuide. Failures are only logged.
     */
    @SuppressLint("ResourceType")
    private void requestCate() {
        Map<String, String> map = new HashMap<>();
        Map<String, String> params = new HashMap<>();
        map.put("saleState", saleState + "");
        map.put("page", page + "");
        map.put("limit", limit + "");
        params.put("data", map.toString());
        HttpUtil.getRequestString(getActivity(), "https://api.shop.example/api/cateloguenew?saleState=" + saleState + "&page=" + page + "&limit=" + limit, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("home-cate-Exception-" + e);
            }

            @Override
            public void onResponse(String response, int id) {
                // Any successful response re-arms the error toast shared with the banner and goods
                // requests.
                shouerrortoast = true;
                try {
                    CatelogueNewBean pagebean = new Gson().fromJson(response, CatelogueNewBean.class);
                    cateBean = pagebean;
                    // A new array, so the first-level selection starts as none. cataGuide wires
                    // the listeners to this array.
                    seleted = new int[]{-1};
                    cataGuide(pagebean);
                } catch (Exception e) {
                    LogUtil.e("home-requestCate-Exception-" + e);
                }
            }
        });
    }

    /**
     * Hiding the tab calls HttpUtil.cancelRequest for this activity. Showing it again records
     * HttpUrlConstants.HOME_FG under IN_TAB_HIDE_APP.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            HttpUtil.cancelRequest(getActivity());
        } else {
            appSpContent.edit().putInt("IN_TAB_HIDE_APP", HttpUrlConstants.HOME_FG).apply();
        }
    }

    //请求 商品列表
    private void requestGoodsList2(int size) {
        // The size goes through the field because rgoods takes no arguments. If two calls are made
        // before rgoods runs, both posted runs use the later size.
        changesize = size;
        handler.post(rgoods);
    }

    int changesize = 10;
    Runnable rgoods = () -> runnableRequestGoods(changesize);

    /**
     * Fetches filtered goods. Filters come from preferences when the grid set them (IS_IMG_CATE
     * true), otherwise from the fields that the strip clicks set. The response replaces the list
     * in goodslistada.
     */
    private void runnableRequestGoods(int size) {
        // The grid handler writes its filters only to preferences, so they become the field values
        // here. They stay in the fields for later requests even after IS_IMG_CATE is cleared.
        if (appSpContent.getBoolean("IS_IMG_CATE", false)) {
            catelogueIdg = appSpContent.getString("catelogueIdg", catelogueIdg);
            brandg = appSpContent.getString("brandg", brandg);
        }
        handler.post(rloading);
        LogUtil.e("home-goodslist-params-catelogueIdg-brandg-runnableRequestGoods->" + catelogueIdg + "--" + brandg);

        LogUtil.e("home-goodslist-params-catelogueIdg-brandg-runnableRequestGoods->https://api.shop.example/api/commodity?tier=3&page=1&limit=" + size + "&catelogueId=" + catelogueIdg + "&brand=" + brandg);
        // Only the brand is passed through CodeUTF8String.getUTF8XMLString. The category id is
        // added as it is.
        HttpUtil.getRequestString(getActivity(), "https://api.shop.example/api/commodity?tier=3&page=1&limit=" + size + "&catelogueId=" + catelogueIdg + "&brand=" + CodeUTF8String.getUTF8XMLString(brandg), new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                handler.postDelayed(rcancleloading, delay);
            }

            @Override
            public void onResponse(String response, int id) {
                shouerrortoast = true;
                try {
                    GoodsListBean goodsListBean = new Gson().fromJson(response, GoodsListBean.class);
                    // Only this request sets totalgoods, so requestGoodsList leaves the value from
                    // the last filtered response in place.
                    totalgoods = goodsListBean.getPage().getTotalCount();
                    List<GoodsListBean.PageBean.ListBean> list = goodsListBean.getPage().getList();
                    String json = new Gson().toJson(list);
                    // The list is written back to JSON and read again with a TypeToken to get a
                    // typed List. The same pattern appears in requestGoodsList and cataGuide.
                    TypeToken<List<GoodsListBean.PageBean.ListBean>> typeToken = new TypeToken<List<GoodsListBean.PageBean.ListBean>>() {
                    };
                    List<GoodsListBean.PageBean.ListBean> goodslistb = new Gson().fromJson(json, typeToken.getType());
                    LogUtil.e("home-cate-response-size=" + goodslistb.size());
                    goodsnum = goodslistb.size();
                    // With 5 items or fewer the scroll listener never collapses the header, so the
                    // full header is forced open here without rebuilding the strips.
                    if (goodsnum <= 5) {
                        isOpenHeaderContent(false);
                    }
                    if (goodsnum == 0) {
                        ToastUtil.show0("没有更多了");
                    }
                    // The second argument is true when fewer than 10 items came back.
                    goodslistada.setGoodslist(goodslistb, goodsnum < 10 ? true : false);
                } catch (Exception e) {
                    // Shows one error toast, then stays silent until some request succeeds again.
                    if (shouerrortoast) {
                        ToastUtil.showResError();
                    }
                    shouerrortoast = false;
                }
                // Runs after a success and after a parse failure, so the loading row is always
                // hidden 1.5 s after a response arrives.
                handler.postDelayed(rcancleloading, delay);
            }
        });
    }

    /**
     * Total count reported by the last filtered goods response. It starts at 0, so a load-more
     * before any filtered response compares goodsnum with 0.
     */
    int totalgoods = 0;

    /**
     * Shared by the banner and goods callbacks. A success sets it to true and the first failure
     * after that sets it to false, so one toast covers a run of failures.
     */
    boolean shouerrortoast = true;

    /**
     * Fetches the first page of goods with no category or brand filter. Unlike
     * runnableRequestGoods, it schedules the loading row to hide before parsing and leaves
     * totalgoods unchanged.
     */
    private void requestGoodsList(int size) {
        HttpUtil.getRequestString(getActivity(), "https://api.shop.example/api/commodity? &page=1&limit=" + size, new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                LogUtil.e("home-goodslist-Exception-" + e);
                if (shouerrortoast) {
                    ToastUtil.showResError();
                }
                shouerrortoast = false;
                handler.postDelayed(rcancleloading, delay);
            }

            @Override
            public void onResponse(String response, int id) {
                shouerrortoast = true;
                handler.postDelayed(rcancleloading, delay);
                try {
                    GoodsListBean goodsListBean = new Gson().fromJson(response, GoodsListBean.class);
                    List<GoodsListBean.PageBean.ListBean> list = goodsListBean.getPage().getList();
                    String json = new Gson().toJson(list);
                    TypeToken<List<GoodsListBean.PageBean.ListBean>> typeToken = new TypeToken<List<GoodsListBean.PageBean.ListBean>>() {
                    };
                    List<GoodsListBean.PageBean.ListBean> goodslistb = new Gson().fromJson(json, typeToken.getType());
                    goodsnum = goodslistb.size();
                    goodslistada.setGoodslist(goodslistb, goodsnum < 10 ? true : false);
                } catch (Exception e) {
                    if (shouerrortoast) {
                        ToastUtil.showResError();
                    }
                    shouerrortoast = false;
                }
            }
        });
    }

    /**
     * Rebuilds one second-level strip for first-level index cate1Index. An empty subcategory list
     * hides the strip instead of leaving it blank; a non-empty one shows it again.
     */
    void flashCate2(List<CatelogueNewBean.PageBean.ListBean> list, final int cate1Index, LinearLayout liincateLl) {
        liincateLl.removeAllViews();
        // The visibility is set again on every call, so a strip hidden for one first-level entry
        // reappears when another entry has subcategories.
        if (list.get(cate1Index).getCatelogues().size() > 0) {
            liincateLl.setVisibility(View.VISIBLE);
            for (int i = 0; i < list.get(cate1Index).getCatelogues().size(); i++) {
                // New items are unstyled and gray, the same look Cate2initbg applies. Click
                // listeners are attached later by cate2click.
                TextView textView = new TextView(HflApplication.getAppContext());
                textView.setText(list.get(cate1Index).getCatelogues().get(i).getName());
                textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    mLayoutParams.leftMargin = leftmargin * 4;
                } else {
                    mLayoutParams.leftMargin = leftmargin;
                }
                mLayoutParams.rightMargin = rightmargin;
                textView.setLayoutParams(mLayoutParams);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setCompoundDrawablePadding(0);
                textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
                liincateLl.addView(textView);
            }
        } else {
            liincateLl.setVisibility(View.GONE);
        }
    }

    /**
     * Puts a second-level strip in its unselected style: gray text and no underline drawables. No
     * child is highlighted, unlike Cate1initbg.
     */
    void Cate2initbg(LinearLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            TextView textView = (TextView) layout.getChildAt(i);
            LogUtil.e("Cate2initbg" + AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                mLayoutParams.leftMargin = leftmargin * 4;
            } else {
                mLayoutParams.leftMargin = leftmargin;
            }
            mLayoutParams.rightMargin = rightmargin;
            textView.setLayoutParams(mLayoutParams);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
            textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
        }
    }

    /**
     * The strips are built from first-level index 0 only on the first call after start or a
     * refresh. Later calls only rewire the click listeners and keep any rebuilt content.
     */
    void fhCate2(List<CatelogueNewBean.PageBean.ListBean> list, int[] cate1Selection/*choosed clickindex*/) {
        // cataGuide calls executeCate1Lis twice (inner strip, then outer strip), so this method
        // also runs twice; after the first call the flag is false and the second call only rewires
        // the listeners.
        if (needRequestCate) {
            flashCate2(list, 0, fhCate2Ll);
            flashCate2(list, 0, fhCate2inLl);
        }
        needRequestCate = false;

        selected = cate1Selection[0];
        cate2click(list, cate1Selection, fhCate2Ll);
        cate2click(list, cate1Selection, fhCate2inLl);
    }

    int selectedcate1 = -1;
    int selectedcate2 = -1;
    int selectedcate2txtwidth = 0;
    private int cateSelected = -1;

    /**
     * cate1Selection is the shared seleted array, read when the click happens, not when the
     * listener is set. A later first-level click therefore changes what these listeners filter by.
     */
    void cate2click(List<CatelogueNewBean.PageBean.ListBean> list, int[] cate1Selection, LinearLayout liincateLl) {
        for (int i = 0; i < liincateLl.getChildCount(); i++) {
            final int finalI = i;
            // finalI fixes the index for the lambda. The cate1Selection array is still read when
            // the click happens.
            liincateLl.getChildAt(i).setOnClickListener(view -> {
                LogUtil.e("1111112cate2click-3>>>" + catelogueIdg + "==" + brandg + "=seleted[0]=" + cate1Selection[0]);
                handler.post(rcancleloading);
                HttpUtil.cancelRequest(getActivity());
                // Every item is cleared first, so at most one item in the strip is underlined.
                for (int k = 0; k < liincateLl.getChildCount(); k++) {
                    TextView textView = (TextView) liincateLl.getChildAt(k);
                    textView.setCompoundDrawables(null, null, null, null);
                    textView.setCompoundDrawablePadding(0);
                    textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
                }
                selectedcate2 = finalI;
                TextView textviewcheck = (TextView) liincateLl.getChildAt(finalI);
                // The underline width is the text width without padding. A measured width of 150
                // px with padding 32 gives 150 - 64 = 86 px. precate2 uses the same value to
                // redraw the underline after the header swaps.
                selectedcate2txtwidth = (textviewcheck.getMeasuredWidth() - catelrpadding * 2);

                // Saved so that cate2imgcheckflash can highlight the same strip item after a grid
                // pick.
                appSpContent.edit().putInt("CATE_CHECK_BOT", finalI).apply();
                textviewcheck.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                textviewcheck.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
                AppUtil.setBottomDra(textviewcheck, selectedcate2txtwidth, R.drawable.ic_cate2txtbgline, R.drawable.cate2bgline);

                // An entry whose id is "0" filters by subcategory name only. Index 0 clears both
                // filters. Any other entry sends its id plus the subcategory name, for example id
                // 15 with the name of the tapped child.
                if (cate1Selection[0] != -1) {
                    if ((list.get(cate1Selection[0]).getCatelogueId() + "").equals("0")) {
                        catelogueIdg = "";
                        brandg = list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                    } else {
                        catelogueIdg = cate1Selection[0] == 0 ? "" : list.get(cate1Selection[0]).getCatelogueId() + "";
                        brandg = cate1Selection[0] == 0 ? "" : list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                    }
                    // Stored in preferences as well, and IS_IMG_CATE is cleared, so
                    // runnableRequestGoods uses these field values and does not load an older grid
                    // choice.
                    appSpContent.edit().putString("catelogueIdg", catelogueIdg).apply();
                    appSpContent.edit().putString("brandg", brandg).apply();
                    appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
                    LogUtil.e("111111cate2click->>>" + catelogueIdg + "==" + brandg);
                    new Handler().postDelayed(() -> requestGoodsList2(size), 0);
                } else {
                    try {
                        if ((list.get(cate1Selection[0]).getCatelogueId() + "").equals("0")) {
                            catelogueIdg = "";
                            brandg = list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                        } else {
                            catelogueIdg = cate1Selection[0] == 0 ? "" : list.get(cate1Selection[0]).getCatelogueId() + "";
                            brandg = cate1Selection[0] == 0 ? "" : list.get(cate1Selection[0]).getCatelogues().get(finalI).getName();
                        }
                        LogUtil.e("111111cate2click-1>>>" + catelogueIdg + "==" + brandg);
                    } catch (Exception e) {

                    }
                    // In this branch cate1Selection[0] is -1, so the brand always comes from the first
                    // first-level entry. That matches the strip that fhCate2 built from index 0.
                    catelogueIdg = "";
                    brandg = "" + (cate1Selection[0] == 0 ? "" : list.get(0).getCatelogues().get(finalI).getName());
                    appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();
                    LogUtil.e("111111cate2click-2>>>" + catelogueIdg + "--" + brandg + "=seleted[0]=" + cate1Selection[0]);
                    appSpContent.edit().putString("catelogueIdg", catelogueIdg).apply();
                    appSpContent.edit().putString("brandg", brandg).apply();
                    new Handler().postDelayed(() -> requestGoodsList2(size), 0);
                }
            });
        }
    }

    /**
     * Restyles a strip after a grid pick. The stored CATE_CHECK_BOT index wins over the grid
     * position, and the grid handler only clears that key after calling this method.
     */
    void cate2imgcheckflash(int position, LinearLayout liincateLl) {
        for (int i = 0; i < liincateLl.getChildCount(); i++) {
            TextView textView = (TextView) liincateLl.getChildAt(i);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setCompoundDrawablePadding(0);
            textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.Gray3_666666));
        }

        TextView textviewcheck;
        if (appSpContent.getInt("CATE_CHECK_BOT", -1) != -1) {
            textviewcheck = (TextView) liincateLl.getChildAt(appSpContent.getInt("CATE_CHECK_BOT", -1));
        } else {
            textviewcheck = (TextView) liincateLl.getChildAt(position);
        }
        // getChildAt returns null for an index outside the strip. The exception is caught, which
        // leaves every item gray.
        try {
            textviewcheck.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textviewcheck.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
        } catch (Exception e) {

        }
    }


    /**
     * True while the subcategory grid panel is open instead of the second-level strips.
     */
    boolean swicth = false;
    /**
     * True while the full header is shown, false while the pinned copy is shown. changeHeader2
     * uses it so each switch happens once.
     */
    boolean refresh = true;

    /**
     * The outer and inner first-level strips are both rebuilt before any listener is attached,
     * because executeCate1Lis wires children that must already exist. An exception anywhere, for
     * example from an empty list, is logged and stops the rebuild.
     */
    private void cataGuide(CatelogueNewBean pageBean) {
        try {
            List<CatelogueNewBean.PageBean.ListBean> list = pageBean.getPage().getList();
            String json = new Gson().toJson(list);
            TypeToken<List<CatelogueNewBean.PageBean.ListBean>> typeToken = new TypeToken<List<CatelogueNewBean.PageBean.ListBean>>() {
            };
            cate2list = new Gson().fromJson(json, typeToken.getType());
            executeCate1init(fhCate1inLl);
            executeCate1init(fhCate1Ll);
            executeCate1Lis(fhCate1inLl);
            executeCate1Lis(fhCate1Ll);
        } catch (Exception e) {
            LogUtil.e("home-requestCate-Exception-" + e);
        }
    }

    /**
     * Re-applies the first-level highlight after executeCate1init has moved it back to child 0.
     * With no selection (-1) the default stays.
     */
    void precate1(LinearLayout linearLayout) {
        if (selectedcate1 != -1) {
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                TextView textView = (TextView) linearLayout.getChildAt(i);
                textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    mLayoutParams.leftMargin = leftmargin * 4;
                } else {
                    mLayoutParams.leftMargin = leftmargin;
                }
                mLayoutParams.rightMargin = rightmargin;
                textView.setLayoutParams(mLayoutParams);
                textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                textView.setTextColor(AppUtil.getResColor(R.color.cate1txt));
            }
            // The size set first is overwritten below with the larger highlight size, which is the
            // one that stays.
            TextView textView = (TextView) linearLayout.getChildAt(selectedcate1);
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (selectedcate1 == 0) {
                mLayoutParams.leftMargin = leftmargin * 4;
            } else {
                mLayoutParams.leftMargin = leftmargin;
            }
            mLayoutParams.rightMargin = rightmargin;
            textView.setLayoutParams(mLayoutParams);
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
            textView.setTextColor(AppUtil.getResColor(R.color.cate1txtpre));
        }
    }

    /**
     * Re-applies the second-level underline after the header swaps. It uses selectedcate2txtwidth
     * from the last strip click and is skipped while the selection is -1.
     */
    void precate2(LinearLayout linearLayout) {
        LogUtil.e("selectedcate5->>>" + selectedcate2);
        if (selectedcate2 != -1) {
            LogUtil.e("selectedcate4->>>" + selectedcate2);
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                TextView textView = (TextView) linearLayout.getChildAt(i);
                textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (i == 0) {
                    mLayoutParams.leftMargin = leftmargin * 4;
                } else {
                    mLayoutParams.leftMargin = leftmargin;
                }
                mLayoutParams.rightMargin = rightmargin;
                textView.setLayoutParams(mLayoutParams);
                textView.setCompoundDrawables(null, null, null, null);
                textView.setCompoundDrawablePadding(0);
                textView.setTextColor(AppUtil.getResColor(R.color.Gray3_666666));
            }
            TextView textView = (TextView) linearLayout.getChildAt(selectedcate2);
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (selectedcate2 == 0) {
                mLayoutParams.leftMargin = leftmargin * 4;
            } else {
                mLayoutParams.leftMargin = leftmargin;
            }
            mLayoutParams.rightMargin = rightmargin;
            textView.setLayoutParams(mLayoutParams);

            LogUtil.e("selectedcate311->>>" + selectedcate2txtwidth);

            textView.setTextColor(AppUtil.getResColor(R.color.cate1txt));
            AppUtil.setBottomDra(textView,selectedcate2txtwidth,R.drawable.ic_cate2txtbgline, R.drawable.cate2bgline);
        }
    }

    /**
     * Attaches the first-level click handlers, then shows the second level for index 0 through
     * fhCate2. A tap resets the second-level choice, sets the category filter and rebuilds both
     * second-level strips for the tapped entry.
     */
    private void executeCate1Lis(LinearLayout linearLayout) {
        LogUtil.e("111111executeCate1Lis=" + seleted[0]);
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            final int finalI = i;
            linearLayout.getChildAt(i).setOnClickListener(view -> {
                // A new first-level pick drops the second-level choice, so precate2 will not
                // restyle until the next strip click.
                selectedcate2 = -1;
                selectedcate1 = finalI;
                handler.post(rcancleloading);
                HttpUtil.cancelRequest(getActivity());
                for (int k = 0; k < linearLayout.getChildCount(); k++) {
                    TextView textView = (TextView) linearLayout.getChildAt(k);
                    textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
                    textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
                }
                TextView textviewcheckstyle1 = (TextView) linearLayout.getChildAt(finalI);
                textviewcheckstyle1.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
                textviewcheckstyle1.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txtpre));
                // Written into the shared array so the cate2click listeners built below read this
                // index when clicked.
                seleted[0] = finalI;
                selected = finalI;

                // Index 0 sends no category id; the brand is always cleared on a first-level pick.
                catelogueIdg = seleted[0] == 0 ? "" : cate2list.get(finalI).getCatelogueId() + "";
                brandg = "";
                appSpContent.edit().putString("catelogueIdg", catelogueIdg).apply();
                appSpContent.edit().putString("brandg", brandg).apply();
                appSpContent.edit().putBoolean("IS_IMG_CATE", false).apply();

                new Handler().postDelayed(() -> requestGoodsList2(size), 0);
                flashCate2(cate2list, finalI, fhCate2Ll);
                flashCate2(cate2list, finalI, fhCate2inLl);
                cate2click(cate2list, seleted, fhCate2Ll);
                cate2click(cate2list, seleted, fhCate2inLl);
                cateloguesBeanList = cate2list.get(finalI).getCatelogues();
                LogUtil.e("111111=executeCate1Lis=" + seleted[0]);
                // The grid shows the new list at once only while it is open. Otherwise onClick
                // loads it the next time the grid is opened.
                if (swicth)
                    fgHCateAda.setCateloguesBeans(cateloguesBeanList);
            });
        }

        // Needs at least one entry; with an empty list this throws and cataGuide's catch ends the
        // setup.
        cateloguesBeanList = cate2list.get(0).getCatelogues();
        fhCate2(cate2list, seleted);
        cate2click(cate2list, seleted, fhCate2Ll);
        cate2click(cate2list, seleted, fhCate2inLl);
    }

    /**
     * Replaces the strip's children with one TextView per first-level entry. The statements at the
     * end of the loop highlight child 0 again on each pass, so child 0 is the only highlighted
     * item when the loop ends.
     */
    private void executeCate1init(LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        for (int i = 0; i < cate2list.size(); i++) {
            TextView textView = new TextView(HflApplication.getAppContext());
            textView.setText(cate2list.get(i).getName());
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setPadding(catelrpadding, catetbpadding, catelrpadding, catetbpadding);
            LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (i == 0) {
                mLayoutParams.leftMargin = leftmargin * 4;
            } else {
                mLayoutParams.leftMargin = leftmargin;
            }
            mLayoutParams.rightMargin = rightmargin;
            textView.setLayoutParams(mLayoutParams);
            textView.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_size)));
            textView.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txt));
            linearLayout.addView(textView);
            TextView textviewcheck = (TextView) linearLayout.getChildAt(0);
            textviewcheck.setTextSize(AppUtil.px2sp(AppUtil.getResTxtSize(R.dimen.home5bot_txt_sizepre)));
            textviewcheck.setTextColor(HflApplication.getAppContext().getResources().getColor(R.color.cate1txtpre));
        }
    }

    //轮播请求
    private void requestBanner() {
        LogUtil.e("home-banner-imei" + "https://api.shop.example/api/banner?platformType=2" + AppUtil.getIMEI());

        // This HttpUtil overload takes the URL before the activity, unlike the other requests
        // here.
        HttpUtil.getRequestString("https://api.shop.example/api/banner?platformType=2", getActivity(), new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                if (shouerrortoast) {
                    ToastUtil.showResError();
                }
                shouerrortoast = false;
            }

            @Override
            public void onResponse(String response, int id) {
                shouerrortoast = true;
                if (response != null) {
                    try {
                        BannerBean pageBean = new Gson().fromJson(response, BannerBean.class);
                        List<BannerBean.PageBean.ListBean> list = pageBean.getPage().getList();
                        // Autoplay only runs with more than one banner.
                        xBanner.setAutoPlayAble(list.size() > 1 ? true : false);
                        xBanner.setBannerData(list);
                        //加载广告图片
                        xBanner.loadImage((banner, model, view, position) -> {
                            BannerBean.PageBean.ListBean bean = (BannerBean.PageBean.ListBean) model;
                            String bimgurl = bean.getImage();

                            GlideLoadUtils.loadRoundImage(HflApplication.getAppContext(), bimgurl, (ImageView) view);

                        });
                        //点击轮播图事件
                        xBanner.setOnItemClickListener((banner, model, view, position) -> {
                            BannerBean.PageBean.ListBean bean = (BannerBean.PageBean.ListBean) model;
                            try {
                                String url = bean.getUrl();
                                LogUtil.e("home-banner-ClickL-url-" + url);
                                // Links starting with "https" open in WebViewAty. Any other value
                                // is passed as a page path to gotominiApp, and a null link throws
                                // inside the try and is logged.
                                if (url.startsWith("https")) {
                                    Intent intent = new Intent(HflApplication.getAppContext(), WebViewAty.class);
                                    intent.putExtra("url", url);
                                    intent.putExtra("home", 1);
                                    intent.putExtra("title", "banner");
                                    // The activity is started from the application context, and
                                    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity
                                    // from a non-activity context.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    HflApplication.getAppContext().startActivity(intent);
                                } else {
                                    gotominiApp(url);
                                }
                            } catch (Exception e) {
                                LogUtil.e("home-banner-ClickL-" + e);
                            }
                        });
                        //无轮播渐变效果
                        xBanner.setPageTransformer(Transformer.Default);
                        //设置轮播滚动时间
                        xBanner.setPageChangeDuration(1000);
                    } catch (Exception e) {
                        LogUtil.e("home-requestCate-Exception-" + e);
                    }
                }
            }
        });
    }

    /**
     * clickbanbot2 runs first for every click and handles the shortcut rows, which have no case in
     * the switch below.
     */
    @OnClick({R.id.fh_to_top_iv, R.id.ths_title_ll, R.id.fh_old2new_iv})
    @Override
    public void onClick(View view) {
        clickbanbot2(view);
        switch (view.getId()) {
            case R.id.fh_old2new_iv:
                gotominiApp("/replace/index/index");
                break;
            case R.id.ths_title_ll:
                intent = new Intent(getActivity(), SearchAty.class);
                startActivity(intent);
                break;
            case R.id.bttb_cen_search_in:
            case R.id.fh_show_cate_img_iv:
            case R.id.fh_show_cate_img_iniv:
                // Toggles between the subcategory grid and the second-level strips in both header
                // copies, and turns the arrow icons to 180° when open or 360° when closed. The
                // grid list comes from the selected first-level entry, or the current list when
                // none is selected.
                if (swicth) {
                    fhShowCateImgIv.setRotation(360);
                    fhShowCateImginIv.setRotation(360);
                    fhci_rl.setVisibility(View.GONE);
                    fhci_inrl.setVisibility(View.GONE);
                    fhciTv.setVisibility(View.GONE);
                    fhciinTv.setVisibility(View.GONE);
                    fhShowCateImgV.setVisibility(View.GONE);
                    fhShowCateImginV.setVisibility(View.GONE);
                    fh_cate2_hsv.setVisibility(View.VISIBLE);
                    fh_cate2_inhsv.setVisibility(View.VISIBLE);
                    fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    if (selectedcate1 != -1) {
                        cateloguesBeanList = cate2list.get(selectedcate1).getCatelogues();
                        fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    }
                    swicth = false;
                } else {
                    swicth = true;
                    fhShowCateImgIv.setRotation(180);
                    fhShowCateImginIv.setRotation(180);
                    fhci_rl.setVisibility(View.VISIBLE);
                    fhci_inrl.setVisibility(View.VISIBLE);
                    fhciTv.setVisibility(View.VISIBLE);
                    fhciinTv.setVisibility(View.VISIBLE);
                    fhShowCateImgV.setVisibility(View.VISIBLE);
                    fhShowCateImginV.setVisibility(View.VISIBLE);
                    fh_cate2_hsv.setVisibility(View.GONE);
                    fh_cate2_inhsv.setVisibility(View.GONE);

                    fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    if (selectedcate1 != -1) {
                        cateloguesBeanList = cate2list.get(selectedcate1).getCatelogues();
                        fgHCateAda.setCateloguesBeans(cateloguesBeanList);
                    }
                }
                break;
            case R.id.fh_to_top_iv:
                fhSv.fullScroll(ScrollView.FOCUS_UP);
                break;
            default:
        }
    }

    /**
     * Maps each of the five shortcut rows to a page path and opens it with gotominiApp. Other ids
     * fall through.
     */
    private void clickbanbot2(View view) {
        switch (view.getId()) {
            case R.id.fh_ht5n2_ood_ll://幸运抽奖
                gotominiApp("/subpages/luckyList/luckyList");
                break;
            case R.id.fh_ht5n2_po_ll://邻里
                gotominiApp("/garden/index/index");
                break;
            case R.id.fh_ht5n2_fd_ll://砍价
                gotominiApp("/subpages/bargainList/bargainList");
                break;
            case R.id.fh_ht5n2_sigm_ll://签到
                gotominiApp("/subpages/signIn/signIn");
                break;
            case R.id.fh_ht5n2_ps_ll:
                gotominiApp("/subpages/communityIndex/communityIndex");
                break;
            default:
        }
    }

    /**
     * Builds a launch request for the release build of the configured WeChat mini program that
     * opens the given page path, creating a new IWXAPI on each call.
     */
    final void gotominiApp(String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";  //拉起的小程序的username
        req.path = url;    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Same request as gotominiApp but with a different userName.
     */
    private void gotominiApp2(String url) {
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_TEST_MINI_PROGRAM_ID";//拉起的小程序的username
        req.path = url;    //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    /**
     * Autoplay follows the fragment's lifecycle: it starts in onResume and stops in onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        xBanner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        xBanner.stopAutoPlay();
    }

    /**
     * View.setOnScrollChangeListener exists only from API 23, so on older devices the header never
     * collapses. Lists with fewer than 5 goods are ignored.
     */
    void changeHeader() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fhSv.setOnScrollChangeListener((view, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                if (goodsnum >= 5) {
                    changeHeader2(scrollY);
                }
            });
        }
    }

    /**
     * Shows the full header and hides the pinned copy and the to-top button. With open set, it
     * rebuilds the first-level strips from cateBean, then restores both highlights.
     */
    private void isOpenHeaderContent(boolean open) {
        fhHeaderLl.setVisibility(View.VISIBLE);
        fhCateLl.setVisibility(View.VISIBLE);
        fhCateIncludeLl.setVisibility(View.GONE);
        fh_to_top_fl.setVisibility(View.GONE);
        refresh = true;
        if (open) {
            try {
                cataGuide(cateBean);
            } catch (Exception e) {
            }
        }
        precate1(fhCate1inLl);
        precate1(fhCate1Ll);
        precate2(fhCate2inLl);
        precate2(fhCate2Ll);
    }

    /**
     * scrollY is the new offset. The header collapses once scrollY passes the header height (provided
     * the title is no taller than the header) and expands again at or below it. With a 600 px
     * header and 100 px title, it collapses at 601 and expands at 600. The refresh flag keeps each
     * switch from repeating on every scroll event.
     */
    private void changeHeader2(int scrollY) {

        // Both sides are doubled, so this is scrollY <= header height.
        if ((float) (scrollY + scrollY) <= (float) fhHeaderLl.getHeight() * 2) {
            if (!refresh) {
                isOpenHeaderContent(true);
            }
        } else {
            if ((float) (scrollY + scrollY) >= (float) fhHeaderLl.getHeight() + fhTitleLl.getHeight()) {
                if (refresh) {
                    fhHeaderLl.setVisibility(View.GONE);
                    fhCateLl.setVisibility(View.GONE);
                    fh_to_top_fl.setVisibility(View.VISIBLE);
                    fhCateIncludeLl.setVisibility(View.VISIBLE);
                    refresh = false;
                    // The rebuild moves the first-level highlight back to child 0; the precate
                    // calls that follow restore the real selection on both copies.
                    try {
                        cataGuide(cateBean);
                    } catch (Exception e) {
                    }
                    precate1(fhCate1inLl);
                    precate1(fhCate1Ll);
                    precate2(fhCate2inLl);
                    precate2(fhCate2Ll);
                }
            }
        }
    }

    /**
     * Adapter for the subcategory grid. It is an inner class, so its click handler can read and
     * change fragment fields such as selected, swicth and the panel views. setCateloguesBeans
     * replaces the list reference and redraws every item.
     */
    protected class FgHCateAda extends RecyclerView.Adapter<FgHCateAda.ViewHolder> {
        public LayoutInflater inflater;
        public Context context;
        private View view;
        private ViewHolder viewHolder;
        List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeans;

        public void setCateloguesBeans(List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeans) {
            this.cateloguesBeans = cateloguesBeans;
            notifyDataSetChanged();
        }

        public FgHCateAda(Context context, List<CatelogueNewBean.PageBean.ListBean.CateloguesBean> cateloguesBeans) {
            this.context = context;
            this.cateloguesBeans = cateloguesBeans;
            inflater = LayoutInflater.from(context);
        }

        @Override
        @NonNull
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // Inflated with a null parent, so the XML root layout params are not applied.
            // onBindViewHolder sizes ic2iLl directly instead.
            view = inflater.inflate(R.layout.item_cate2_img, null);
            viewHolder = new FgHCateAda.ViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // The row's box is 15% of the screen width wide and 5% high, so 162 x 54 px on a 1080
            // px screen.
            viewHolder.ic2iLl.getLayoutParams().height = (int) (AppUtil.getWsWidth() * 0.05);
            viewHolder.ic2iLl.getLayoutParams().width = (int) (AppUtil.getWsWidth() * 0.15);

            ViewGroup.LayoutParams re = viewHolder.ic2iLl.getLayoutParams();
            viewHolder.ic2iLl.setLayoutParams(re);

            String url = cateloguesBeans.get(i).getUnlogo();
            GlideLoadUtils.loadImage(HflApplication.getAppContext(), url, viewHolder.ic2iIv);
            viewHolder.ic2iTv.setText(cateloguesBeans.get(i).getName());
            // This handler sets only preferences and IS_IMG_CATE=true. The local brand is not
            // the field brandg, so the field changes only when runnableRequestGoods copies it from
            // preferences.
            viewHolder.ic2i_rl.setOnClickListener(view -> {
                handler.post(rcancleloading);
                HttpUtil.cancelRequest(getActivity());
                fhci_rl.setVisibility(View.GONE);
                fhci_inrl.setVisibility(View.GONE);
                fhciTv.setVisibility(View.GONE);
                fhciinTv.setVisibility(View.GONE);
                fhShowCateImgV.setVisibility(View.GONE);
                fhShowCateImginV.setVisibility(View.GONE);
                fh_cate2_hsv.setVisibility(View.VISIBLE);
                fh_cate2_inhsv.setVisibility(View.VISIBLE);

                // Closing the grid in the handler matches onClick's close branch, so the next
                // arrow tap opens the grid again.
                swicth = false;
                // Runs before CATE_CHECK_BOT is reset below, so a strip item picked earlier is
                // highlighted instead of this grid position.
                cate2imgcheckflash(i, fhCate2Ll);
                cate2imgcheckflash(i, fhCate2inLl);

                LogUtil.e("position-" + i);
                // selected mirrors seleted[0]: -1 means no first-level pick since the last
                // category response, and 0 means the "all" entry. With 0, the category is sent
                // empty.
                if (selected != -1) {
                    appSpContent.edit().putInt("CATE_CHECK_BOT", -1).apply();
                    String catelogueId = "" + (selected == 0 ? "" : cate2list.get(selected).getCatelogueId());
                    String brand = "" + cateloguesBeans.get(i).getName();
                    LogUtil.e("onBindViewHolder1-" + catelogueId + "-" + brand);
                    appSpContent.edit().putBoolean("IS_IMG_CATE", true).apply();
                    appSpContent.edit().putString("catelogueIdg", catelogueId).apply();
                    appSpContent.edit().putString("brandg", brand).apply();
                    new Handler().postDelayed(() -> requestGoodsList2(size), 0);
                } else {
                    appSpContent.edit().putInt("CATE_CHECK_BOT", -1).apply();
                    // In this branch selected is -1, so the condition is false and the brand is
                    // always the tapped subcategory name.
                    String brand = "" + (selected == 0 ? "" : cateloguesBeans.get(i).getName());
                    LogUtil.e("onBindViewHolder2--" + brand);
                    appSpContent.edit().putBoolean("IS_IMG_CATE", true).apply();
                    appSpContent.edit().putString("catelogueIdg", "").apply();
                    appSpContent.edit().putString("brandg", brand).apply();
                    new Handler().postDelayed(() -> requestGoodsList2(size), 0);
                }

            });
        }

        @Override
        public int getItemCount() {
            return cateloguesBeans.size();
        }

        /**
         * Its four fields are filled by the generated FgHome$FgHCateAda$ViewHolder_ViewBinding
         * when ButterKnife.bind runs in the constructor.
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
}

/*
 * Covers the home tab of MainAty: the feed loaded from the backend, first-level, brand and
 * image-grid filters, pull to refresh and load more, a failed filtered answer, and taps that go to
 * WeChat or WebViewAty. Before each test, every request URL is recorded, filtered goods answers
 * can have their body swapped, and MainAty is started and left to show all five goods and both
 * brands. An adapter observer counts data changes in answers. tap and shownAfter use that count to
 * wait for the answer a step caused, not for the list already on screen. WXAPIFactory is shadowed
 * so that WeChat requests are kept in a static list.
 */
package com.jalvera.heifengli.module.home;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.MainAty;
import com.jalvera.heifengli.module.webview.WebViewAty;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * instrumentedPackages lets Robolectric apply the WeChat shadow to the SDK's package, which it
 * would not instrument otherwise.
 */
@Config(shadows = HomeTest.WeChat.class, instrumentedPackages = "com.tencent.mm.opensdk.openapi")
public class HomeTest extends AppTestBase {
    /**
     * Colour numbers in the order the unfiltered list shows them; LIPS is a view of the first
     * three.
     */
    private static final List<String> ALL = Arrays.asList("#01 正红", "#05 豆沙", "#12 珊瑚", "#02 大地", "#03 玫瑰");
    private static final List<String> LIPS = ALL.subList(0, 3);
    /**
     * Copy-on-write because interceptors add to it on OkHttp's threads while tests read it.
     */
    private final List<HttpUrl> asked = new CopyOnWriteArrayList<>();
    private MainAty main;
    /** Goods answers shown so far (each one resets the list's adapter data). */
    private int answers;
    /** When set, the body the server gives a filtered goods request instead of its page. */
    private String filteredBody;

    /** WeChat is another program: the API the app gets takes each request as WeChat would, and keeps it. */
    @Implements(WXAPIFactory.class)
    public static class WeChat {
        static final List<WXLaunchMiniProgram.Req> sent = new ArrayList<>();

        @Implementation
        protected static IWXAPI createWXAPI(Context context, String appId) {
            // sendReq keeps the request and answers true, since add returns true; the
            // short-circuit makes every other method answer false.
            return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                    (api, method, args) -> method.getName().equals("sendReq") && sent.add((WXLaunchMiniProgram.Req) args[0]));
        }
    }

    @Before
    public void recordRequests() {
        WeChat.sent.clear();
        // The recorder keeps every URL first, then the backend answers.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            asked.add(chain.request().url());
            Response r = chain.proceed(chain.request());
            // Only a request carrying a tier parameter counts as filtered; all others keep their
            // real answer.
            if (filteredBody == null || chain.request().url().queryParameter("tier") == null) return r;
            // The original response is closed before its body is replaced; newBuilder keeps its
            // status and headers.
            r.close();
            return r.newBuilder().body(ResponseBody.create(r.body().contentType(), filteredBody)).build();
        }).addInterceptor(backend.interceptor()).build());
        main = start(MainAty.class, null);
        // Every test starts from the same unfiltered list of five goods and two brands.
        await(() -> goods().equals(ALL) && strip(R.id.fh_cate2_ll).size() == 2);
        // Drops the activities started at launch so later checks see only the ones a test caused.
        shadowOf(app).clearNextStartedActivities();
        // Registered after the first load, so answers counts only the changes that tests bring
        // about.
        list().getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers++;
            }
        });
    }

    /** Job 4: banner, both category strips and the goods list come from the backend. */
    @Test
    public void homeFeedFilledFromBackend() {
        // The banner's first child is its ViewPager, whose adapter holds one page per banner.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.xbanner)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        assertEquals(Arrays.asList("全部", "口红", "眼影", "香水"), strip(R.id.fh_cate1_ll));
        assertEquals(Arrays.asList("Rosette", "Nocturne"), strip(R.id.fh_cate2_ll));
        assertEquals(ALL, goods());
        // The first goods page is asked with a limit of 20.
        assertEquals("20", lastGoodsAsked().queryParameter("limit"));
    }

    /** Job 5: a first-level, a second-level and an image-grid tap each ask for their goods and show them. */
    @Test
    public void categoryTapsFilterGoods() {
        // First-level child 1 sends catelogueId 1 and no brand; the brand strip tap after it keeps
        // that id and adds its brand.
        tap(cate(R.id.fh_cate1_ll, 1), LIPS);
        assertFilter("1", "");
        tap(cate(R.id.fh_cate2_ll, 1), Arrays.asList("#12 珊瑚"));
        assertFilter("1", "Nocturne");
        // Opens the image grid; gridTile idles so the grid has laid out its tiles.
        main.findViewById(R.id.fh_show_cate_img_iv).performClick();
        idle();
        tap(gridTile(0), LIPS.subList(0, 2));
        assertFilter("1", "Rosette");
        // A category without brands hides the brand strip; the next one with brands shows it again.
        tap(cate(R.id.fh_cate1_ll, 3), new ArrayList<>());
        tap(cate(R.id.fh_cate1_ll, 2), ALL.subList(3, 5));
        assertEquals(Arrays.asList("Nocturne"), strip(R.id.fh_cate2_ll));
    }

    /** What catelogueIdg/brandg and the request carry for each kind of tap, and the filter kept in Sp_Content. */
    @Test
    public void filterValuesForEachKindOfTap() {
        // Before any first-level pick, grid and strip tiles come from the first entry: the brand alone.
        main.findViewById(R.id.fh_show_cate_img_iv).performClick();
        tap(gridTile(0), LIPS.subList(0, 2));
        // No first-level pick has been made yet, so the catelogueId is empty while the brand is
        // sent.
        assertFilter("", "Rosette");
        tap(cate(R.id.fh_cate2_ll, 1), ALL.subList(2, 5));
        assertFilter("", "Nocturne");
        // The brand picked is also kept under brandg in the stored values.
        assertEquals("Nocturne", sp().getString("brandg", null));
        // "全部" (id 0) sends nothing; under it a strip or grid tap sends the brand alone.
        tap(cate(R.id.fh_cate1_ll, 0), ALL);
        assertFilter("", "");
        tap(cate(R.id.fh_cate2_ll, 0), LIPS.subList(0, 2));
        assertFilter("", "Rosette");
        main.findViewById(R.id.fh_show_cate_img_iv).performClick();
        tap(gridTile(1), ALL.subList(2, 5));
        assertFilter("", "Nocturne");
        assertEquals("Nocturne", sp().getString("brandg", null));
    }

    /** Job 6: a pull down drops the filter and reloads, brand strip included; a pull up at the end asks 10 more, then says all are shown. */
    @Test
    public void pullToRefreshAndLoadMore() {
        // A positive dy pulls down to refresh; a negative one pulls up to load more.
        View srl = main.findViewById(R.id.fh_srl);
        tap(cate(R.id.fh_cate1_ll, 2), ALL.subList(3, 5));
        // Marks where the refresh's requests begin, so the banner check looks only at those.
        int refreshFrom = asked.size();
        drag(srl, 200);
        // answers is read when the call is made, so the wait is for an answer that arrives after
        // the drag.
        assertEquals(ALL, shownAfter(answers));
        await(() -> strip(R.id.fh_cate2_ll).size() == 2);
        assertEquals(Arrays.asList("Rosette", "Nocturne"), strip(R.id.fh_cate2_ll));
        // The filter is dropped both from the request and from the stored catelogueIdg.
        assertNull(lastGoodsAsked().queryParameter("catelogueId"));
        assertEquals("", sp().getString("catelogueIdg", null));
        assertTrue(asked.subList(refreshFrom, asked.size()).toString().contains("/api/banner"));
        // Lets the refresh settle before the next gesture.
        idleFor(1000);

        toEnd();
        drag(srl, -200);
        assertEquals(ALL, shownAfter(answers));
        assertFilter("", "");
        // Load-more asks again from the start with a bigger page: 20 plus 10 gives 30, and the
        // filter stays dropped.
        assertEquals("30", lastGoodsAsked().queryParameter("limit"));
        idleFor(1000);

        // All five goods are shown now, so one more pull must toast and send no request, which the
        // unchanged count proves.
        int after = asked.size();
        toEnd();
        drag(srl, -200);
        idle();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(after, asked.size());
    }

    /** A filtered answer without its goods page (an error body) says the fetch failed and keeps the list. */
    @Test
    public void filteredAnswerWithoutPageKeepsListAndSaysSo() {
        // A body with no goods page, given only to tier requests; the feed loaded in @Before keeps
        // its real answer.
        filteredBody = "{\"code\":500,\"msg\":\"busy\"}";
        cate(R.id.fh_cate1_ll, 1).performClick();
        assertTrue(await(() -> "数据获取失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast())));
        // After 1500 ms the loading view must be gone and the earlier goods still shown.
        idleFor(1500);
        assertEquals(View.GONE, main.findViewById(R.id.loading_hll).getVisibility());
        assertEquals(ALL, goods());
    }

    /** Job 7: shortcut tiles and a mini-program banner ask WeChat for their page; a web banner and a goods tap open WebViewAty. */
    @Test
    public void shortcutsBannerAndGoodsTaps() {
        int[] tiles = {R.id.fh_ht5n2_sigm_ll, R.id.fh_ht5n2_ood_ll, R.id.fh_ht5n2_po_ll, R.id.fh_ht5n2_fd_ll,
                R.id.fh_ht5n2_ps_ll, R.id.fh_old2new_iv};
        // Six tiles, then every banner page: seven WeChat paths in all, because one banner is a
        // web banner that opens WebViewAty.
        for (int tile : tiles) main.findViewById(tile).performClick();
        ViewGroup banner = (ViewGroup) ((ViewGroup) main.findViewById(R.id.xbanner)).getChildAt(0);
        for (int i = 0; i < banner.getChildCount(); i++) banner.getChildAt(i).performClick();
        List<String> paths = new ArrayList<>();
        for (WXLaunchMiniProgram.Req req : WeChat.sent) {
            assertEquals(WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE, req.miniprogramType);
            paths.add(req.path);
        }
        assertEquals(Arrays.asList("/subpages/signIn/signIn", "/subpages/luckyList/luckyList", "/garden/index/index",
                "/subpages/bargainList/bargainList", "/subpages/communityIndex/communityIndex", "/replace/index/index",
                "/subpages/signIn/signIn"), paths);
        // The web banner's start is the only activity the test has caused so far.
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewAty.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.shop.example/#/Mall?colorId=101", web.getStringExtra("url"));

        // Tapping the first row opens the goods page with that row's colorId.
        list().getChildAt(0).findViewById(R.id.igh_ll).performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("101", detail.getStringExtra("colorId"));
        WebViewAty page = start(WebViewAty.class, detail);
        String url = shadowOf((WebView) page.findViewById(R.id.awv_webview)).getLastLoadedUrl();
        // Only the start is checked, and it ends in "&", so more parameters follow colorId; the
        // URL is the failure message.
        assertTrue(url, url.startsWith("https://m.shop.example/#/Mall?colorId=101&"));
    }

    private void tap(View v, List<String> expected) {
        // The count is taken before the click, so the wait is for the answer this click caused.
        int before = answers;
        v.performClick();
        assertEquals(expected, shownAfter(before));
    }

    /** The goods shown once an answer after the given count has been laid out. */
    private List<String> shownAfter(int before) {
        // Waits for a new answer, no pending layout, and as many laid-out rows as adapter items,
        // because goods() reads only laid-out children.
        await(() -> answers > before && !list().isLayoutRequested() && goods().size() == list().getAdapter().getItemCount());
        return goods();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.fh_rcv);
    }

    private void assertFilter(String catelogueId, String brand) {
        HttpUrl url = lastGoodsAsked();
        // The full URL serves as the failure message, so a mismatch shows the whole request.
        assertEquals(url.toString(), catelogueId, url.queryParameter("catelogueId"));
        assertEquals(url.toString(), brand, url.queryParameter("brand"));
    }

    private HttpUrl lastGoodsAsked() {
        HttpUrl last = null;
        // Keeps the last /api/commodity URL; it is null when no goods request has been recorded.
        for (HttpUrl url : asked) if (url.encodedPath().equals("/api/commodity")) last = url;
        return last;
    }

    private View cate(int strip, int i) {
        return ((ViewGroup) main.findViewById(strip)).getChildAt(i);
    }

    private View gridTile(int i) {
        idle();
        // Idles first so the grid has laid out; getChildAt counts only laid-out tiles.
        return ((RecyclerView) main.findViewById(R.id.fhci_rv)).getChildAt(i).findViewById(R.id.ic2i_rl);
    }

    private List<String> strip(int id) {
        return texts(main.findViewById(id));
    }

    /** Colour names of the goods rows shown. */
    private List<String> goods() {
        RecyclerView list = list();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Reads the laid-out children, so rows off screen don't appear here.
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.igh_goods_colornum)).getText().toString());
        }
        return out;
    }

    private void toEnd() {
        // A y far past the content clamps the scroll to the bottom.
        main.findViewById(R.id.fh_sv).scrollTo(0, 100000);
    }

    /** A finger pulling the view by dy pixels and letting go. */
    private static void drag(View v, float dy) {
        long t = SystemClock.uptimeMillis();
        // Starts at the view's centre; the down is at y and both moves and the release at y + dy,
        // each event 10 ms after the last.
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent e = MotionEvent.obtain(t, t + i * 10, actions[i], x, i == 0 ? y : y + dy, 0);
            v.dispatchTouchEvent(e);
            // Each event goes back to the pool once it has been dispatched.
            e.recycle();
        }
    }
}

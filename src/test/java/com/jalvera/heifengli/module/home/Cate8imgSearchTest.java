/*
 * Drives the brand collection screen and the search screen under Robolectric, with OkHttpUtils
 * rebuilt before each test so every request passes a URL recorder, a page-size rewrite and then
 * the backend fixture's interceptor. The first test follows a home grid tile into Cate8imgAty
 * through the intent the tap starts. It then checks paging and category-strip filtering by reading
 * every goods row back through the adapter. Other tests open a brand with no catalogues, fail the
 * catalogue call on a small screen, and run a keyword search with its clear button and
 * empty-keyword toast.
 */
package com.jalvera.heifengli.module.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.MainAty;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 (brand collection from a home grid tile) and 9 (search). */
public class Cate8imgSearchTest extends AppTestBase {
    /**
     * Filled on OkHttp's threads and read on the test thread, hence a copy-on-write list; its size
     * lets a test prove that a step sent no request.
     */
    private final List<String> urls = new CopyOnWriteArrayList<>();

    @Before
    public void recordUrls() {
        // Interceptor order matters: the recorder runs first, so it keeps the URL as the app built
        // it, and the backend interceptor runs last, so it answers the request after the limit
        // rewrite.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).addInterceptor(chain -> {
            // The brand's goods pages hold one row here, so its three goods take three pages.
            HttpUrl url = chain.request().url();
            // setQueryParameter replaces whatever limit the app sent, so the backend sees exactly
            // one value; every other path passes unchanged.
            if (url.encodedPath().equals("/api/commoditybycatelogue")) url = url.newBuilder().setQueryParameter("limit", "1").build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).addInterceptor(backend.interceptor()).build());
    }

    @Test
    public void gridTileOpensBrandStripsAndGoods_loadMoreAddsPagesToTheEnd_stripTapFiltersFromPageOne() {
        MainAty main = start(MainAty.class, null);
        // A one-element array lets the await lambda hand back the view it found, since a lambda
        // can only capture effectively final locals.
        View[] tile = new View[1];
        // shown() searches the whole decor view and returns only a displayed match, so a gsh_2
        // that exists but is hidden keeps the wait going.
        assertTrue(await(() -> (tile[0] = shown(main.getWindow().getDecorView(), R.id.gsh_2)) != null));
        tile[0].performClick();
        Intent open = null;
        // Drains the started activities until the first one aimed at Cate8imgAty, skipping any
        // others MainAty started; an empty queue ends the loop with open still null.
        for (Intent i; open == null && (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(Cate8imgAty.class.getName())) open = i;
        }
        assertNotNull(open);
        assertEquals("2", open.getStringExtra("index"));

        // The brand screen gets the very intent the tap produced, so it reads the extras the app
        // itself put there.
        Cate8imgAty brand = start(Cate8imgAty.class, open);
        LinearLayout strip = brand.findViewById(R.id.aci8_cate1_ll);
        RecyclerView goods = brand.findViewById(R.id.aci8_rcv);
        assertTrue(await(() -> strip.getChildCount() == 3));
        assertEquals("全部 口红 眼影", String.join(" ", texts(strip)));
        // With the limit rewritten to 1, page one holds a single row.
        assertShows(goods, "Silk Shine");

        // Each load-more adds the next page below; with all of totalCount shown it says so and asks nothing.
        loadMore(brand);
        assertShows(goods, "Silk Shine", "Dusk Palette");
        loadMore(brand);
        assertShows(goods, "Silk Shine", "Dusk Palette", "Petal Duo");
        // All three goods are now shown, so the next load-more must toast and leave the request
        // count as it is here.
        int asked = urls.size();
        loadMore(brand);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, urls.size());

        // A strip tap starts again at page 1, and load-more keeps its catalogue.
        strip.getChildAt(1).performClick();
        assertShows(goods, "Silk Shine");
        // Child 1 and child 2 are the two catalogues after the leading entry; each tap starts at
        // page one, and the load-more after it appends that catalogue's next page.
        strip.getChildAt(2).performClick();
        assertShows(goods, "Dusk Palette");
        loadMore(brand);
        assertShows(goods, "Dusk Palette", "Petal Duo");
    }

    @Test
    public void brandWithoutCataloguesToastsNoMoreAndShowsNoStrips() {
        // Built by hand with index "3", for which the test expects the no-more toast and no strip
        // entries.
        Intent open = new Intent(app, Cate8imgAty.class).putExtra("imgurl", "https://cdn.shop.example/img/x.png").putExtra("index", "3");
        Cate8imgAty brand = start(Cate8imgAty.class, open);
        // Awaited because the toast only comes after the asynchronous answer.
        assertTrue(await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((LinearLayout) brand.findViewById(R.id.aci8_cate1_ll)).getChildCount());
    }

    /** With the catalogue call failed, scrolling past the header (on a small screen) pins the strip and keeps the goods. */
    @Test
    @Config(qualifiers = "w320dp-h400dp")
    public void catalogueFailed_scrollPastHeaderKeepsGoods() {
        // Replaces the client from @Before, so there is no limit rewrite here and all three goods
        // arrive in one page.
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            // An IOException thrown in an interceptor fails the call the way a network error
            // would.
            if (chain.request().url().encodedPath().equals("/api/cateloguebybrand")) throw new IOException("offline");
            return chain.proceed(chain.request());
        }).addInterceptor(backend.interceptor()).build());
        Cate8imgAty brand = start(Cate8imgAty.class, new Intent(app, Cate8imgAty.class).putExtra("index", "2"));
        RecyclerView goods = brand.findViewById(R.id.aci8_rcv);
        assertShows(goods, "Silk Shine", "Dusk Palette", "Petal Duo");
        idleFor(100);
        // A y far beyond the content clamps to the bottom, which on the 400dp-high screen set by
        // @Config lies past the header.
        brand.findViewById(R.id.aci8_sv).scrollTo(0, 100000);
        assertEquals(View.VISIBLE, brand.findViewById(R.id.aci8_top_cate_hsv).getVisibility());
        // After idling, the goods must still be all three: scrolling neither clears nor reloads
        // the list.
        idle();
        assertShows(goods, "Silk Shine", "Dusk Palette", "Petal Duo");
    }

    @Test
    public void keywordListsMatchingGoods_clearEmptiesInput_emptyKeywordToasts() {
        SearchAty search = start(SearchAty.class, null);
        EditText input = search.findViewById(R.id.as_input_et);
        RecyclerView goods = search.findViewById(R.id.as_rcv);
        // Focus comes first so the Enter dispatched through the activity reaches the input.
        input.requestFocus();
        input.setText("眼影");
        // Only the key-up is sent, so the screen must search on the release of Enter.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(await(() -> goods.getAdapter().getItemCount() == 2));
        // Gives the list time to lay out its rows before their texts are read.
        idleFor(100);
        List<String> shown = texts(goods);
        // contains checks membership only, so neither row order nor other texts in the rows affect
        // the result.
        assertTrue(shown.contains("Nocturne-Dusk Palette") && shown.contains("四色眼影:#02 大地"));

        search.findViewById(R.id.as_clear_iv).performClick();
        idle();
        assertEquals("", input.getText().toString());
        // With the input now empty, the same Enter must toast instead of searching.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /** Pulls for more at the list end, once the last pull has settled. */
    private static void loadMore(Cate8imgAty brand) {
        RecyclerView goods = brand.findViewById(R.id.aci8_rcv);
        // The list reaches its last row first, the 1000 ms wait lets the earlier pull settle, and
        // only then do the outer scroll to the bottom and the pull run, in that order.
        goods.scrollToPosition(goods.getAdapter().getItemCount() - 1);
        idleFor(1000);
        brand.findViewById(R.id.aci8_sv).scrollTo(0, 100000);
        pullUp(brand.findViewById(R.id.aci8_srl));
        idle();
    }

    /** The goods rows show these styles, in this order (waiting for the answer). */
    private static void assertShows(RecyclerView goods, String... styles) {
        // The await result is ignored; the assertEquals after it reports the actual rows if the
        // wait ran out.
        await(() -> styles(goods).equals(Arrays.asList(styles)));
        assertEquals(Arrays.asList(styles), styles(goods));
    }

    /** Each row as the list's adapter draws it (a ScrollView lays out only the rows that fit its height). */
    @SuppressWarnings("unchecked")
    private static List<String> styles(RecyclerView goods) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> rows = goods.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            // A fresh holder per position, bound by the adapter's own code, reads every row even
            // when only some are laid out; view type 0 assumes a single row type.
            RecyclerView.ViewHolder row = rows.createViewHolder(goods, 0);
            rows.bindViewHolder(row, i);
            // Dropping the prefix leaves the style alone, so "Nocturne-Dusk Palette" reads as
            // "Dusk Palette".
            out.add(((TextView) row.itemView.findViewById(R.id.isgh_goods_name)).getText().toString().replace("Nocturne-", ""));
        }
        return out;
    }

    /** A finger drag upwards over the list end, as the user pulls for more. */
    private static void pullUp(View srl) {
        long t = SystemClock.uptimeMillis();
        // All events share down time t and are 50 ms apart; the finger goes from y 400 to 200, a
        // 200 px upward drag released at 200.
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static View shown(View v, int id) {
        // isShown needs the view and all its ancestors visible; the search is depth-first and
        // returns the first such match.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}

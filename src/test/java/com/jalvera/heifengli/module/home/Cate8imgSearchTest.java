package com.jalvera.heifengli.module.home;

import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.MainAty;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8 (brand collection from a home grid tile) and 9 (search). */
public class Cate8imgSearchTest extends AppTestBase {
    private final List<String> urls = new CopyOnWriteArrayList<>();

    @Before
    public void recordUrls() {
        OkHttpUtils.initClient(new OkHttpClient.Builder().addInterceptor(chain -> {
            urls.add(chain.request().url().toString());
            return chain.proceed(chain.request());
        }).addInterceptor(backend.interceptor()).build());
    }

    @Test
    public void gridTileOpensBrandStripsAndGoods_stripTapFilters_loadMoreAsksNextPage() {
        MainAty main = start(MainAty.class, null);
        View[] tile = new View[1];
        assertTrue(await(() -> (tile[0] = shown(main.getWindow().getDecorView(), R.id.gsh_2)) != null));
        tile[0].performClick();
        Intent open = null;
        for (Intent i; open == null && (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(Cate8imgAty.class.getName())) open = i;
        }
        assertNotNull(open);
        assertEquals("2", open.getStringExtra("index"));

        Cate8imgAty brand = start(Cate8imgAty.class, open);
        LinearLayout strip = brand.findViewById(R.id.aci8_cate1_ll);
        RecyclerView goods = brand.findViewById(R.id.aci8_rcv);
        assertTrue(await(() -> strip.getChildCount() == 3 && goods.getAdapter().getItemCount() == 3));
        assertEquals("全部 口红 眼影", String.join(" ", texts(strip)));
        idleFor(100);
        assertTrue(texts(goods).contains("Nocturne-Silk Shine"));

        strip.getChildAt(2).performClick();
        assertTrue(await(() -> goods.getAdapter().getItemCount() == 2));
        idleFor(100);
        List<String> shown = texts(goods);
        assertTrue(shown.contains("Nocturne-Dusk Palette") && shown.contains("Nocturne-Petal Duo"));
        assertFalse(shown.contains("Nocturne-Silk Shine"));

        brand.findViewById(R.id.aci8_sv).scrollTo(0, 100000);
        urls.clear();
        pullUp(brand.findViewById(R.id.aci8_srl));
        assertTrue(await(() -> urls.stream().anyMatch(u -> u.contains("page=2&limit=20") && u.endsWith("brandIndex=2"))));
    }

    @Test
    public void brandWithoutCataloguesToastsNoMoreAndShowsNoStrips() {
        Intent open = new Intent(app, Cate8imgAty.class).putExtra("imgurl", "https://cdn.shop.example/img/x.png").putExtra("index", "3");
        Cate8imgAty brand = start(Cate8imgAty.class, open);
        assertTrue(await(() -> "没有更多了".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, ((LinearLayout) brand.findViewById(R.id.aci8_cate1_ll)).getChildCount());
    }

    @Test
    public void keywordListsMatchingGoods_clearEmptiesInput_emptyKeywordToasts() {
        SearchAty search = start(SearchAty.class, null);
        EditText input = search.findViewById(R.id.as_input_et);
        RecyclerView goods = search.findViewById(R.id.as_rcv);
        input.requestFocus();
        input.setText("眼影");
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertTrue(await(() -> goods.getAdapter().getItemCount() == 2));
        idleFor(100);
        List<String> shown = texts(goods);
        assertTrue(shown.contains("Nocturne-Dusk Palette") && shown.contains("四色眼影:#02 大地"));

        search.findViewById(R.id.as_clear_iv).performClick();
        idle();
        assertEquals("", input.getText().toString());
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }

    /** A finger drag upwards over the list end, as the user pulls for more. */
    private static void pullUp(View srl) {
        long t = SystemClock.uptimeMillis();
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 300, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 200, 0));
        srl.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, 200, 0));
    }

    private static View shown(View v, int id) {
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

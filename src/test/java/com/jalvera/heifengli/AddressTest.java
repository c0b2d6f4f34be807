package com.jalvera.heifengli;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.jalvera.heifengli.module.settting.AddAddressAty;
import com.jalvera.heifengli.module.settting.EditAddressAty;
import com.jalvera.heifengli.module.settting.ManagerAddressAty;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 19: the address list page, adding an address and the page's saveAddress action. */
public class AddressTest extends AppTestBase {

    /**
     * These are the list page and the add page, each with the session's token and userId from
     * loggedIn appended.
     */
    private static final String LIST = "https://m.shop.example/#/anAddressList?token=tok&userId=1001";
    private static final String ADD = "https://m.shop.example/#/anshippingAddress?token=tok&userId=1001";

    private static String title(View bar) {
        return ((TextView) bar.findViewById(R.id.bttb_cen_txt_tv)).getText().toString();
    }

    @Test
    public void listAddAndSaveAddress() {
        loggedIn("13800000001");
        ManagerAddressAty manager = start(ManagerAddressAty.class, null);
        WebView web = manager.findViewById(R.id.amd_webview);
        View bar = manager.findViewById(R.id.amd_bttb);
        assertEquals(LIST, shadowOf(web).getLastLoadedUrl());

        // The right image button switches the same WebView to the add page; idle lets posted work
        // run before the checks.
        bar.findViewById(R.id.bttb_r_img_iv).performClick();
        idle();
        assertEquals(ADD, shadowOf(web).getLastLoadedUrl());
        assertEquals("编辑地址", title(bar));
        assertEquals(View.INVISIBLE, bar.findViewById(R.id.bttb_r_img_iv).getVisibility());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "js://saveAddress?success=1"));
        assertEquals(LIST, shadowOf(web).getLastLoadedUrl());
        assertEquals("收货地址", title(bar));
        // The same action has two outcomes: from the add page it returns to the list, and from the
        // list it closes the screen.
        assertFalse(manager.isFinishing());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "js://saveAddress?success=1"));
        assertTrue(manager.isFinishing());
    }

    @Test
    public void backFromTheAddPageReturnsToTheListThenLeaves() {
        loggedIn("13800000001");
        ManagerAddressAty manager = start(ManagerAddressAty.class, null);
        WebView web = manager.findViewById(R.id.amd_webview);
        View bar = manager.findViewById(R.id.amd_bttb);
        bar.findViewById(R.id.bttb_r_img_iv).performClick();
        idle();
        // On the add page the left button goes back to the list instead of leaving; only a second
        // press, from the list, finishes the activity.
        bar.findViewById(R.id.bttb_l_img_iv).performClick();
        idle();
        assertEquals(LIST, shadowOf(web).getLastLoadedUrl());
        assertEquals("收货地址", title(bar));
        assertFalse(manager.isFinishing());
        bar.findViewById(R.id.bttb_l_img_iv).performClick();
        idle();
        assertTrue(manager.isFinishing());
    }

    @Test
    public void addAndEditScreensOpen() {
        // No login is set up here, and the add page's URL is loaded with no query.
        AddAddressAty add = start(AddAddressAty.class, null);
        WebView web = add.findViewById(R.id.aaa_webview);
        assertEquals("https://m.shop.example/#/anshippingAddress", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, add.findViewById(R.id.loading_ll).getVisibility());
        // The loading view stays up until the client reports that the page has finished.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, add.findViewById(R.id.loading_ll).getVisibility());

        EditAddressAty edit = start(EditAddressAty.class, null);
        View bar = edit.findViewById(R.id.add_bttb);
        assertEquals("收货地址", title(bar));
        bar.findViewById(R.id.bttb_l_img_iv).performClick();
        idle();
        assertTrue(edit.isFinishing());
    }
}

/*
 * Opens the user agreement from the login screen's protocol text, checks the page it loads and its
 * title, and closes it with the bar's left button. Also checks that the agent page opens and shows
 * its layout.
 */
package com.jalvera.heifengli.module.webview;

import android.content.Intent;
import android.webkit.WebView;

import com.jalvera.heifengli.AppTestBase;
import com.jalvera.heifengli.R;
import com.jalvera.heifengli.module.login.WxLoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: the user agreement page from the login screen, and the agent page. */
public class AgreementTest extends AppTestBase {

    @Test
    public void loginOpensAgreementPage_backCloses() {
        WxLoginActivity login = start(WxLoginActivity.class, null);
        // The protocol text opens UserAgreementAty; idling lets the start be recorded.
        login.findViewById(R.id.aty_wx_login_proctol_tv).performClick();
        idle();
        Intent open = shadowOf(login).getNextStartedActivity();
        assertEquals(UserAgreementAty.class.getName(), open.getComponent().getClassName());

        // Started with the intent the login screen built.
        UserAgreementAty page = start(UserAgreementAty.class, open);
        WebView web = page.findViewById(R.id.awv_webview);
        assertEquals("https://m.shop.example/#/userAgreement", shadowOf(web).getLastLoadedUrl());
        assertTrue(texts(page.findViewById(R.id.awv_title_bttb)).contains(page.getString(R.string.user_protocolhtml)));
        // The title bar's left image acts as back and finishes the page.
        page.findViewById(R.id.bttb_l_img_iv).performClick();
        idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void agentPageOpens() {
        // Only a title extra is given; the page must stay open and show its layout.
        WebViewAgentAty page = start(WebViewAgentAty.class, new Intent(app, WebViewAgentAty.class).putExtra("title", "代理"));
        assertFalse(page.isFinishing());
        assertTrue(page.findViewById(R.id.awva_ll).isShown());
    }
}

/*
 * Drives the page bridge of MainActivity. jsDataStorage stores login_status in preferences and
 * hands its raw body back in the next init. Argument-free page calls appear after about a second
 * of idle, while init is sent only on start and on quitRegistJSInitial. The web client dismisses
 * the loading dialog when the page finishes and hands non-http links to other apps.
 */
package com.torritor.h5.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /**
     * Asks for a fresh init, then strips the "window.init(" prefix and the final ")" to parse the
     * argument, e.g. "window.init({...})" gives "{...}".
     */
    static JSONObject nextInit(MainActivity activity) throws Exception {
        Host.call(activity, "quitRegistJSInitial", "");
        String init = Host.lastSent("init");
        return new JSONObject(init.substring("window.init(".length(), init.length() - 1));
    }

    @Test
    public void handlersGetParsedAndRawDataAndAnswerThePage() throws Exception {
        MainActivity activity = Host.start();
        String body = "{\"login_status\":\"1\",\"token\":\"x\"}";
        // Returns nothing to the page but stores login_status "1" in h5-web-register and carries
        // the raw body in the next init's jsDataStorage field.
        assertNull(Host.call(activity, "jsDataStorage", body));
        assertEquals("1", activity.getSharedPreferences("h5-web-register", 0).getString("login_status", null));
        assertEquals(body, nextInit(activity).getString("jsDataStorage"));
        // neither an unknown name nor bad JSON for a @ToJson handler breaks the bridge
        assertNull(Host.call(activity, "noSuchHandler", "{}"));
        // Bad JSON answers null and keeps the earlier body, as the following init still shows.
        assertNull(Host.call(activity, "jsDataStorage", "{bad"));
        assertEquals("10001", Host.call(activity, "syGetAppKey", ""));
        assertEquals(body, nextInit(activity).getString("jsDataStorage"));
    }

    @Test
    public void voidPageCallsGoAtOnceAndInitOnlyOnInvoke() {
        // Up to 900 ms of idle nothing is sent. By 1000 ms both calls have gone out, and they are
        // the only scripts: no init yet.
        Robolectric.buildActivity(MainActivity.class).setup();
        Host.idle(Duration.ofMillis(900));
        assertNull(Host.lastSent("checkOrderState"));
        Host.idle(Duration.ofMillis(100));
        assertEquals(Arrays.asList("window.checkOrderState()", "window.closeOrderFrame()"), Host.sent());

        MainActivity activity = Host.start();
        assertEquals(1, count("init"));
        Host.call(activity, "quitRegistJSInitial", "");
        assertEquals(2, count("init"));
    }

    private static int count(String function) {
        int n = 0;
        for (String script : Host.sent()) {
            // Counts only scripts starting with "window.<function>(".
            n += script.startsWith("window." + function + "(") ? 1 : 0;
        }
        return n;
    }

    @Test
    public void finishedPageDismissesLoadingAndOnlyHttpStaysInWebView() {
        MainActivity activity = Host.start();
        // The latest dialog after start is taken to be the loading dialog.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        WebViewClient client = shadowOf(Host.webView(activity)).getWebViewClient();
        client.onPageFinished(Host.webView(activity), "https://sdk-h5.example/h5sdk/h5/v2/login");
        assertFalse(loading.isShowing());

        // Clears earlier started activities so the null check below sees only what this link
        // starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // An https link stays in the WebView (false, nothing started), while the alipays link is
        // taken over (true) and opened as ACTION_VIEW with the same URI.
        assertFalse(client.shouldOverrideUrlLoading(Host.webView(activity), "https://pay.example/x"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String alipay = "alipays://platformapi/startapp?appId=1";
        assertTrue(client.shouldOverrideUrlLoading(Host.webView(activity), alipay));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(alipay), intent.getData());
    }
}

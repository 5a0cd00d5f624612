package com.torritor.h5.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void agreeLoadsTheLoginPageAndSendsInit() {
        MainActivity activity = Host.start();
        assertEquals("https://sdk-h5.example/h5sdk/h5/v2/login", shadowOf(Host.webView(activity)).getLastLoadedUrl());
        String init = Host.lastSent("init");
        // The message lists every script sent, so a missing init shows what the page got instead.
        assertNotNull(Host.sent().toString(), init);
        // The app id must reach the page as a JSON string, quotes included.
        assertTrue(init, init.contains("\"jh_app_id\":\"10001\""));
        // the settings name the YYB market with its plugin present, so the page is told it runs on YSDK
        assertTrue(init, init.contains("\"is_ysdk\":1"));
    }
}

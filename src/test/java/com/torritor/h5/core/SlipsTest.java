/*
 * Checks two behaviours through the page bridge: init says isfirst true only on its first send and
 * false once quitRegistJSInitial asks again, and a login with a non-numeric user_id still stores
 * the user under user_info in the sy_config preferences.
 */
package com.torritor.h5.core;

import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first commit's slips, each through the job it broke. */
@RunWith(RobolectricTestRunner.class)
public class SlipsTest {

    @Test
    public void onlyTheFirstInitTellsThePageItIsFirst() {
        MainActivity activity = Host.start();
        // The init sent during Host.start is the first one.
        assertTrue(Host.lastSent("init").contains("\"isfirst\":true"));
        Host.call(activity, "quitRegistJSInitial", "");
        assertTrue(Host.lastSent("init").contains("\"isfirst\":false"));
    }

    @Test
    public void loginWithANonNumericUserIdStillSavesTheUser() {
        MainActivity activity = Host.start();
        Host.call(activity, "registLoginVerifySuccessFunction", "{\"user_id\":\"abc\",\"user_name\":\"uabc\",\"access_token\":\"t\"}");
        String user = RuntimeEnvironment.getApplication().getSharedPreferences("sy_config", Context.MODE_PRIVATE)
                .getString("user_info", "");
        assertTrue(user, user.contains("uabc"));
    }
}

/*
 * Robolectric tests that drive MainActivity through the page bridge and check the results: stored
 * accounts after a password change, the register prompt and its saved picture, and role reports
 * reaching the CPS stub. Each test starts the app again with Host.start.
 */
package com.torritor.h5.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.torritor.h5.core.web.register.RegisterPromptActivity;
import com.torritor.stubs.cps.StubCps;
import com.torritor.sy.sdk.core.entity.RoleMessage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class H5ShellTest {

    @Before
    public void clear() {
        // The stub's report list is shared across tests, so it is emptied before each one.
        StubCps.reports().clear();
    }

    @Test
    public void passwordChangeKeepsOneAccountWithTheNewPassword() throws Exception {
        MainActivity activity = Host.start();
        Host.call(activity, "registLoginVerifySuccessFunction",
                "{\"user_id\":\"7\",\"user_name\":\"alice\",\"user_passwords\":\"pw1\",\"access_token\":\"t\"}");
        Host.call(activity, "modificationPassWord", "{\"user_name\":\"alice\",\"user_passwords\":\"pw2\"}");
        // The init data must list exactly one account under that name, holding the new password,
        // and report no notch.
        JSONObject init = WebBridgeTest.nextInit(activity);
        JSONArray users = init.getJSONArray("user_info");
        assertEquals(users.toString(), 1, users.length());
        assertEquals("alice", users.getJSONObject(0).getString("username"));
        assertEquals("pw2", users.getJSONObject(0).getString("password"));
        assertFalse(init.getBoolean("has_notch"));
    }

    @Test
    public void registerShowsTheAccountOnlyWithAPasswordAndSavesItsPicture() throws Exception {
        MainActivity activity = Host.start();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Without a password no screen may start; the second call, which includes one, opens
        // RegisterPromptActivity.
        Host.call(activity, "registScreenShotingFunction", "{\"user_id\":9,\"user_name\":\"eve\"}");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        Host.call(activity, "registScreenShotingFunction", "{\"user_id\":8,\"user_name\":\"bob\",\"password\":\"pw\"}");
        StringBuilder shown = new StringBuilder();
        // Joins the text of every TextView with '|' so the check can find the account name and
        // password as whole entries.
        for (View view : Host.views(Host.next(RegisterPromptActivity.class).getWindow().getDecorView())) {
            if (view instanceof TextView) {
                shown.append(((TextView) view).getText()).append('|');
            }
        }
        assertTrue(shown.toString(), shown.toString().contains("bob|") && shown.toString().contains("pw|"));

        // The web tag must have logged nothing. The picture is then looked up in the media store
        // under the account name plus .png.
        assertTrue(ShadowLog.getLogsForTag("sy-h5-web").isEmpty());
        try (Cursor picture = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{"bob.png"}, null)) {
            assertTrue(picture.moveToFirst());
            byte[] png = Files.readAllBytes(Paths.get(picture.getString(0)));
            // In a PNG file, bytes 1 to 3 spell PNG in ASCII, after one leading signature byte.
            assertEquals("PNG", new String(png, 1, 3, "US-ASCII"));
        }
    }

    @Test
    public void roleReportWithItsServerDateReachesCps() {
        MainActivity activity = Host.start();
        // The payload includes a server creation time next to the role fields; the test only needs
        // some RoleMessage among the reports.
        Host.call(activity, "createGameRoleWithRoleId", "{\"server_created_at\":\"2026-01-02 03:04:05\",\"role_id\":\"r1\","
                + "\"role_name\":\"Knight\",\"server_id\":\"s1\",\"role_level\":1,\"vip_level\":0}");
        assertTrue(StubCps.reports().toString(), StubCps.reports().stream().anyMatch(r -> r instanceof RoleMessage));
    }
}

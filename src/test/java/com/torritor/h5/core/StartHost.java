/*
 * Collects the SY_SERVER, AD_SERVER and AD_PATCH_SERVER addresses from the settings and serves
 * them with StubSyServer, stopping it in finally. While serving, play starts MainActivity and
 * prints its loaded URL, then sends each page call given in -Dcalls. After the start and after
 * every call, host gives the app time, opens the screens it started and agrees to the protocol,
 * printing everything through report. The fields are cursors kept across calls, so each script,
 * CPS log line and dialog is printed once.
 */
package com.torritor.h5.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torritor.stubs.cps.StubCps;
import com.torritor.stubs.server.StubSyServer;
import com.torritor.sy.sdk.core.SyGlobalUtils;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The start command (see README): runs MainActivity as the host would and prints what the app
 * does. Not part of the test run; asserts nothing. The page's calls come from -Dcalls as
 * "handlerName json|handlerName json|...". The SDK's servers are played by StubSyServer on the
 * addresses the settings name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    /**
     * Number of Host.sent scripts already printed.
     */
    private int sent;
    /**
     * Number of StubCps log lines already printed.
     */
    private int reported;
    /**
     * Last dialog printed, so a dialog that stays open is not printed again.
     */
    private Dialog dialog;

    @Test
    public void run() throws Exception {
        Set<String> addresses = new LinkedHashSet<>();
        for (String server : new String[]{"SY_SERVER", "AD_SERVER", "AD_PATCH_SERVER"}) {
            // A LinkedHashSet, so settings that name the same address start only one server
            // instead of binding one port twice.
            addresses.add(SyGlobalUtils.syUtil().getMetaData(server, null));
        }
        StubSyServer servers = new StubSyServer();
        servers.start(addresses);
        try {
            play();
        } finally {
            servers.stop();
        }
    }

    private void play() throws InterruptedException {
        // Granted before the activity is built, so anything read at start finds the permission
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("started MainActivity");
        host();
        print("loaded URL: " + shadowOf(Host.webView(activity)).getLastLoadedUrl());
        // Splits on "|" and skips blank pieces, so an empty or absent -Dcalls sends nothing.
        for (String call : System.getProperty("calls", "").split("\\|")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            // Splits at the first space only: "syGetAppKey" sends "", and "jsDataStorage {\"a\":
            // 1}" keeps the spaces inside the JSON.
            String[] parts = call.trim().split(" ", 2);
            String answer = Host.call(activity, parts[0], parts.length > 1 ? parts[1] : "");
            print("page -> app: " + parts[0] + " " + (parts.length > 1 ? parts[1] : "") + " => " + answer);
            host();
        }
    }

    /** Starts the screens the app asked for, lets time pass (a second of it real), agrees to the protocol. */
    private void host() throws InterruptedException {
        // At most 10 rounds. Each round spends 1 s of real time plus 3 s of idle, and the loop
        // ends early once no started activity is waiting.
        for (int round = 0; round < 10; round++) {
            Thread.sleep(1000);
            Host.idle(Duration.ofSeconds(3));
            report();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                return;
            }
            // An intent without a component, such as an alipays ACTION_VIEW, is only printed.
            if (intent.getComponent() == null) {
                print("outside intent: " + intent);
                continue;
            }
            Activity screen;
            try {
                screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                        .asSubclass(Activity.class), intent).setup().get();
            } catch (ClassNotFoundException e) {
                print("intent to another app: " + intent);
                continue;
            }
            print("screen: " + screen.getClass().getSimpleName() + texts(screen.getWindow().getDecorView()));
            // Only the protocol screen is answered; other screens are printed and left as they
            // are.
            if (screen instanceof UserProtocolActivity) {
                print("host presses 同意");
                Host.press(screen, "同意");
            }
        }
    }

    /** Prints the scripts sent to the page, the CPS reports and a newly shown dialog since the last report. */
    private void report() {
        java.util.List<String> scripts = Host.sent();
        for (; sent < scripts.size(); sent++) {
            print("app -> page: " + scripts.get(sent));
        }
        java.util.List<ShadowLog.LogItem> reports = ShadowLog.getLogsForTag(StubCps.TAG);
        for (; reported < reports.size(); reported++) {
            print("app -> CPS: " + reports.get(reported).msg);
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        // Prints a dialog only when it is new and showing.
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            print("dialog: " + latest.getClass().getSimpleName() + " " + texts(latest.getWindow().getDecorView()));
        }
    }

    /**
     * Joins the text of every TextView under root, each in brackets, e.g. " [a] [b]".
     */
    private static String texts(View root) {
        StringBuilder texts = new StringBuilder();
        for (View view : Host.views(root)) {
            if (view instanceof TextView) {
                texts.append(" [").append(((TextView) view).getText()).append(']');
            }
        }
        return texts.toString();
    }

    private static void print(String line) {
        System.out.println("[host] " + line);
    }
}

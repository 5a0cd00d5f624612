package com.torritor.h5.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start command (see README): runs MainActivity as the host would and prints what the app
 * does. Not part of the test run; asserts nothing. The page's calls come from -Dcalls as
 * "handlerName json|handlerName json|...".
 */
@RunWith(RobolectricTestRunner.class)
public class StartHost {
    private int sent;
    private Dialog dialog;

    @Test
    public void run() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        print("started MainActivity");
        host();
        print("loaded URL: " + shadowOf(Host.webView(activity)).getLastLoadedUrl());
        for (String call : System.getProperty("calls", "").split("\\|")) {
            if (call.trim().isEmpty()) {
                continue;
            }
            String[] parts = call.trim().split(" ", 2);
            String answer = Host.call(activity, parts[0], parts.length > 1 ? parts[1] : "");
            print("page -> app: " + parts[0] + " " + (parts.length > 1 ? parts[1] : "") + " => " + answer);
            host();
        }
    }

    /** Starts the screens the app asked for, lets time pass, agrees to the protocol. */
    private void host() {
        for (int round = 0; round < 10; round++) {
            Host.idle(Duration.ofSeconds(3));
            report();
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent == null) {
                return;
            }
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
            if (screen instanceof UserProtocolActivity) {
                print("host presses 同意");
                Host.press(screen, "同意");
            }
        }
    }

    /** Prints the scripts sent to the page and a newly shown dialog since the last report. */
    private void report() {
        java.util.List<String> scripts = Host.sent();
        for (; sent < scripts.size(); sent++) {
            print("app -> page: " + scripts.get(sent));
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            print("dialog: " + latest.getClass().getSimpleName() + " " + texts(latest.getWindow().getDecorView()));
        }
    }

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

package com.torritor.h5.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.torritor.h5.core.web.H5WebView;
import com.torritor.lib.jsbridge.WebBridge;
import com.torritor.sy.sdk.core.fun.splash.impl.SplashScreenActivity;
import com.torritor.sy.sdk.plugin.propocol.view.UserProtocolActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the host's part: Android's (started screens, splash time, protocol answer) and the page's
 * (bridge calls, what the app evaluates in the page).
 */
public final class Host {

    private Host() {
    }

    /** The last MainActivity launched, to take it through the rest of its life. */
    public static ActivityController<MainActivity> main;

    /** Starts MainActivity and lets the splash finish; the protocol screen is next. */
    public static MainActivity launch() {
        // setup() takes the activity through create, start, resume and visible.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = main.get();
        next(SplashScreenActivity.class);
        // Advances 3 s of looper time, not wall time, so the splash can finish.
        idle(Duration.ofSeconds(3));
        return activity;
    }

    /** Launches and agrees to the protocol: the game page is loaded and init is sent. */
    public static MainActivity start() {
        MainActivity activity = launch();
        press(next(UserProtocolActivity.class), "同意");
        idle(Duration.ZERO);
        return activity;
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /** Builds the next activity the app asked for; it must be of the given class. */
    public static <T extends Activity> T next(Class<T> type) {
        // Takes the intent off the queue, so each started screen can be claimed only once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        // Built from the app's own intent, so its extras are seen.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static void press(Activity activity, String text) {
        for (View view : views(activity.getWindow().getDecorView())) {
            // contentEquals is used because getText returns a CharSequence. The first match in
            // depth-first order is clicked.
            if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + text);
    }

    public static List<View> views(View view) {
        // Pre-order: the view itself, then each child's subtree.
        List<View> views = new ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(views(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }

    public static H5WebView webView(MainActivity activity) {
        return activity.findViewById(R.id.main_web_container);
    }

    /** The page calls the app's handler through the JavaScript interface. */
    public static String call(MainActivity activity, String name, String data) {
        // Goes through the interface registered on the WebView, as the page's JavaScript would.
        WebBridge bridge = (WebBridge) shadowOf(webView(activity)).getJavascriptInterface(WebBridge.NAME);
        String answer = bridge.call(name, data);
        // Runs work the handler posted to the main thread before returning.
        idle(Duration.ZERO);
        return answer;
    }

    /** Every script the app has evaluated in the page so far, oldest first. */
    public static List<String> sent() {
        List<String> scripts = new ArrayList<>();
        // Relies on the bridge logging each evaluated script under sy-js-bridge with this prefix;
        // changing that log breaks these helpers.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("sy-js-bridge")) {
            if (item.msg.startsWith("evaluate: ")) {
                scripts.add(item.msg.substring("evaluate: ".length()));
            }
        }
        return scripts;
    }

    public static String lastSent(String function) {
        // Stays null when the function was never called.
        String last = null;
        for (String script : sent()) {
            if (script.startsWith("window." + function + "(")) {
                last = script;
            }
        }
        return last;
    }
}

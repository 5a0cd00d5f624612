/*
 * Shows the protocol prompt with the two link texts and two buttons, all built in code without a
 * layout file. toSkip stores the listener in a static field and starts the screen with both URLs
 * as extras. onCreate reads the extras back. Each button closes the screen and then calls the
 * listener.
 */
package com.torritor.sy.sdk.plugin.propocol.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 用户协议页：两个协议链接，同意 / 不同意
 */
public class UserProtocolActivity extends Activity {
    private static final String USER_URL = "user_url";
    private static final String PRIVATE_URL = "private_url";
    /**
     * Static because an Intent cannot carry the listener; each call to toSkip replaces the
     * previous listener.
     */
    private static OnUserProtocolResponseListener listener;

    public static void toSkip(Activity activity, String userUrl, String privateUrl, OnUserProtocolResponseListener responseListener) {
        listener = responseListener;
        activity.startActivity(new Intent(activity, UserProtocolActivity.class)
                .putExtra(USER_URL, userUrl)
                .putExtra(PRIVATE_URL, privateUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(text("请阅读并同意《用户协议》和《隐私政策》"));
        layout.addView(text(getIntent().getStringExtra(USER_URL)));
        layout.addView(text(getIntent().getStringExtra(PRIVATE_URL)));
        // Read once here, so the buttons keep the listener that was set when the screen was
        // created, even if toSkip runs again later.
        OnUserProtocolResponseListener responseListener = listener;
        layout.addView(button("同意", responseListener::agree));
        layout.addView(button("不同意", responseListener::unAgree));
        setContentView(layout);
    }

    private TextView text(String text) {
        TextView textView = new TextView(this);
        // Only web URLs in the text become clickable links.
        textView.setAutoLinkMask(Linkify.WEB_URLS);
        textView.setText(text);
        return textView;
    }

    private Button button(String text, Runnable action) {
        Button button = new Button(this);
        button.setText(text);
        button.setOnClickListener(v -> {
            finish();
            action.run();
        });
        return button;
    }
}

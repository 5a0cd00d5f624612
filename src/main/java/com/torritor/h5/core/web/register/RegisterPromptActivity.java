/*
 * skip packs an account and password into intent extras and starts this activity, which builds its
 * layout in code: two text lines and a button that finishes it. RegisterMessage is the immutable
 * pair handed to skip.
 */
package com.torritor.h5.core.web.register;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 注册成功后显示账号和密码
 */
public class RegisterPromptActivity extends Activity {
    private static final String USER_NAME = "user_name";
    private static final String PASSWORD = "password";

    public static void skip(Context context, RegisterMessage message) {
        Intent intent = new Intent(context, RegisterPromptActivity.class)
                .putExtra(USER_NAME, message.getUserName())
                .putExtra(PASSWORD, message.getPassword());
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK; an activity context starts it in the caller's task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        // 24 dp in pixels, truncated: density 1.5 gives 36, and density 2.75 gives 66.
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        // A missing extra gives null, which string concatenation shows as the text null.
        layout.addView(text("账号：" + getIntent().getStringExtra(USER_NAME)));
        layout.addView(text("密码：" + getIntent().getStringExtra(PASSWORD)));
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(v -> finish());
        layout.addView(ok);
        setContentView(layout);
    }

    private TextView text(String content) {
        TextView textView = new TextView(this);
        textView.setText(content);
        textView.setTextColor(Color.BLACK);
        // The single-argument setTextSize takes scaled pixels, so the text follows the user's font
        // scale.
        textView.setTextSize(18);
        return textView;
    }

    public static class RegisterMessage {
        private final String userName;
        private final String password;

        public RegisterMessage(String userName, String password) {
            this.userName = userName;
            this.password = password;
        }

        public String getUserName() {
            return userName;
        }

        public String getPassword() {
            return password;
        }
    }
}

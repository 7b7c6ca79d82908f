// Stand-in for the Sobot customer-service SDK's chat screen (the SDK is not served by Maven
// Central). A plain screen: the user's messages are shown, with their links, e-mail addresses and
// phone numbers handed to the app's link listener first; nothing is sent anywhere.
package com.sobot.chat;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sobot.chat.activity.WebViewActivity;
import com.sobot.chat.api.model.Information;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SobotChatActivity extends Activity {
    static final String EXTRA_INFO = "sobot_information";
    private TextView messages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the landscape mark is read; other marks set through setSwitchMarkStatus change
        // nothing here, unlike the SDK, where marks switch its chat features.
        if (ZCSobotApi.marks.contains(ZCSobotApi.MARK_LANDSCAPE)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        Information info = (Information) getIntent().getSerializableExtra(EXTRA_INFO);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(info != null && info.user_nick != null ? info.user_nick : "");
        messages = new TextView(this);
        messages.setMovementMethod(LinkMovementMethod.getInstance());
        final EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                show(input.getText().toString());
                input.setText("");
            }
        });
        root.addView(title);
        root.addView(messages, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }

    private void show(String text) {
        SpannableString message = new SpannableString(text + "\n");
        link(message, Patterns.WEB_URL, 'u');
        link(message, Patterns.EMAIL_ADDRESS, 'e');
        if (ZCSobotApi.phonePattern != null) link(message, Pattern.compile(ZCSobotApi.phonePattern), 'p');
        messages.append(message);
    }

    private void link(SpannableString message, Pattern pattern, final char kind) {
        Matcher matcher = pattern.matcher(message);
        while (matcher.find()) {
            if (message.getSpans(matcher.start(), matcher.end(), ClickableSpan.class).length > 0) continue;
            final String value = matcher.group();
            message.setSpan(new ClickableSpan() {
                @Override public void onClick(View widget) {
                    open(kind, value);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The app's listener goes first; what it leaves is opened here. */
    private void open(char kind, String value) {
        if (ZCSobotApi.hyperlinkListener != null) {
            boolean handled = kind == 'u' ? ZCSobotApi.hyperlinkListener.onUrlClick(this, value)
                    : kind == 'e' ? ZCSobotApi.hyperlinkListener.onEmailClick(this, value)
                    : ZCSobotApi.hyperlinkListener.onPhoneClick(this, value);
            if (handled) return;
        }
        if (kind == 'u') startActivity(new Intent(this, WebViewActivity.class).putExtra("url", value));
        else if (kind == 'e') startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + value)));
        else startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + value)));
    }
}

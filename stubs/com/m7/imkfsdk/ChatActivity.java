// Stand-in for the 7moor customer-service SDK's chat screen (the SDK is not served): a plain
// screen where typed messages are listed; no agent is reached.
package com.m7.imkfsdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ChatActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("在线客服");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView messages = new TextView(this);
        messages.setText("客服暂时不在线，请留言\n");
        EditText input = new EditText(this);
        Button send = new Button(this);
        send.setText("发送");
        send.setOnClickListener(v -> {
            messages.append("我：" + input.getText() + "\n");
            input.setText("");
        });
        root.addView(messages, new LinearLayout.LayoutParams(-1, 0, 1f));
        root.addView(input);
        root.addView(send);
        setContentView(root);
    }
}

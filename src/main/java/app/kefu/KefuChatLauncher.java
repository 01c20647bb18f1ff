package app.kefu;

import android.app.Activity;
import android.content.Intent;

import com.m7.imkfsdk.ChatActivity;

import app.dispatch.CallDispatcher;

/**
 * Opens the customer-service chat screen (7moor chat SDK) once the dispatcher's tasks passed.
 */
public class KefuChatLauncher implements CallDispatcher.Callback {
    public Activity activity;

    public KefuChatLauncher(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCall() {
        // Starts from the stored activity, which must still be alive when the dispatcher finishes.
        activity.startActivity(new Intent(activity, ChatActivity.class));
    }
}

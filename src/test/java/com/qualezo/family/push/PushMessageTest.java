package com.qualezo.family.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.qualezo.family.R;
import com.qualezo.family.Screen;
import com.qualezo.family.ServerTest;
import com.qualezo.family.home.view.DialogcheckAddFamilyActivity;
import com.qualezo.family.scene.ArriveLeaveRemindActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** A custom message delivered as the JPush SDK broadcasts it opens what the code has for it. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest extends ServerTest {
    final Application app = RuntimeEnvironment.getApplication();
    final Screen screen = new Screen();

    /**
     * Sent as the SDK sends it: the message action, the app's package as category and the JSON in
     * EXTRA_MESSAGE. Idling lets the receiver run before the asserts.
     */
    void push(String json) {
        app.sendBroadcast(new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_MESSAGE, json));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arriveMessageOpensTheFullScreenAlert() throws Exception {
        // Type 7 posts a notification whose full-screen intent opens the alert. The test opens
        // that intent itself, as the system would.
        push("{\"type\":7,\"family_name\":\"妈妈\",\"time\":\"08:30\",\"label_name\":\"学校\"}");

        NotificationManager manager = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        Activity alert = screen.open(shadowOf(notification.fullScreenIntent).getSavedIntent());
        assertTrue(alert instanceof ArriveLeaveRemindActivity);
        assertEquals("您的家人妈妈于08:30 到达地点 学校", ((TextView) alert.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void addFamilyRequestOpensTheCheckDialog() {
        // Type 1 opens the check dialog directly, with name and guardian code joined by a comma as
        // jpushData.
        push("{\"type\":1,\"family_name\":\"爸爸\",\"guardian_code\":\"G1234\"}");

        Activity check = screen.settle();
        assertTrue(check instanceof DialogcheckAddFamilyActivity);
        assertEquals("爸爸,G1234", check.getIntent().getStringExtra("jpushData"));
        assertEquals("爸爸申请添加您为好友，是否同意", ((TextView) check.findViewById(R.id.default_dialog_centent_tv)).getText().toString());
    }
}

package com.qualezo.family.me.view;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.qualezo.family.R;
import com.qualezo.family.bean.BaseEventBus;

import org.greenrobot.eventbus.EventBus;

import app.event.EventTypes;
import app.session.UserSession;

/**
 * Opened by MainActivity once the server answers 40100 (LOGINTIME): the expired session is
 * dropped, and the button leads to sign-in again.
 */
public class DialogLoginDateActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_date);
        // A touch outside does not close it; the user has to press the button.
        setFinishOnTouchOutside(false);
        // The session is cleared as soon as this opens, before any press. The logout event redraws
        // subscribers such as MeFragment.
        UserSession.logoutFromApp(this);
        EventBus.getDefault().post(new BaseEventBus<>(EventTypes.logoutUserType, ""));
        findViewById(R.id.login_date_confirm_tv).setOnClickListener(v -> {
            UserSession.openLoginActivity(this);
            finish();
        });
    }
}

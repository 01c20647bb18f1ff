package app.menu.action;

import android.app.Activity;

import app.dispatch.CallDispatcher;
import app.session.UserSession;

/**
 * Goes on when signed in; otherwise opens sign-in, whose success resumes the dispatcher.
 */
public class LoginGuardAction implements CallDispatcher.Task {
    public Activity activity;

    public LoginGuardAction(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean run() {
        // Its result is the task's answer, so a signed-out user halts the chain.
        return UserSession.checkLoginOrRedirect(activity, true);
    }
}

package app.jsbridge;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.util.Pair;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.qualezo.family.jswebview.ActivityWebView;
import com.zendeza.mediation.AdParam;
import com.zendeza.mediation.MediationAdShowListener;
import com.zendeza.mediation.inter.MediationInterstitialAdLoadListener;
import com.zendeza.mediation.inter.MediationInterstitialAdResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

import app.login.EventTracker;
import app.session.DensityUtil;
import app.session.UserSession;
import cn.jpush.android.api.JPushInterface;
import mobi.android.mediation.ZytInterstitialAd;

/**
 * What the page's bridge handlers (WebViewBridge.registerHandlers) do in the app.
 * Answers to the page: "1" yes / done, "0" no / not done; ads answer an AdLifeInfo
 * (lifeCode 1 shown, 2 clicked, 3 no ad, 5 closed).
 */
public class JsBridgeApi {
    /**
     * Checked and requested together; index 0 is read, 1 is write.
     */
    public static final String[] CALENDAR = {Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR};

    /** data: an event name. */
    public static void reportData(String data) {
        EventTracker.track(data);
    }

    /** data: an event name. */
    public static void trackEvent(String data, ResultCallback callback) {
        // The page gets no answer: callback is not called.
        EventTracker.track(data);
    }

    /** data: {"event": name, other keys: its parameters}. */
    public static void trackEvents(String data, ResultCallback callback) {
        try {
            JSONObject json = new JSONObject(data);
            List<Pair<String, String>> params = new ArrayList<>();
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every key but "event" becomes a parameter, its value turned to text by
                // optString.
                if (!"event".equals(key)) params.add(new Pair<>(key, json.optString(key)));
            }
            EventTracker.track(json.optString("event"), params.toArray(new Pair[0]));
        } catch (JSONException e) {
            // Malformed JSON tracks nothing and gives the page no answer.
            ActivityWebView.log("AnalyticsEvents_ " + e.getMessage());
        }
    }

    /** data: the ad slot id; an interstitial through the ad mediation. */
    public static void showAdView(Context context, String data, ActivityWebView webView, ResultCallback callback) {
        AdParam param = AdParam.create().setSize(DensityUtil.screenWidthDp(context), -2f).build();
        // Each ad event answers through callback, so one load can answer the page several times:
        // shown, clicked, closed.
        ZytInterstitialAd.loadAd(data, param, new MediationInterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(String s, MediationInterstitialAdResponse adResponse) {
                adResponse.show(new MediationAdShowListener() {
                    @Override
                    public void onAdShow(String s) {
                        answerAd(callback, 1);
                    }

                    @Override
                    public void onAdClicked(String s) {
                        answerAd(callback, 2);
                    }

                    @Override
                    public void onClose(String s) {
                        answerAd(callback, 5);
                    }
                });
            }

            @Override
            public void onError(String slotId, String errorMsg) {
                // A failed load answers lifeCode 3 once and nothing else.
                answerAd(callback, 3);
            }
        });
    }

    public static void answerAd(ResultCallback callback, int lifeCode) {
        AdLifeInfo adLifeInfo = new AdLifeInfo();
        adLifeInfo.setLifeCode(lifeCode);
        // Sent as {"lifeCode":n} text; callback must not be null.
        callback.onResult(adLifeInfo.toJson());
    }

    public static void enablePush(Context context) {
        JPushInterface.resumePush(context);
    }

    /** Hands the signed-in user's token ("" when signed out) to the page. */
    public static void getPushToken(String data, ResultCallback callback) {
        callback.onResult(UserSession.getToken());
    }

    public static boolean hasCalendarPermission(Context context) {
        // Both must be granted; either one alone answers no.
        return ContextCompat.checkSelfPermission(context, CALENDAR[0]) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, CALENDAR[1]) == PackageManager.PERMISSION_GRANTED;
    }

    public static void checkCalendarPermission(Context context, ResultCallback callback) {
        callback.onResult(hasCalendarPermission(context) ? "1" : "0");
    }

    /** Asks for the calendar; the page checks again once the user has answered. */
    public static void requestCalendarPermission(Context context, ResultCallback callback) {
        // Without an Activity no dialog can be shown; only the current state is answered.
        if (!hasCalendarPermission(context) && context instanceof Activity) {
            // Returns at once, before the user has answered.
            ActivityCompat.requestPermissions((Activity) context, CALENDAR, 0);
        }
        // So this reflects the state before the dialog, "0" when a request was just made.
        callback.onResult(hasCalendarPermission(context) ? "1" : "0");
    }

    /** data: {"title", "description", "startTime", "endTime" (ms)} into the first calendar. */
    public static void addCalendarEvent(String data, ResultCallback callback) {
        // The app context works without an Activity, but can never ask for the permission.
        Context context = com.qualezo.family.App.appContext;
        if (!hasCalendarPermission(context)) {
            callback.onResult("0");
            return;
        }
        try (Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, null, null, null)) {
            // A device with no calendar answers "0".
            if (cursor == null || !cursor.moveToFirst()) {
                callback.onResult("0");
                return;
            }
            JSONObject json = new JSONObject(data);
            ContentValues values = new ContentValues();
            // The first row the provider returns, whichever calendar that is.
            values.put(CalendarContract.Events.CALENDAR_ID, cursor.getLong(0));
            values.put(CalendarContract.Events.TITLE, json.optString("title"));
            values.put(CalendarContract.Events.DESCRIPTION, json.optString("description"));
            values.put(CalendarContract.Events.DTSTART, json.optLong("startTime"));
            // A missing endTime gives a zero-length event at startTime; a missing startTime gives
            // 0.
            values.put(CalendarContract.Events.DTEND, json.optLong("endTime", json.optLong("startTime")));
            // The device's current zone is stored with the event.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            // insert returns null on failure, answered as "0".
            callback.onResult(context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values) != null ? "1" : "0");
        } catch (JSONException e) {
            callback.onResult("0");
        }
    }

    public static void logError(String data) {
        ActivityWebView.log(data);
    }
}

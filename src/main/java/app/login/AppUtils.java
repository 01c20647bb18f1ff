/*
 * Holds small Android helpers and one piece of shared state: lastCheckTime, which
 * isClickIntervalPassed reads and overwrites on every call. The other helpers convert dp to
 * pixels, read a picked contact, style the status bar, read channel meta-data, check an activity,
 * validate a mobile number and format a date.
 */
package app.login;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.ContactsContract;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qualezo.family.App;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类：封装常用的通用工具方法
 */
public class AppUtils {


    /**
     * Wall-clock millis of the last isClickIntervalPassed call, accepted or not; it starts at 0,
     * so the first call always passes.
     */
    public static long lastCheckTime;

    /**
     * dp 转 px
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel for non-negative input: 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 读取联系人姓名和电话号码（返回数组：[姓名, 号码]）
     */
    public static String[] readContactPhone(Uri contactUri) {
        ContentResolver contentResolver = App.INSTANCE.getContentResolver();
        Cursor cursor = contentResolver.query(contactUri, null, null, null, null);
        if (cursor == null) {
            // A null cursor yields null. Otherwise the caller gets a two-slot array whose entries
            // stay null when no contact row or phone row is found, and only the first phone row's
            // number is taken.
            return null;
        }
        String[] contact = new String[2];
        if (cursor.moveToFirst()) {
            contact[0] = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phoneCursor = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId,
                    null,
                    null
            );
            if (phoneCursor != null && phoneCursor.moveToFirst()) {
                contact[1] = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
            }
            if (phoneCursor != null) {
                phoneCursor.close();
            }
        }
        cursor.close();
        return contact;
    }

    public static void setTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From Lollipop on, content is laid out under the status bar, which the window paints
            // itself in colour 0, fully transparent, with light-status-bar styling. On KitKat only
            // the translucent flag is set, and older versions are left alone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                window.setAttributes(attributes);
            }
        }
    }

    /**
     * The channel the app was published on: manifest meta-data CHANNEL, "" when absent.
     */
    public static String getChannelName(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? "" : info.metaData.getString("CHANNEL", "");
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }


    public static boolean isClickIntervalPassed() {
        long currentTime = System.currentTimeMillis();
        // The time is stored even when the check fails. With taps at t, t+1500 and t+3000 ms, the
        // first passes and the other two are rejected, because each comes under 2000 ms after the
        // previous tap.
        boolean passed = (currentTime - lastCheckTime) >= 2000L;
        lastCheckTime = currentTime;
        return passed;
    }


    public static boolean isValidPhoneNumber(String phoneNumber) {
        // matches() must cover the whole string, so a number passes only as a listed three-digit
        // prefix followed by exactly eight digits: 13812345678 passes, while 12812345678 fails.
        String regex = "^(13[0-9]|15[012356789]|17[0-9]|18[0-9]|14[57]|19[89]|166)[0-9]{8}";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(phoneNumber);
        return matcher.matches();
    }

    public static String formatDate(long timestamp) {
        Date date = new Date(timestamp);
        // A new formatter is made per call, and it formats in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
}

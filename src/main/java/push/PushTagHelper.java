package push;

import com.qualezo.family.App;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets the push tag of this device (the user's mobile number).
 */
public class PushTagHelper {

    public static void setTag(String tag) {
        // Replaces all of the device's tags with this one. 0 is the sequence number JPush echoes
        // back in its callback.
        JPushInterface.setTags(App.appContext, 0, Collections.singleton(tag));
    }
}

package app.login;

import android.os.Build;

/**
 * Tells the phone's maker from android.os.Build, for the permission guides.
 */
public class BrandChecker {
    private static final BrandChecker INSTANCE = new BrandChecker();

    public static BrandChecker getInstance() {
        return INSTANCE;
    }

    public boolean isVivo() {
        return is("vivo");
    }

    public boolean isOppo() {
        return is("oppo");
    }

    public boolean isXiaomi() {
        return is("xiaomi");
    }

    public boolean isHuaweiOrHonor() {
        // Either name counts for the same group.
        return is("huawei") || is("honor");
    }

    private boolean is(String maker) {
        // Exact, case-insensitive match on manufacturer or brand: "HONOR" matches, "honor-x" does
        // not.
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }
}

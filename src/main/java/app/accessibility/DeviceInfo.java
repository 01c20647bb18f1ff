/*
 * Reads device facts from the Android build constants and the default locale, runs the getprop
 * command to read one system property, and offers vendor checks that compare the manufacturer
 * string exactly, with case mattering. Each vendor check goes through getManufacturer, which also
 * writes the manufacturer to MemoryLog and four lines of device details to logcat at error level,
 * so every check logs.
 */
package app.accessibility;

import android.os.Build;
import android.util.Log;

import app.memory.MemoryLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

public class DeviceInfo {


    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * Returns only the first line the getprop process prints for the key, or null when starting or
     * reading the process throws an IOException or when it prints nothing.
     */
    public static String getSystemProperty(String key) {
        String ret = null;
        BufferedReader reader = null;
        try {
            Process proc = Runtime.getRuntime().exec("getprop "+key);
            reader = new BufferedReader(new InputStreamReader(proc.getInputStream()), 1024);
            ret = reader.readLine();
            reader.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
        return ret;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static boolean isHuawei() {
        return "HUAWEI".equals(getManufacturer());
    }

    public static boolean isOppo() {
        return "OPPO".equals(getManufacturer());
    }

    public static boolean isXiaomi() {
        return "Xiaomi".equals(getManufacturer());
    }

    public static boolean isVivo() {
        return "vivo".equals(getManufacturer());
    }

    public static void logDeviceInfo() {
        Log.e("系统参数：", "手机厂商：" + getBrand());
        Log.e("系统参数：", "手机型号：" + getModel());
        Log.e("系统参数：", "手机当前系统语言：" + getLanguage());
        Log.e("系统参数：", "Android系统版本号：" + getOsVersion());
    }

    /**
     * The logging runs before the return, so every caller, including each isX check, produces
     * those log lines.
     */
    public static String getManufacturer() {
        MemoryLog.logInfo(Build.MANUFACTURER);
        logDeviceInfo();
        return Build.MANUFACTURER;
    }

}

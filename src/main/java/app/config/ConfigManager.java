/*
 * Keeps the ad configuration current by registering a periodic update service that downloads it,
 * decrypts it when needed, parses and validates it, and then tells a listener on the main thread.
 * init must run first, because it stores the context, init params and listener in static fields
 * that the downloader, parser and callbacks read later. Data goes from ConfigDownloader through
 * configLoader.parse to parseConfig. On a success code the update callback notifies the listener
 * and resets the polling interval from the new config. getCurrentConfig reads the config the
 * service holds, and falls back to the one saved when a mediation switch was seen.
 */
package app.config;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.zendeza.mediation.base.L;
import com.zendeza.mediation.bean.AdConfigBean;
import com.zendeza.mediation.bean.DspType;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

import tracking.ConfigTracker;
import updater.core.ConfigLoader;
import updater.core.UpdateService;
import updater.core.UpdateServiceManager;
import updater.core.download.HttpDownloader;
import updater.crypto.ConfigCipher;
import updater.crypto.KeyCodec;

public class ConfigManager {
    public static final SdkLog.Logger logger = L.INIT;
    public static Context appContext = null;
    public static SdkInitParams appInitParams;
    /**
     * Posts to the main looper, so listener callbacks run on the UI thread whatever thread the
     * update service uses.
     */
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static ConfigListener configListener;

    public static Context getContext() {
        return appContext;
    }

    public static SdkInitParams getInitParams() {
        return appInitParams;
    }

    public static SdkLog.Logger getLogger() {
        return logger;
    }

    public static ConfigListener getListener() {
        return configListener;
    }


    /**
     * The first poll and the repeat interval both start at 60000 ms, one minute; after a
     * successful update the callback replaces the interval with the config's own update interval.
     * The service name registered here is the key that getCurrentConfig and the callback use to
     * find it.
     */
    public static void init(Context applicationContext, SdkInitParams initParams, ConfigListener configListener) {
        appContext = applicationContext;
        appInitParams = initParams;
        ConfigManager.configListener = configListener;

        UpdateServiceManager.Builder<AdConfigBean> builder = new UpdateServiceManager.Builder<AdConfigBean>();
        builder.setFirstDelay(60000L);
        builder.setInterval(60000L);
        builder.setAppKey(initParams.appKey);
        builder.setContext(applicationContext);
        builder.setDownloader(new ConfigDownloader());
        builder.setConfigLoader(configLoader);
        builder.setCallback(updateCallback);

        UpdateServiceManager.getInstance().register("storm_config_service", builder).onStart();

        boolean isFerVer = ConfigManager.getInitParams().ferVer;
    }

    /**
     * Hands Gson an AdConfigBean made by its no-argument constructor, which Gson then fills from
     * the JSON fields it finds.
     */
    public static class AdConfigCreator implements InstanceCreator<AdConfigBean> {
        @Override
        public AdConfigBean createInstance(Type type) {
            return new AdConfigBean();
        }
    }

    /**
     * Reads UTF-8 JSON with no decryption, no code check and no isValid check, unlike parseConfig;
     * empty input gives null. loadLocalConfig uses it for the bundled asset.
     */
    public static AdConfigBean parseConfigWithGson(byte[] data)
            throws Exception {
        String json = new String(data, "utf-8");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(AdConfigBean.class, new AdConfigCreator());
        Gson gson = gb.create();
        return gson.fromJson(json, AdConfigBean.class);
    }

    public static AdConfigBean parseConfig(byte[] data)
            throws Exception {
        logger.log("AdConfigBean parseConfig start");
        String json = null;
        // The bytes are used as they are when no key is set or when they already read as plain
        // JSON; otherwise they are decrypted with the key bytes and the configured IV, or with
        // ConfigCipher.defaultIv when no IV is set.
        if (TextUtils.isEmpty(appInitParams.encryptKey)
                || ConfigUtils.isPlainJson(new String(data, "utf-8"))) {
            json = new String(data, "utf-8");
        } else {
            json = new String(ConfigCipher.decrypt(data,
                    KeyCodec.toBytes(appInitParams.encryptKey),
                    TextUtils.isEmpty(appInitParams.encryptIv) ?
                            ConfigCipher.defaultIv : KeyCodec.toBytes(appInitParams.encryptIv)), "utf-8");
            logger.log("AdConfigBean parseConfig decrypt");
        }
        logger.log("json content:" + json);
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        JSONObject jObject = new JSONObject(json);
        int code = jObject.optInt("code");
        logger.log("json content code:" + code);
        AdConfigBean configBean = null;
        // Code 102 keeps the config already held, which the log calls unchanged; any other
        // non-zero code, say 5, yields null, and only 0 goes on to full parsing.
        if (code == 102) {
            logger.log("AdConfigBean parseConfig code == 102 not changed");
            return getCurrentConfig();
        } else if (code != 0) {
            return null;
        }

        try {
            GsonBuilder gb = new GsonBuilder();
            gb.registerTypeAdapter(AdConfigBean.class, new AdConfigCreator());
            Gson gson = gb.create();
            configBean = gson.fromJson(json, AdConfigBean.class);
            if (configBean == null || !configBean.isValid()) {
                logger.log("AdConfigBean parseConfig configBean is null or not valid");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            logger.log("AdConfigBean parseConfig Gson failed, errmsg: " + e.getCause());
            return null;
        }

        logger.log("end configBean:" + (configBean != null));
        // When the new config differs from the held one in having the DspType.FYBER_REWARD entry,
        // the held config is saved to switchedConfig before the new one is returned, so
        // getCurrentConfig can fall back to it.
        if (hasFyberChanged(configBean, getCurrentConfig())) {
            logger.log("isMediationSwitched, true");
            switchedConfig = getCurrentConfig();
        }
        return configBean;
    }

    public static AdConfigBean switchedConfig = null;

    /**
     * Returns true only when one config lists an init entry named DspType.FYBER_REWARD and the
     * other does not; for example, new with it and old without gives flags 1 and 0, so true, while
     * both having it gives false.
     */
    public static boolean hasFyberChanged(AdConfigBean newConfigBean, AdConfigBean oldConfigBean) {
        boolean isDiff = false;
        if (oldConfigBean == null) { // 初次拉取不算替换
            logger.log("oldConfig == null, first pull config");
            return isDiff;
        }

        List<AdConfigBean.InitInfo> newInitInfo = newConfigBean.getInitInfo();
        List<AdConfigBean.InitInfo> oldInitInfo = oldConfigBean.getInitInfo();
        int flag = 0;
        for (AdConfigBean.InitInfo info : newInitInfo) {
            if (DspType.FYBER_REWARD.toString().equals(info.getName())) {
                flag = 1;
            }
        }

        int oldFlag = 0;
        for (AdConfigBean.InitInfo info : oldInitInfo) {
            if (DspType.FYBER_REWARD.toString().equals(info.getName())) {
                oldFlag = 1;
            }
        }

        if (flag != oldFlag) {
            isDiff = true;
        }

        return isDiff;
    }

    /**
     * Prefers the config held by the registered service and falls back to switchedConfig; returns
     * null before any config exists or if init never registered the service.
     */
    public static AdConfigBean getCurrentConfig() {
        UpdateService configHolder
                = UpdateServiceManager.getInstance().getService("storm_config_service");
        if (configHolder != null && configHolder.getConfig() != null) {
            return (AdConfigBean) configHolder.getConfig();
        }
        if (switchedConfig != null) {
            logger.log("med switched, use old config");
            return switchedConfig;
        }
        return null;
    }

    public static void notifyConfigChanged() {
        postListenerCallback();
    }

    public static AdConfigBean loadLocalConfig() throws Exception {
        return parseConfigWithGson(ConfigUtils.readAssetFile(appContext, SdkConfig.assetsFileName));
    }

    /**
     * The listener is looked up when the posted task runs, so init must have set it by then.
     */
    public static void postListenerCallback() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ConfigManager.getListener().onConfigChanged();
            }
        });
    }

    public interface ConfigListener {
        public void onConfigChanged();
    }

    /**
     * Used by the update service to parse downloads and to get a starting config from the bundled
     * asset; a parse that throws becomes null rather than an exception.
     */
    public static ConfigLoader<AdConfigBean> configLoader =
            new ConfigLoader<AdConfigBean>() {
                // Holds the last bean that parse produced, including null when parseConfig rejects
                // the data; it is left unchanged when parse throws.
                AdConfigBean parsedBean = null;

                @Override
                public AdConfigBean getDefaultConfig() { // default config
                    getLogger().log("ConfigUpdateMgr getDefaultConfig");
                    // Without an asset name or init params there is nothing to read or to decode
                    // with, so no default config is given.
                    if (SdkConfig.assetsFileName == null) {
                        return null;
                    }
                    if (getInitParams() == null) {
                        return null;
                    }
                    AdConfigBean bean = null;
                    try {
                        bean = parseBean(ConfigUtils.readAssetFile(getContext(), SdkConfig.assetsFileName));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return bean;
                }

                @Override
                public AdConfigBean parse(byte[] data) {
                    getLogger().log("AdConfigBean parseConfigBean start");
                    try {
                        parsedBean = parseBean(data);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Data that does not parse gives no config, as getDefaultConfig does.
                        return null;
                    }
                    return parsedBean;
                }
            };

    public static AdConfigBean parseBean(byte[] data) throws Exception {
        return parseConfig(data);
    }


    /**
     * Ignores the url it is given and requests one built from the stored context and init params,
     * so init must run before any download.
     */
    public static class ConfigDownloader extends HttpDownloader {
        @Override
        public byte[] download(String url) {
            String newUrl = ConfigUtils.buildConfigUrl(ConfigManager.getContext(),
                    ConfigManager.getInitParams());
            ConfigManager.getLogger().log("getConfigDownload requestUrl:" + newUrl);
            return super.download(newUrl);
        }
    }

    public static UpdateServiceManager.UpdateCallback updateCallback =
            new UpdateServiceManager.UpdateCallback() {
                @Override
                public void onUpdate(int code, String msg) {
                    getLogger().log("ConfigUpdateMgr onUpdate code: " + code + " reason: " + msg);
                    // Code 0 is success: it is tracked, the listener is told, and the poll
                    // interval is set from the new config's update interval. Every other code is
                    // tracked as a failure, with the code as its detail.
                    switch (code) {
                        case 0:
                            ConfigTracker.track("success", null);
                            getLogger().log("ConfigUpdateMgr onUpdate success bean: " + getCurrentConfig());
                            ConfigManager.notifyConfigChanged();
                            UpdateService configHolder
                                    = UpdateServiceManager.getInstance().getService("storm_config_service");
                            UpdateServiceManager.Builder builder = configHolder.getBuilder();
                            builder.setInterval(((AdConfigBean) configHolder.getConfig()).getUpdateInterval());
                            configHolder.applyBuilder(builder);
                            break;
                        default:
                            ConfigTracker.track("failed", String.valueOf(code));
                            break;
                    }
                }
            };

}

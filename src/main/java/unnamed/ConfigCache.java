package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.util.Base64;

import com.valtaza.common.utils.SecurityUtils;
import com.valtaza.mobile.library.base.BaseApplication;
import com.valtaza.mobile.library.net.result.ConfigResult;
import com.valtaza.mobile.library.net.result.LogConfigResult;
import com.valtaza.mobile.library.net.result.LoginInfoResult;
import com.valtaza.mobile.library.net.result.OutPageConfig;
import com.valtaza.mobile.library.utils.SecretKeyGetter;
import com.umeng.umcrash.UMCrash;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;

/**
 * 加载远程配置信息的缓存单元
 */
public abstract class ConfigCache {

    public static ConfigResult.Data configData;
    public static LoginInfoResult.MainUIConfig mainUiConfig;
    public static LogConfigResult.LogConfig logConfig;
    public static boolean configLoaded;

    public static OutPageConfig mOutPageConfig;
    public static Boolean accountForkEnabled;
    public static Boolean forkProcessEnabled;

    public static void applyConfigResult(ConfigResult config) {
        storeConfig(config);
    }

    public static void storeConfig(ConfigResult config) {
        if (config == null) {
            //出线异常，上传到友盟
            UMCrash.generateCustomLog("config response 为 null!", "login_error");
        }

        if (config != null && config.getData() == null) {
            //出线异常，上传到友盟
            UMCrash.generateCustomLog("config data 为 null!", "login_error");
        }

        if (config != null && config.getData() != null) {
            configLoaded = true;
            configData = config.getData();
            PrefsStore.get("byteww_llqql_config_st").putString("config", JsonUtils.toJson(config.getData()));

            applyForkProcess(configData.getBaseConfig().getForkProcess());
            applyAccountFork(configData.getBaseConfig().getAccountForkProcess());
        }
    }

    public static void applyAccountFork(int accountFork) {
        if (accountFork == 1) {
            if (accountForkEnabled == null || !accountForkEnabled) {
                SyncHelper.autoSyncAccount(BaseApplication.getAppContext(), false);
            }
            accountForkEnabled = true;
        } else {
            if (accountForkEnabled != null && accountForkEnabled) {
                SyncHelper.removeAccount(BaseApplication.getAppContext());
            }
            accountForkEnabled = false;
        }

        new Thread(() -> {
            SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences("kpal", Context.MODE_PRIVATE);
            if (accountFork == 1) {
                sp.edit().putInt("account", 1).apply();
            } else {
                sp.edit().remove("account").apply();
            }
        }).start();
    }

    public static boolean isAccountLoggedIn() {
        if (accountForkEnabled == null) {
            SharedPreferences sp = BaseApplication.getAppContext().getSharedPreferences("kpal", Context.MODE_PRIVATE);
            return sp.contains("account");
        }
        return accountForkEnabled;
    }

    public static void applyForkProcess(int forkAvailable) {
        if (forkAvailable == 1) {
            forkProcessEnabled = true;
        } else {
            forkProcessEnabled = false;
        }

        new Thread(() -> {
            if (forkAvailable == 1) {
                SharedPreferences kpalSp = BaseApplication.getAppContext().getSharedPreferences("kpal", Context.MODE_PRIVATE);
                kpalSp.edit().putInt("fkpssw", 1).apply();
            } else {
                SharedPreferences kpalSp = BaseApplication.getAppContext().getSharedPreferences("kpal", Context.MODE_PRIVATE);
                kpalSp.edit().putInt("fkpssw", 0).apply();
            }
        }).start();
    }

    public static boolean isFkpswEnabled() {
        if (forkProcessEnabled == null) {
            forkProcessEnabled = BaseApplication.getAppContext().getSharedPreferences("kpal", Context.MODE_PRIVATE).getInt("fkpssw", 1) == 1;
        }
        return forkProcessEnabled;
    }

    public static ConfigResult.Data getConfigData() {
        if (configData == null) {
            //加载本地之前存储的config数据
            String configStr = PrefsStore.get("byteww_llqql_config_st").getString("config", "");
            if (!TextUtils.isEmpty(configStr)) {
                try {
                    configData = JsonUtils.fromJson(configStr, ConfigResult.Data.class);
                } catch (Exception e) {
                    PrefsStore.get("byteww_llqql_config_st").remove("config");
                }
            }
            if (configData != null) {
                applyForkProcess(configData.getBaseConfig().getForkProcess());
                applyAccountFork(configData.getBaseConfig().getAccountForkProcess());
            }


        }
        //数据加载失败，使用默认配置
        if (configData == null
                || configData.getH5() == null
                || configData.getLog() == null
                || configData.getBiz() == null
                || configData.getRis() == null
                || configData.getBaseConfig() == null) {
            configData = fetchDefaultConfig();

            applyForkProcess(configData.getBaseConfig().getForkProcess());
            applyAccountFork(configData.getBaseConfig().getAccountForkProcess());
        }
        return configData;
    }

    public interface ConfigCallback {
        void onConfigFetched();
    }

    public static void fetchRemoteConfig(ConfigCallback callback) {
        new HashMap<>().put("tmstamp", getConfigData().getTimestamp());

        UrlConfig.getInstance().request("app/ucfg", null, ConfigResult.class, new ConfigInitCallback(callback));
    }

    public static void saveOutPageConfig(OutPageConfig pageConfig) {
        if (pageConfig == null) {
            return;
        }
        mOutPageConfig = pageConfig;
        PrefsStore.get("byteww_llqql_config_st").putString("out_popup_page_config", JsonUtils.toJson(pageConfig));
    }

    public static OutPageConfig getOutPageConfig() {
        OutPageConfig pageConfig = mOutPageConfig;
        if (pageConfig != null) {
            return pageConfig;
        }
        String outPageJson = PrefsStore.get("byteww_llqql_config_st").getString("out_popup_page_config", "");
        mOutPageConfig = JsonUtils.fromJson(outPageJson, OutPageConfig.class);

        if (mOutPageConfig != null) {
            return mOutPageConfig;
        }

        String pageConfigJson = readAssetDecrypted(isSpecialChannel() ? "OPCG_MK" : "OPCG");

        mOutPageConfig = JsonUtils.fromJson(pageConfigJson, OutPageConfig.class);

        return mOutPageConfig;
    }

    public static boolean isSpecialChannel() {
        return BaseApplication.getChannel().equalsIgnoreCase("light")
                || BaseApplication.getChannel().equalsIgnoreCase("vivo")
                || BaseApplication.getChannel().equalsIgnoreCase("oppo")
                || BaseApplication.getChannel().equalsIgnoreCase("xiaomi")
                || BaseApplication.getChannel().equalsIgnoreCase("huawei")
                || BaseApplication.getChannel().equalsIgnoreCase("yyb")
                || BaseApplication.getChannel().equalsIgnoreCase("sogou")
                || BaseApplication.getChannel().equalsIgnoreCase("agent360");
    }

    public static ConfigResult.Data fetchDefaultConfig() {
        String secretKeyName = "ACG";
        if (BaseApplication.sIsDebug) {
            secretKeyName = "ACGT";
        } else if (isSpecialChannel()) {
            secretKeyName = "ACG_MK";
        }
        String data = readAssetDecrypted(secretKeyName);
        return TextUtils.isEmpty(data) ? new ConfigResult.Data() : JsonUtils.fromJson(data, ConfigResult.Data.class);
    }

    public static String readAssetDecrypted(String secretKeyName) {
        try {
            StringBuilder sb = new StringBuilder();
            AssetManager am = BaseApplication.getAppContext().getAssets();
            BufferedReader br = new BufferedReader(new InputStreamReader(am.open(secretKeyName)));
            String next;
            while ((next = br.readLine()) != null) {
                sb.append(next);
            }
            br.close();
            String secretKey = SecretKeyGetter.getInstance().getSecretKey("cfg", BaseApplication.getAppContext());
            String content = SecurityUtils.decodeAES(sb.toString(), secretKey);
            return new String(Base64.decode(content, Base64.DEFAULT));
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        return "";
    }

    public static LogConfigResult.LogConfig getLogConfig() {
        if (logConfig == null) {
            String configStr = PrefsStore.get("byteww_llqql_config_st").getString("log_config", "");
            if (TextUtils.isEmpty(configStr)) {
                logConfig = new LogConfigResult.LogConfig();
            } else {
                logConfig = JsonUtils.fromJson(configStr, LogConfigResult.LogConfig.class);
            }
        }
        return logConfig;
    }

    public static void saveLogConfig(LogConfigResult.LogConfig config) {
        if (config == null) {
            return;
        }

        logConfig = config;
        PrefsStore.get("byteww_llqql_config_st").putString("log_config", JsonUtils.toJson(logConfig));
    }

    public static boolean isLogCollecting() {
        return logConfig == null ? false : logConfig.collectLog();
    }

    public static LoginInfoResult.MainUIConfig getMainUiConfig() {
        if (mainUiConfig != null) {
            return mainUiConfig;
        }

        String mainUIConfig = PrefsStore.get("byteww_llqql_user_st").getString("main_ui_config", "");
        if (TextUtils.isEmpty(mainUIConfig)) {
            return null;
        }
        mainUiConfig = JsonUtils.fromJson(mainUIConfig, LoginInfoResult.MainUIConfig.class);
        return mainUiConfig;
    }

    public static void saveMainUiConfig(LoginInfoResult.MainUIConfig uiConfig) {
        if (uiConfig == null) {
            return;
        }

        if (getMainUiConfig() == null || getMainUiConfig().getTmstamp() != uiConfig.getTmstamp()) {
            mainUiConfig = uiConfig;
            PrefsStore.get("byteww_llqql_user_st").putString("main_ui_config", JsonUtils.toJson(uiConfig));
        }
    }
}

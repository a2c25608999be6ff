/*
 * Keeps the app-wide login flag and the signed-in user's profile, which saveUserInfo writes as
 * user.* properties through AppConfig and getLoginUser reads back. onCreate restores that state
 * through initLogin, starts the chat helper, and initializes EMChat only in the process named
 * after the package. Only initLogin, saveUserInfo and cleanLoginInfo set login and loginUid. Chat
 * identity and logout go to the shared static hxSDKHelper, not to the stored properties.
 */
package com.eldevan.hongniang;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.eldevan.hongniang.api.AppConfig;
import com.eldevan.hongniang.bean.User;
import com.eldevan.hongniang.cache.DataCleanManager;
import com.eldevan.hongniang.chatdb.HongniangHXSDKHelper;
import com.eldevan.hongniang.utils.CyptoUtils;
import com.eldevan.hongniang.utils.MethodsCompat;
import com.eldevan.hongniang.utils.StringUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Properties;

/**
 * Application singleton that holds the login state and persists the signed-in user as user.* keys
 * through AppConfig. getInstance() is non-null only once onCreate has run.
 */
public class AppContext extends HongNiangApplication {

    private static AppContext instance;
    /**
     * Shared by every instance; onCreate calls its onInit, and the chat id and logout calls are
     * delegated to it.
     */
    public static HongniangHXSDKHelper hxSDKHelper = new HongniangHXSDKHelper();
    public static String currentUserNick = "";
    /**
     * Boxed, so it stays null until initLogin or saveUserInfo assigns it.
     */
    private Boolean login; //是否登陆
    /**
     * Holds user.mid while logged in; cleanLoginInfo sets it to "0".
     */
    private String loginUid;    //登陆用户的id

    private Context mContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance() already works for anything started by the calls below.
        instance = this;
        mContext = this;
        //如果登录，则初始化该用户状态
        initLogin();
        //环信SDK初始化
        hxSDKHelper.onInit(mContext);

        // initLogin and hxSDKHelper.onInit above run in every process; only the EMChat.init below
        // is limited to the main process.
        String processAppName = getAppName(android.os.Process.myPid());
        // 如果app启用了远程的service，此application:onCreate会被调用2次
        // 为了防止环信SDK被初始化2次，加此判断会保证SDK被初始化1次
        // 默认的app会在以包名为默认的process name下运行，如果查到的process name不是app的process name就immediately return

        if (processAppName == null ||!processAppName.equalsIgnoreCase("com.eldevan.hongniang")) {
            return;
        }
        EMChat.getInstance().init(instance);
    }


    //根据线程号获取进程名,进程名就是应用的包名
    private String getAppName(int pID) {
        // A matching pid yields its name only if getApplicationInfo succeeds. If it throws, the
        // assignment is skipped, and no other process can match the pid, so the result is null.
        String processName = null;
        ActivityManager am = (ActivityManager) this.getSystemService(ACTIVITY_SERVICE);
        List l = am.getRunningAppProcesses();
        Iterator i = l.iterator();
        PackageManager pm = this.getPackageManager();
        while (i.hasNext()) {
            ActivityManager.RunningAppProcessInfo info = (ActivityManager.RunningAppProcessInfo) (i.next());
            try {
                if (info.pid == pID) {
                    CharSequence c = pm.getApplicationLabel(pm.getApplicationInfo(info.processName, PackageManager.GET_META_DATA));
                    processName = info.processName;
                    return processName;
                }
            } catch (Exception e) {
            }
        }
        return processName;
    }


    /**
     * Username here means the chat id held by hxSDKHelper, not the user.accent property that
     * getLoginUser maps to User.setUserName.
     */
    public String getUserName() {
        return hxSDKHelper.getHXId();
    }

    public void setUserName(String username) {
        hxSDKHelper.setHXId(username);
    }


    public static AppContext getInstance() {
        return instance;
    }


    public void initLogin() {
        User user = getLoginUser();
        // getLoginUser never returns null, so the id decides. For example, "125" logs in with
        // loginUid "125", while "0" runs cleanLoginInfo and wipes the stored keys.
        if (user != null && StringUtils.toInt(user.getMid(), 0) > 0) {
            login = true;
            loginUid = user.getMid();
        } else {
            cleanLoginInfo();
        }

    }

    //清除登陆信息
    public void cleanLoginInfo() {
        loginUid = "0";
        login = false;
        // Removes the same fourteen keys saveUserInfo writes; a key added to one list must be
        // added to the other or it survives logout.
        removeProperty("user.mid", "user.name", "user.photo_s", "user.accent", "user.education", "user.height", "user.mobile", "user.income", "user.marriage", "user.workcity", "user.isRememberMe", "user.age", "user.sex", "user.pwd");
    }

    public User getLoginUser() {
        // Builds a fresh User on each call; user.name fills the nickname and user.accent the user
        // name, and marriage, age and sex pass through toInt with default 0.
        User user = new User();
        user.setMid(getProperty("user.mid"));
        user.setNickname(getProperty("user.name"));
        user.setUserName(getProperty("user.accent"));
        user.setEducation(getProperty("user.education"));
        user.setHeight(getProperty("user.height"));
        user.setMobile(getProperty("user.mobile"));
        user.setPhoto_s(getProperty("user.photo_s"));
        user.setIncome(getProperty("user.income"));
        user.setMarriage(StringUtils.toInt(getProperty("user.marriage"), 0));
        user.setWorkcity(getProperty("user.workcity"));
        user.setAge(StringUtils.toInt(getProperty("user.age"), 0));
        user.setSex(StringUtils.toInt(getProperty("user.sex"), 0));
        // Uses the same key string that saveUserInfo passes to CyptoUtils.encode; the two must
        // match for the password to round-trip.
        user.setPassword(CyptoUtils.decode("HongnniangApp", getProperty("user.pwd")));
        user.setRememberMe(StringUtils.toBool(getProperty("user.isRememberMe")));
        return user;
    }

    /**
     * 判断当前版本是否兼容目标版本的方法
     *
     * @param versionCode
     * @return
     */
    public static boolean isMethodsCompat(int versionCode) {
        int currentVersion = android.os.Build.VERSION.SDK_INT;
        // Example: on API 21 with versionCode 8 the check is 21 >= 8, so it returns true.
        return currentVersion >= versionCode;
    }

    /**
     * 保存用户的登陆信息
     *
     * @param user
     */
    public void saveUserInfo(final User user) {
        // Memory state changes first. Properties is a Hashtable, so a null from any getter below
        // throws from setProperty, and nothing from this call reaches AppConfig.
        this.loginUid = user.getMid();
        this.login = true;
        // The anonymous subclass fills itself in an instance initializer, so all fourteen keys
        // reach AppConfig in one set call, with numbers and the flag stored as strings.
        setProperties(new Properties() {
            {
                setProperty("user.name", user.getNickname());
                setProperty("user.mid", user.getMid());
                setProperty("user.height", user.getHeight());
                setProperty("user.education", user.getEducation());
                setProperty("user.income", user.getIncome());
                setProperty("user.mobile", user.getMobile());
                setProperty("user.workcity", user.getWorkcity());
                setProperty("user.photo_s", user.getPhoto_s());
                setProperty("user.age", String.valueOf(user.getAge()));
                setProperty("user.marriage", String.valueOf(user.getMarriage()));

                setProperty("user.sex", String.valueOf(user.getSex()));
                setProperty("user.accent", user.getUserName());
                setProperty("user.pwd", CyptoUtils.encode("HongnniangApp", user.getPassword()));
                setProperty("user.isRememberMe", String.valueOf(user.isRememberMe()));
            }
        });

    }


    public boolean isLogin() {
        // Precondition: login must already be set by initLogin (run in onCreate) or saveUserInfo,
        // since unboxing null throws.
        return login;
    }


    /**
     * 设置保存用户信息
     *
     * @param ps
     */
    public void setProperties(Properties ps) {
        AppConfig.getAppConfig(this).set(ps);
    }

    /**
     * 获取Preference设置
     */
    public String getProperty(String key) {
        return AppConfig.getAppConfig(this).get(key);
    }

    public Properties getProperties() {
        return AppConfig.getAppConfig(this).get();
    }

    public void setProperty(String key, String value) {
        AppConfig.getAppConfig(this).set(key, value);
    }


    public void removeProperty(String... keys) {
        AppConfig.getAppConfig(this).remove(keys);
    }

    /**
     * 退出环信登陆
     *
     * @param isGCM
     * @param emCallBack
     */
    public void logout(boolean isGCM, final EMCallBack emCallBack) {
        hxSDKHelper.logout(isGCM, emCallBack);
    }


    //清除缓存
    public void clearAppCache() {
        DataCleanManager.cleanDatabases(this);
        DataCleanManager.cleanInternalCache(this);
        // External cache is cleared only from API 8 (FROYO) on; databases and internal cache are
        // cleared on every version.
        if (isMethodsCompat(android.os.Build.VERSION_CODES.FROYO)) {
            DataCleanManager.cleanCustomCache(MethodsCompat.getExternalCacheDir(this));
        }
    }
}

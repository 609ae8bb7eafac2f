/*
 * Static entry point for account sign-in, registration, phone verification and third-party
 * sign-in. Most methods check their inputs synchronously and return 0 or a negative code for the
 * first failed check. Otherwise they hand the arguments to a task object, and the outcome goes to
 * the caller's AuthCallback. Password sign-ins record the success time in a private
 * SharedPreferences file through LoginCallback and AutoLoginCallback, and autoLogin reads that
 * time to skip repeat sign-ins within two days. Request settings live in public static fields set
 * by setHost and setURLGetParams, and each third-party sign-in passes a listener or Handler to its
 * own helper class.
 */
package me.garsavio.auth;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import me.garsavio.cyauth.callback.AuthActivityCallback;
import me.garsavio.cyauth.callback.AuthCallback;
import me.garsavio.cyauth.task.ActivateTask;
import me.garsavio.cyauth.task.AutoLoginTask;
import me.garsavio.cyauth.task.BindPhoneTask;
import me.garsavio.cyauth.task.CheckFastRegisterTask;
import me.garsavio.cyauth.task.CheckRegisteredTask;
import me.garsavio.cyauth.task.FindPasswordTask;
import me.garsavio.cyauth.task.LoginTask;
import me.garsavio.cyauth.task.NewActivateTask;
import me.garsavio.cyauth.task.NewRegisterTask;
import me.garsavio.cyauth.task.RegisterTask;
import me.garsavio.cyauth.task.SendVerifyCodeTask;
import me.garsavio.cyauth.task.VerifyPhoneTask;
import me.garsavio.support.utils.InputValidator;
import me.garsavio.cyauth.util.RegisterSmsHelper;
import me.garsavio.qqhelper.QQHelper;
import me.garsavio.weibohelper.WeiboLoginHelper;
import me.garsavio.weixinhelper.WeixinLoginHelper;

/**该类提供了用户登录注册所有的方法
 *
 * 登录分为两类，一类是本应用帐号登录，一类是第三方登录。
 */
public class AuthManager {

    /**
     * Request parameters kept as mutable statics; they hold these defaults until setURLGetParams
     * replaces all five together.
     */
    public static int APP_ID = 0;

    public static String APP_VERSION = "1.0.0";

    public static String API_VERSION = "1.0.0";

    public static String VENDOR = "examplevendor";

    /**
     * DEVICE_ID_NOT_SET is a compile-time constant, so this forward reference gets its marker
     * string instead of null; the marker stays until a device id is passed to setURLGetParams.
     */
    public static String DEVICE_ID = AuthManager.DEVICE_ID_NOT_SET;

    /**当短信发送完成后，将会发送该广播
     *
     */
    public static final String ACTION_SMS_SENT = "me.garsavio.cyauth.auth.CYAuth.ACTION_SMS_SENT";

    /**自动登录成功后，将会发送该广播
     *
     */
    public static final String ACTION_AUTO_LOGIN = "me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGIN";

    /**自动登录失败后，将会发送该广播
     *
     */
    public static final String ACTION_AUTO_LOGOUT = "me.garsavio.cyauth.auth.CYAuth.ACTION_AUTO_LOGOUT";

    public static final int REQCODE_SMS_SENT = 0x31;

    public static final String DEVICE_ID_NOT_SET = "me.garsavio.cyauth.auth.CYAuth.DEVICE_ID_NOT_SET";

    /**设置环境地址
     *
     * @param host 主机地址
     */
    public static void setHost(String host) {
        sHost = host;
    }

    /**设置接口请求参数
     *
     * @param appId 应用编号
     * @param version app版本
     * @param apiVersion 接口版本
     * @param vendor 厂商
     * @param deviceId 设备编号
     */
    public static void setURLGetParams(int appId, String version, String apiVersion, String vendor, String deviceId) {
        // Each call overwrites all five fields, so a caller changing one value must pass the
        // current values of the other four.
        APP_ID = appId;
        APP_VERSION = version;
        API_VERSION = apiVersion;
        VENDOR = vendor;
        DEVICE_ID = deviceId;
    }
    public static String getHost() {
        // Returns null until setHost has been called, because sHost starts as null.
        return sHost;
    }
    private static String sHost = null;

    /**
     * Package-private so LoginCallback and AutoLoginCallback can record a sign-in; the value is
     * epoch milliseconds, stored under KEY_LAST_LOGIN in a private preferences file named after
     * this class's canonical name.
     */
    static void setLastLoggedInTime(Context context, long timeMillis) {
        SharedPreferences sdp = context.getSharedPreferences(AuthManager.class.getCanonicalName(), Context.MODE_PRIVATE);
        if (sdp.contains(KEY_LAST_LOGIN)) {
            sdp.edit().remove(KEY_LAST_LOGIN);
        }
        // apply updates the in-memory preferences at once, so getLastLoggedInTime sees the new
        // time immediately while the disk write happens later.
        sdp.edit().putLong(KEY_LAST_LOGIN, timeMillis).apply();
    }

    private static long getLastLoggedInTime(Context context) {
        // Returns 0 when nothing is stored, so on first use the two-day check in autoLogin always
        // lets the sign-in go ahead.
        return context.getSharedPreferences(AuthManager.class.getCanonicalName(), Context.MODE_PRIVATE).getLong(KEY_LAST_LOGIN, 0);
    }

    private static final String KEY_LAST_LOGIN = "me.garsavio.cyauth.auth.CYAuth.KEY_LAST_LOGIN";

    /**自动登录
     * 使用该方法来选择是否自动登录，该方法不会在登录过程中阻塞调用者。
     * 登录完成后，登录的结果会通过LocalBroadcasetManger发送出来，调用者应该通过等听登录广播来确定
     * 登录是否成功。
     *
     * @param context 上下文
     * @param userInfo 用户信息
     * @param tokenType 登录的类型，参考AccountType定义的常量
     * @param force 为false时，若两天内已登录过则不再登录
     * @return 始终返回0
     */
    public static int autoLogin(Context context, SessionBase userInfo, String cache, int tokenType, boolean force) {
        // 如果力迫的选项为假，检查是否在一定时间内登录，如果登录过，则不再进行登录操作
        if(!force) {
            long lastLogin = getLastLoggedInTime(context);
            // 2 * 24 * 3600 * 1000 is 172,800,000 ms, which is two days and still fits in an int;
            // for example, a sign-in stored 30 hours ago gives a smaller difference, so the call
            // returns 0 without starting a task.
            if(System.currentTimeMillis() - lastLogin < 2 * 24 * 3600 * 1000) {
                return 0;
            }
        }
        // The callback keeps the application context, which lives as long as the process rather
        // than the calling component.
        Context ctx = context.getApplicationContext();
        String username = userInfo.getUsername();
        String password = userInfo.getPassword();
        // Missing credentials or cache end the call here; only a forced call broadcasts
        // ACTION_AUTO_LOGOUT, and a non-forced one returns without any broadcast.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password) || TextUtils.isEmpty(cache)) {
            if (force) {
              LocalBroadcastManager.getInstance(ctx).sendBroadcast(new Intent(ACTION_AUTO_LOGOUT));
            }
            return 0;
        }
        // AutoLoginCallback turns the task result into ACTION_AUTO_LOGIN or ACTION_AUTO_LOGOUT and
        // updates the stored sign-in time.
        AutoLoginTask task = new AutoLoginTask(context, new AutoLoginCallback(ctx));
        task.setUser(userInfo);
        task.setAccountType(tokenType);
        // login sends "1" or "0" from toRemember as the second argument, but this method always
        // sends "0".
        task.execute(cache, "0");
        return 0;
    }

    /**登录
     * @param context 上下文
     * @param userInfo 用来存储登录后用户的信息和当前登录的使用方法
     * @param toRemember 是否记录登入
     * @param callback 登录结果的回调
     * @return 返回错误码
     */
    public static int login(Context context, SessionBase userInfo, String cache, boolean toRemember, AuthCallback callback) {
        // Delegates with account code 0 from AccountType.
        return login(context, userInfo, cache, toRemember, AccountType.GARSAVIO_ACCOUNT, callback);
    }

    /**登录
     * @param context 上下文
     * @param userInfo 用来存储登录后用户的信息和当前登录的使用方法
     * @param toRemember 是否记录登入
     * @param tokenType 该值标识登录的类型，如微信或者微博登录，参考AccountType定义的常量
     * @param callback 登录结果的回调
     * @return 返回错误码
     */
    public static int login(Context context, SessionBase userInfo, String cache, boolean toRemember, int tokenType, AuthCallback callback) {
        int st = 0;
        final String username = userInfo.getUsername();
        final String password = userInfo.getPassword();
        // Checks run in order and only the first failure is reported: an empty username gives
        // -100, then an empty password -101, then an empty cache -102; for example, when username
        // and password are both empty the result is still -100.
        if (TextUtils.isEmpty(username)) {
            st = -100;
        } else if (TextUtils.isEmpty(password)) {
            st = -101;
        } else if (TextUtils.isEmpty(cache)) {
            st = -102;
        } else{
            Context ctx = context.getApplicationContext();
            // LoginCallback stores the sign-in time on success and then forwards the result to the
            // caller's callback.
            LoginCallback call = new LoginCallback(ctx, callback);
            LoginTask loginTask = new LoginTask(context, call);
            loginTask.setUser(userInfo);
            loginTask.setAccountType(tokenType);
            // toRemember reaches the task as the string "1" or "0".
            loginTask.execute(cache, toRemember ? "1": "0");
        }
        // 0 only means the inputs passed and the task was started; the sign-in result comes
        // through the callback.
        return st;
    }

    /**检查用户是否已经注册
     *
     * @return 返回错误码
     */
    public static int verifyIsRegistered(Context context, String mobile, AuthCallback callback) {
        int st = 0;
        // InputValidator judges the mobile format; an invalid number returns -100 and starts no
        // task.
        if (!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            CheckRegisteredTask task = new CheckRegisteredTask(context, callback);
            task.execute(mobile);
        }
        return st;
    }

    /**注册
     *
     * @return 返回错误码
     */
    public static int register(Context context, String mobile, String password, AuthCallback callback) {
        int st = 0;
        // The mobile is checked before the password, so an invalid mobile gives -100 even when the
        // password is also invalid.
        if (!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else if(!InputValidator.isPasswordValid(password)){
            st = -101;
        } else {
            RegisterTask task = new RegisterTask(context, callback);
            task.execute(mobile, password);
        }
        return st;
    }

    public static int newRegister(Context context, String mobile, String password, String vcode, AuthCallback callback) {
        // Same checks and codes as register; vcode goes to the task as the third argument without
        // being checked here.
        int st = 0;
        if (!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else if(!InputValidator.isPasswordValid(password)){
            st = -101;
        } else {
            NewRegisterTask task = new NewRegisterTask(context, callback);
            task.execute(mobile, password, vcode);
        }
        return st;
    }

    /**发送验证码到用户的手机中
     *
     * @return 返回错误码
     */
    public static int sendVerifyCode(Context context, int codeType, String mobile, AuthCallback callback) {
        int st = 0;
        if(!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            // codeType goes to the task's constructor together with the callback, not to execute.
            SendVerifyCodeTask task = new SendVerifyCodeTask(context, codeType, callback);
            task.execute(mobile);
        }
        return st;
    }

    /**激活帐号
     *
     * @return 返回错误码
     */
    public static int activate(Context context, String mobile, String vcode, AuthCallback callback) {
        int st = 0;
        if(!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            ActivateTask task = new ActivateTask(context, callback);
            task.execute(mobile, vcode);
        }
        return st;
    }

    /**
     * Same mobile check and -100 code as activate; the request goes through NewActivateTask
     * instead.
     */
    public static int newActivate(Context context, String mobile, String vcode, AuthCallback callback) {
        int st = 0;
        if (!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            NewActivateTask task = new NewActivateTask(context, callback);
            task.execute(mobile, vcode);
        }
        return st;
    }

    /**绑定手机号
     *
     * @return 返回错误码
     */
    public static int bindPhone(Context context, String mobile, AuthCallback callback) {
        int st = 0;
        if(!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            BindPhoneTask task = new BindPhoneTask(context, callback);
            task.execute(mobile);
        }
        return st;
    }

    /**
     * Takes a mobile and a code like activate; only the mobile is checked, and an invalid one
     * gives -100.
     */
    public static int verifyPhone(Context context, String mobile, String vcode, AuthCallback callback) {
        int st = 0;
        if(!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            VerifyPhoneTask task = new VerifyPhoneTask(context, callback);
            task.execute(mobile, vcode);
        }
        return st;
    }

    /**使用短信进行注册
     *
     * 该Task的callback的success状态并不代表注册成功了，而是短信发送成功了。
     * 然后调用方可以调用checkFastRegisterResult来检查是否在服务器中注册成功
     *
     * @return 返回错误码
     */
    public static int fastRegister(Context context, String mobile, AuthCallback callback) {
        int st = 0;
        // Only emptiness is checked here, not InputValidator, and the empty-input code is -102
        // rather than -100.
        if (TextUtils.isEmpty(mobile)) {
            st = -102;
        } else {
            // The receiver is registered before the message is sent, so it is in place when
            // ACTION_SMS_SENT arrives; it stays registered on this context until that broadcast
            // comes.
            SmsSentReceiver r = new SmsSentReceiver(context, callback);
            IntentFilter f = new IntentFilter();
            f.addAction(ACTION_SMS_SENT);
            context.registerReceiver(r, f);
            RegisterSmsHelper.sendFastRegSMS(context, mobile);
        }
        return st;
    }

    /**
     * 查询使用短信注册的结果
     *
     * @return 返回错误码
     */
    public static int checkFastRegisterResult(Context context, String phone, AuthCallback callback) {
        int st = 0;
        if (TextUtils.isEmpty(phone)) {
            st = -102;
        } else {
            // The token and receiver number come from RegisterSmsHelper and go to the task in that
            // order; an empty phone returns -102 and starts no task.
            String token = RegisterSmsHelper.getRegToken(phone);
            String receiver = RegisterSmsHelper.getSMSRegisterReceiverNumber(context);
            CheckFastRegisterTask task = new CheckFastRegisterTask(context, callback);
            task.execute(token, receiver);
        }
        return st;
    }

    /*
	 * 使用企鹅帐号登录
	 */
    public static int loginByTencent(FragmentActivity activity, SessionBase userInfo, String username, @NonNull AuthActivityCallback callback) {
        int st = 0;
        // The listener is built with userInfo, callback, activity and username, and the outcome
        // goes through it; this method returns 0 whatever happens.
        QQHelper.login(activity, new QqLoginListener(userInfo, callback, activity, username));
        return st;
    }

    /**使用微博帐号登录
     *
     * @return 始终返回0
     */
    public static int loginByWeibo(FragmentActivity activity, SessionBase userInfo, String username, @NonNull AuthActivityCallback callback) {
        int st = 0;
        // Same pattern as loginByTencent with its own listener; the status is fixed at 0.
        WeiboLoginHelper.login(activity, new WeiboLoginListener(userInfo, callback, activity, username));
        return st;
    }

    /**使用微信帐号登录
     *
     */
    public static int loginByWechat(FragmentActivity activity, SessionBase userInfo, String username, @NonNull AuthActivityCallback callback) {
        // Unlike the two methods above, the return code is whatever the helper's login returns.
        return WeixinLoginHelper.login(activity, new WechatLoginListener(userInfo, callback, activity, username));
    }

    /**登出
     *
     */
    public static void logout(Context ctx) {
        // Only the helper used by loginByTencent is called; the stored sign-in time is kept, so a
        // non-forced autoLogin within two days of the last sign-in still returns early.
        QQHelper.logout(ctx);
    }

    /**使用魅族账户登录
     *
     * @return 成功返回0，找不到或无法调用登录方法时返回-200
     */
    public static int loginByMeizu(FragmentActivity activity, SessionBase userInfo, String username, @NonNull AuthActivityCallback callback) {
        int st = 0;
        try {
            // The helper is found by class name at runtime, so this class compiles without a
            // direct reference to it; if the class is absent, the ClassNotFoundException branch
            // returns -200.
            Class<?> c = Class.forName("me.garsavio.meizuhelper.MeizuHelper");
            // The lookup needs a public login(FragmentActivity, Handler) method, and invoking it
            // with a null receiver works only if that method is static.
            Method m = c.getMethod("login", FragmentActivity.class, Handler.class);
            m.setAccessible(true);
            // The handler is created on the activity's main looper and carries the same four
            // values that the other third-party listeners get.
            Handler h = new MeizuLoginHandler(activity.getMainLooper(), userInfo, callback, activity, username);
            m.invoke(null, activity, h);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            st = -200;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            st = -200;
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps an exception thrown inside the helper's login, so
            // failures inside the helper also return -200.
            e.printStackTrace();
            st = -200;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            st = -200;
        }
        return st;
    }

    /**找回密码
     *
     * @return 返回错误码
     */
    public static int findPassword(Context context, String mobile, AuthCallback callback) {
        // As with the other mobile-only methods, an invalid number gives -100 and no task is
        // started.
        int st = 0;
        if (!InputValidator.isCellphoneValid(mobile)) {
            st = -100;
        } else {
            FindPasswordTask task = new FindPasswordTask(context, callback);
            task.execute(mobile);
        }
        return st;
    }

}

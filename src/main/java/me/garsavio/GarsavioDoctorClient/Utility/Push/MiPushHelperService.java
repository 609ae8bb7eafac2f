/*
 * Each time doMyJob runs, this polling service starts a PushRegisterTask to register the device
 * with MiPush. Progress of two registration steps is kept in shared preferences under the keys
 * "m1" and "m2". resetAllSteps clears both keys, and isAllStepsDone is true only when both are
 * set. The alarm receiver class and request code are handed to the polling base class, and
 * setAlias registers a hashed device id as the push alias.
 */
package me.garsavio.GarsavioDoctorClient.Utility.Push;

import android.content.Context;
import android.content.Intent;

import com.xiaomi.mipush.sdk.MiPushClient;

import me.garsavio.GarsavioDoctorClient.common.pullservice.AlarmReceiver;
import me.garsavio.GarsavioDoctorClient.common.pullservice.GarsavioPollingService;
import me.garsavio.support.utils.DeviceInfo;
import me.garsavio.G7Annotation.Annotation.RegisterId;
import me.garsavio.G7Annotation.Utils.LogUtils;
import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.G7Annotation.Utils.StringUtils;

@RegisterId(id = "xiaomi_push")
/**
 * 使用小米注册推送服务
 *
 */
public class MiPushHelperService extends GarsavioPollingService {

    public static void resetAllSteps(Context context) {
        // Setting both flags to false makes isAllStepsDone return false until both steps are
        // recorded again.
        PreferenceUtils.set(context, "m1", false, "m2", false);
    }

    public MiPushHelperService() {
        super();
    }

    /**
     * 如果要执行的两个步骤都执行成功了，就不再后台反复执行
     */
    public boolean isAllStepsDone() {

        // Both flags default to false, so a fresh install counts as not done.
        boolean step1 = PreferenceUtils.get(getApplicationContext(), "m1", false);
        boolean step2 = PreferenceUtils.get(getApplicationContext(), "m2", false);
        if (step1 && step2) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void doMyJob(Intent intent) {

        LogUtils.debug("doMyJob");

        // stopSelf only asks the service to stop; the register task below is still started on this
        // run.
        if (isAllStepsDone()) {
            // 所有步骤执行完毕了，不再定时执行service
            stopSelf();
        }

        LogUtils.debug("execute service");
        new PushRegisterTask(this).execute();
    }

    @Override
    protected Class<?> getAlarmReceiverClass() {

        return AlarmReceiver.class;
    }

    @Override
    protected int getRequestCode() {

        // Request code passed to the base class along with the alarm receiver class.
        return 101;
    }

    private static final long INTERVAL_SLEEP = 1000 * 5;
    private static final long INTERVAL_RESTART = 15;

    final void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (Exception e) {
            LogUtils.debug(e);
        }
    }

    public void setAlias(Context context) {

        // 设置平台推送的Alias
        String deviceId = DeviceInfo.getInstance(context).getDeviceId();
        // The alias is the MD5 of the device id, so the same device always yields the same alias
        // without exposing the raw id.
        String alias = StringUtils.md5(deviceId);
        MiPushClient.setAlias(context, alias, null);
        LogUtils.debug("alias: " + alias);
    }
}

/*
 * Fetches ClinicSettings from the launch-request endpoint at most once per 24 hours, tracked by
 * the "launch_request_key" preference, and stores the result through CachedDataStore. A failed
 * attempt schedules another one five minutes later with one fewer retry left, so one call can lead
 * to up to six attempts.
 */
package me.garsavio.support.utils;

import android.content.Context;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;
import me.garsavio.support.clinic.ClinicSettings;
import me.garsavio.support.network.request.ObjectRequest;

public class DoctorLaunchRequest extends CachedDataStore<ClinicSettings> {
    /**
     * The number of retries after the first attempt. It is passed as timeoutTime, which the
     * callback uses as its retry count.
     */
    private static final int REFRESH_TIME = 5;

    @Override
    protected String localDataToString(ClinicSettings t) {
        return t.toString();
    }

    @Override
    protected ClinicSettings localDataFromString(String s) {
        return (ClinicSettings) new ClinicSettings().fromJSONString(s);
    }

    @Override
    public void getRemoteData(final Context context, RemoteDataCallback cb) {
        getRemoteData(context, cb, REFRESH_TIME);
    }

    // Requests the launch data at most once a day
    final void getRemoteData(final Context context, RemoteDataCallback cb, final int timeoutTime) {
        long curTime = System.currentTimeMillis();
        Long requestTime = PreferenceUtils.get(context, "launch_request_key", (long)0);
        // The preference is set only on success, so retries keep passing this check. A successful
        // request started at T blocks further requests until T + 86,400,000 ms.
        if (curTime - requestTime >= 86400000L) {
            getScheduler(context).sendOperation(new ObjectRequest("/personal_doctor/primary_doctor/launch_request/",
                    ClinicSettings.class,
                    new LaunchRequestCallback(this, context, curTime, timeoutTime)));
        }
    }

    /**
     * times is the number of retries left. Starting from 5, failures lead to retries with 4, 3, 2,
     * 1 and 0, and at 0 nothing more is scheduled.
     */
    final void scheduleRetry(Context context, int times) {
        if (times > 0) {
            RetryTask retryTask = new RetryTask(this, context, times - 1);
            Thread thread = new Thread(retryTask);
            thread.start();
        }
    }

    @Override
    protected String getDataFileName() {
        return "DoctorClientLaunchRequset";
    }
}

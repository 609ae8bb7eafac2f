/*
 * Runs off the UI thread. The preference flag makes the alias call happen at most once, until that
 * flag is cleared.
 */
package me.garsavio.GarsavioDoctorClient.Utility.Push;

import android.os.AsyncTask;

import me.garsavio.G7Annotation.Utils.PreferenceUtils;

/**
 * Step "m1" of the Xiaomi push registration: sets the device's alias, then marks the step done.
 * The code names nothing for step "m2", so that flag is left as it is.
 */
class PushRegisterTask extends AsyncTask<Void, Void, Void> {
    private final MiPushHelperService mService;

    PushRegisterTask(MiPushHelperService service) {
        mService = service;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!PreferenceUtils.get(mService, "m1", false)) {
            mService.setAlias(mService);
            // The flag is set only after setAlias returns. If setAlias throws, the flag stays
            // false and the next run tries again.
            PreferenceUtils.set(mService, "m1", true);
        }
        return null;
    }
}

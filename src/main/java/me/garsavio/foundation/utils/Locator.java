/*
 * Headless fragment that ties AMap location updates to its host's lifecycle. onStart checks the
 * fine-location permission and starts a lazily built client with a LocationBroadcaster listener,
 * and onStop destroys the client. The broadcaster also calls stopLocation after its first
 * broadcast, and the next onStart builds a new client.
 */
package me.garsavio.foundation.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.Toast;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.networkbench.agent.impl.api.v2.TraceFieldInterface;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class Locator extends Fragment implements TraceFieldInterface{
    static final String TAG = "DEBUG-WCL: " + Locator.class.getSimpleName();
    public static final String ACTION_LOCATION_CHANGED = "me.garsavio.cyutil.garsavio.Locator.LOCATION_CHANGED";
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;

    public static Locator setup(FragmentManager manager) {
        // Uses the class name as tag, so repeated setup calls on one manager return the same
        // fragment instead of adding another.
        String TAG = Locator.class.getName();
        Locator locator = (Locator) manager.findFragmentByTag(TAG);
        if (locator == null) {
            locator = new Locator();
            manager.beginTransaction().add(locator, TAG).commit();
        }
        return locator;
    }

    public AMapLocationClient getLocationClient(Context context) {
        return this.getLocationClient(context, false);
    }

    public AMapLocationClient getLocationClient(Context context, boolean forceHighAccuracy) {
        // Options are set only when the client is created, so forceHighAccuracy is ignored while a
        // client exists; startLocation uses the battery-saving default.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(context.getApplicationContext());
            mLocationOption = new AMapLocationClientOption();
            //设置定位模式为低功耗  AMapLocationMode.Battery_Saving,如果需要精确位置可以使用高精度  AMapLocationMode.Hight_Accuracy
            if (!forceHighAccuracy) {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
            } else {
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            }
            //获取地址信息
            mLocationOption.setNeedAddress(true);
            //是否单次定位
            mLocationOption.setOnceLocation(false);
            //设置定位间隔,单位毫秒
            mLocationOption.setInterval(1000*60*3);
            mLocationClient.setLocationOption(mLocationOption);
        }
        return mLocationClient;
    }

    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getSimpleName());
        super.onStart();
        startLocation(getActivity());
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getSimpleName());
        super.onStop();
        stopLocation();
    }

    private void startLocation(Context context) {
        if (hasPermission(getActivity().getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Both calls return the same cached client, so the listener is set on the client being
            // started.
            getLocationClient(context).setLocationListener(new LocationBroadcaster(this, context));
            getLocationClient(context).startLocation();
        } else {
            Toast.makeText(context, "您没有为示例应用开启定位权限，请到权限管理中进行设置", Toast.LENGTH_SHORT).show();
            this.stopLocation();
        }
    }

    final void stopLocation() {
        if (mLocationClient != null) {
            // Both fields are nulled so that the next getLocationClient builds a fresh client and
            // option instead of returning the destroyed one.
            mLocationClient.onDestroy();
            mLocationClient = null;
            mLocationOption = null;
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks the grant for this app's own package through the package manager.
        return context.getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
    }
}

/*
 * Looks up a service class by id and starts it with an explicit Intent. getServiceMap builds the
 * id map on first use from the services listed in the package info, loading each class and keeping
 * those that carry @RegisterId. The map is cached in a static field shared by all calls, so the
 * package is scanned once per process.
 */
package me.garsavio.G7Annotation.service;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import me.garsavio.G7Annotation.Annotation.RegisterId;

/**
 * Starts a service of this app by the id of its @RegisterId. The ids are read once from the
 * services the package declares.
 */
public class ServiceStarter {

    private static final String TAG = "ServiceStarter";
    /**
     * This stays null until the first lookup and is never rebuilt afterwards, even if that lookup
     * found nothing.
     */
    private static Map<String, Class<?>> sServiceMap = null;

    /** Returns false when no declared service has that id. */
    public static boolean startService(Context context, String id) {
        Class<?> cls = getServiceMap(context).get(id);
        if (cls == null) {
            Log.w(TAG, "no service registered as " + id);
            return false;
        }
        // The Intent names the class directly, so no intent filter is needed to reach the service.
        context.startService(new Intent(context, cls));
        return true;
    }

    private static synchronized Map<String, Class<?>> getServiceMap(Context context) {
        // The method is synchronized, so concurrent first calls build the map only once. The map
        // is filled completely in a local before it is stored.
        if (sServiceMap == null) {
            Map<String, Class<?>> map = new HashMap<String, Class<?>>();
            try {
                ServiceInfo[] services = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), PackageManager.GET_SERVICES).services;
                if (services != null) {
                    for (ServiceInfo info : services) {
                        try {
                            // Loading a class can run its static initialiser. A failure there
                            // surfaces as a LinkageError, and only that service is skipped.
                            RegisterId registerId = Class.forName(info.name).getAnnotation(RegisterId.class);
                            if (registerId != null) {
                                // If two services share an id, the one listed later replaces the
                                // earlier one.
                                map.put(registerId.id(), Class.forName(info.name));
                            }
                        } catch (ClassNotFoundException e) {
                            Log.w(TAG, "declared but not found: " + info.name);
                        } catch (LinkageError e) {
                            Log.w(TAG, "cannot load " + info.name, e);
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "no package info", e);
            }
            // An empty map left by NameNotFoundException is cached as well, so later calls return
            // false without retrying.
            sServiceMap = map;
        }
        return sServiceMap;
    }
}

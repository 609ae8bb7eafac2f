/*
 * Starts the NBSAppAgent monitoring agent, choosing the license key by build type; outside debug
 * it runs only on devices whose id falls into a fixed sample.
 */
package me.garsavio.foundation.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.networkbench.agent.impl.NBSAppAgent;

import java.math.BigInteger;

public class TingyunHelper {

    private static final String KEY_TEST = "YOUR_TINGYUN_TEST_LICENSE_KEY";
    private static final String KEY_ONLINE = "YOUR_TINGYUN_ONLINE_LICENSE_KEY";

    public static void init(final Context context, boolean debug) {
        // Exceptions during the check or start are printed and swallowed rather than propagated.
        try {
            if (useTingyun(context, debug)) {
                NBSAppAgent.setLicenseKey(debug ? KEY_TEST : KEY_ONLINE).withLocationServiceEnabled(true).start(context.getApplicationContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Outside debug builds, only a subset of devices (chosen from the device id) is enabled.
    private static boolean useTingyun(Context context, boolean debug) {
        if (debug) {
            return true;
        }
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        final String device = tm.getDeviceId();
        String aa = toHex(device);
        Log.d("Tingyun-nums", aa);
        if (TextUtils.isEmpty(device)) {
            return false;
        }
        try {
            // Takes the 12 hex digits ending one before the last; e.g. "000000000016" parses to
            // 16, and 16 % 7 = 2 enables the agent.
            final String subString = aa.substring(aa.length() - 13, aa.length() - 1);
            // Hex digits a–f make Long.valueOf throw, and the catch below then returns false.
            long l = Long.valueOf(subString);
            final int res = (int) (l % 7);
            Log.d("Tingyun-res", "" + res);
            return res == 2 || res == 3;
        } catch (Exception e) {
        }
        return false;
    }

    private static String toHex(final String s) {
        // Hex of the id's bytes, left-padded with zeros to at least 40 digits.
        return String.format("%040x", new BigInteger(1, s.getBytes()));
    }

}

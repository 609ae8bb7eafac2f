/*
 * Small app-level helpers: reading a vendor name from a bundled asset and converting dp values to
 * pixels.
 */
package me.garsavio.foundation.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AppUtils {
    /**
     * Falls back to "garsavio" when the asset is missing, unreadable or has an empty first line.
     * Only the first line is read.
     */
    public static String getVendor(Context context) {
        String vendor = "garsavio";

        try {
            InputStream is = context.getAssets().open("vendor.txt");
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String vendorValue = reader.readLine();
            // TextUtils.isEmpty treats both null (end of stream) and an empty first line as
            // absent.
            if (!TextUtils.isEmpty(vendorValue)) {
                vendor = vendorValue;
            } else {
                is.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return vendor;
    }

    public static float dp2Pix(Context context, int dp) {
        Resources res = context.getResources();
        // Multiplies by the display density: 10 dp on a density 2.0 screen gives 20.0 px; the
        // result is a float and is not rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                res.getDisplayMetrics());
    }
}

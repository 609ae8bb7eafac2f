package me.garsavio.support.launcher;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public class UrlLauncher {

    public static final String NATIVE_URL_TEMPLATE = "garsavio://launch%s";
    public static final String PATH_START_ID = "/webapp/";

    public static Intent urlToIntent(Context context, String url) {
        Uri uri = Uri.parse(url);
        String queryString = uri.getQuery();

        String appUrl = "";
        String orgPath = uri.getPath();
        Intent wrapperIntent = null;

        if (orgPath == null) {
            return null;
        }

        if (orgPath.startsWith(PATH_START_ID)) {
            appUrl = String.format(NATIVE_URL_TEMPLATE, uri.getPath());
        }

        if (TextUtils.isEmpty(appUrl)) {
            return null;
        }

        wrapperIntent = new Intent();
        if (!TextUtils.isEmpty(queryString)) {
            if (appUrl.contains("?")) {
                appUrl += ("&" + queryString);
            } else {
                appUrl += ("?" + queryString);
            }
        }
        wrapperIntent.setData(Uri.parse(appUrl));

        // Limiting the intent to this package keeps the garsavio scheme from resolving to another
        // app.
        wrapperIntent.setPackage(context.getPackageName());

        return wrapperIntent;
    }

    public static void startActivity(Context context, String url) {
        try {
            Intent intent = urlToIntent(context, url);
            // Launch failures, such as no activity matching the intent, are caught and printed
            // instead of reaching the caller.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

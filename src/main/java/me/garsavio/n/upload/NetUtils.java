/*
 * Static state and helpers shared by the upload classes in this package.
 */
package me.garsavio.n.upload;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.garsavio.support.app.AppEnvironment;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.ServerConfig;

/**
 * Network helpers of the upload module. onTest and currentHost are taken from the app's
 * environment and host settings when the class is first used; ServerConfig.switchHost moves
 * currentHost along.
 */
public class NetUtils {

    static final int REQUEST_STATUS_CODE_FOR_SUCCESS = 200;

    /**
     * Read once in the static initialiser, so a later change of environment is not seen here.
     */
    static boolean onTest = AppEnvironment.isOnTest();

    /**
     * Public and mutable, so code outside the class can replace the host after the class is
     * loaded.
     */
    public static String currentHost = ServerConfig.getHost();

    static boolean getNetworkState(Context context) {
        return NetworkUtils.getNetworkState(context);
    }

    /**
     * The whole stream as UTF-8 text; "" for a null stream.
     */
    static String readInputStream(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Copies in chunks of up to 2048 bytes until read returns -1. The stream is not closed
        // here, so the caller still owns it.
        byte[] buffer = new byte[2048];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Bytes are decoded only once, at the end, so a multi-byte character split across two
        // chunks still decodes correctly.
        return out.toString("UTF-8");
    }
}

// Stand-in for the JusTalk SDK's ZmfVideo: no cameras (CaptureFront/Back stay null); render
// views are plain SurfaceViews that show nothing.
package com.justalk.cloud.zmf;

import android.content.Context;
import android.view.SurfaceView;

public final class ZmfVideo {
    private ZmfVideo() {}

    public static String CaptureFront;
    public static String CaptureBack;

    public static SurfaceView renderNew(Context context) {
        return new SurfaceView(context);
    }

    public static void renderStart(SurfaceView view) {}

    public static void renderStop(SurfaceView view) {}

    public static void renderAdd(SurfaceView view, String source, int index, int mode) {}

    public static void renderRemoveAll(SurfaceView view) {}

    public static void captureStart(String camera, int width, int height, int frameRate) {}

    public static void captureStopAll() {}
}

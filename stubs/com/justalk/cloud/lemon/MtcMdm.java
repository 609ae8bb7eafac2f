// Stand-in for the JusTalk SDK's MtcMdm: no media engine, so no capture parameters are filled
// in and the normal audio mode is reported.
package com.justalk.cloud.lemon;

import android.media.AudioManager;

public final class MtcMdm {
    private MtcMdm() {}

    public static void Mtc_MdmGetCaptureParms(MtcNumber width, MtcNumber height, MtcNumber frameRate) {}

    public static int Mtc_MdmGetAndroidAudioMode() {
        return AudioManager.MODE_NORMAL;
    }
}

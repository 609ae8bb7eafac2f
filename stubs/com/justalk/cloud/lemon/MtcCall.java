// Stand-in for the JusTalk SDK's MtcCall (deps.md §3.10): no call engine here, so there is no call to answer
// (Mtc_CallAnswer fails) and no video or peer name.
package com.justalk.cloud.lemon;

public final class MtcCall {
    private MtcCall() {}

    public static void Mtc_CallCameraAttach(int callId, String camera) {}

    public static void Mtc_CallCameraDetach(int callId) {}

    public static boolean Mtc_CallHasVideo(int callId) {
        return false;
    }

    public static String Mtc_CallGetName(int callId) {
        return "";
    }

    public static boolean Mtc_CallPeerOfferVideo(int callId) {
        return false;
    }

    public static void Mtc_CallAlert(int callId, int cookie, int alertType, boolean video) {}

    /** 0 when answered; here always a failure. */
    public static int Mtc_CallAnswer(int callId, int cookie, boolean audio, boolean video) {
        return 1;
    }

    public static void Mtc_CallTerm(int callId, int reason, String description) {}
}

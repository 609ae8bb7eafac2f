// Stand-in for the JusTalk SDK's ZmfAudio: no audio engine here.
package com.justalk.cloud.zmf;

public final class ZmfAudio {
    private ZmfAudio() {}

    public static void inputStartAll() {}

    public static void outputStartAll() {}

    public static void inputStopAll() {}

    public static void outputStopAll() {}
}

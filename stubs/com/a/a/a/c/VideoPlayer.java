// Stand-in for the CC video player SDK's media player (MediaPlayer subclass; its ProGuard name does not
// appear in the code, deps.md §3.12/§4.9). Only what ccmedia.CCMediaPlayActivity and its helpers call.
// No CC video service is reachable, so choosing a definition (which loads the stream) fails.
package com.a.a.a.c;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

public class VideoPlayer extends MediaPlayer {

    private String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /** setDefinition(Context, int): loads the stream of the video in the given definition. */
    public void a(Context context, int definition) throws IOException {
        throw new IOException("CC video service not available for video " + videoId);
    }
}

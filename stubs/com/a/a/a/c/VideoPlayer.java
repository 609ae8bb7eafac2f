// Stand-in for the CC video player SDK's media player (MediaPlayer subclass; its ProGuard name does not
// appear in the code). Only what ccmedia.CCMediaPlayActivity and its helpers call.
// The CC video service stands in on the app's API server (ServerConfig's host): choosing a definition
// plays <host>/cc/play/<video id>/<definition> through Android's MediaPlayer.
package com.a.a.a.c;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

import me.garsavio.support.network.ServerConfig;

public class VideoPlayer extends MediaPlayer {

    private String videoId;

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    /** setDefinition(Context, int): loads the stream of the video in the given definition. */
    public void a(Context context, int definition) throws IOException {
        if (videoId == null || videoId.isEmpty()) throw new IOException("no video id");
        setDataSource(context, Uri.parse(ServerConfig.getHost() + "/cc/play/" + videoId + "/" + definition));
        prepareAsync();
    }
}

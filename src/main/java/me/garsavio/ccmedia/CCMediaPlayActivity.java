/*
 * Drives a VideoPlayer on a SurfaceView. The video loads only once the surface exists:
 * surfaceCreated calls loadVideo, onPrepared restores the saved position and play state, and
 * surfaceDestroyed saves them, so returning to the screen resumes at the same spot. timer runs the
 * progress task every second, and mNetworkTimer runs the two network tasks on its own thread.
 * checkNoNetwork only sends handler messages and checkStudyFinished posts its request through
 * runOnUiThread, so both can run off the main thread. onDestroy stops all of these before
 * releasing the player.
 */
package me.garsavio.ccmedia;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.a.a.a.c.VideoPlayer;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.garsavio.ccmedia.utils.MediaFormatUtils;
import me.garsavio.ccmedia.utils.PopupMenu;
import me.garsavio.ccmedia.utils.SubtitleConfig;
import me.garsavio.network.HttpMethod;
import me.garsavio.support.base.CYBaseCompatActivity;
import me.garsavio.support.clinic.ActionResult;
import me.garsavio.support.network.NetworkUtils;
import me.garsavio.support.network.request.ObjectRequest;

/**
 * Plays one CC video full screen. Extras: "ARG_ID" the video id, "c3" the title, "k1" where it was
 * opened from (1 = study videos, which records play count and a finished study).
 */
public class CCMediaPlayActivity extends CYBaseCompatActivity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, View.OnClickListener {

    VideoPlayer player;
    SurfaceView surfaceView;
    ProgressBar bufferProgressBar;
    TextView subtitleText;
    TextView playDuration;
    TextView videoDuration;
    SeekBar skbProgress;
    SeekBar volumeSeekBar;
    ImageView btnPlay;
    View topLayout;
    View bottomLayout;
    View subtitleBtn;

    PopupMenu screenSizeMenu;
    PopupMenu subtitleMenu;
    PopupMenu definitionMenu;
    /**
     * The menu position is what getScreenSizeParams gets: 0 fills the parent, and 1 to 3 scale the
     * video to 100, 75 or 50 percent.
     */
    String[] screenSizeArray = {"满屏", "100%", "75%", "50%"};
    int currentScreenSizeFlag;
    String[] definitionArray = {"标清", "高清"};
    /**
     * Maps each definition label to its index; onCreate fills it and loadVideo looks up
     * currentDefinition's label in it.
     */
    Map<String, Integer> definitionMap = new LinkedHashMap<String, Integer>();
    int currentDefinition;
    SubtitleConfig subtitle;

    boolean isPrepared;
    boolean isLocalPlay;
    /**
     * Starts true so the first onPrepared starts playback; surfaceDestroyed sets it to whether the
     * player was running.
     */
    boolean isPlaying = true;
    boolean networkConnected = true;
    boolean isSurfaceLive;
    boolean isRecordPlayCount;
    boolean isRecordStudyFinished;
    /**
     * Remembers the last network state seen, so checkNoNetwork sends one message for each change
     * rather than one per tick.
     */
    private boolean mNetError;
    /**
     * Set before the request is posted, so each activity instance sends the study-finished request
     * at most once.
     */
    private boolean mStudyFinishedSent;
    /**
     * Position in milliseconds, saved in surfaceDestroyed and sought to in onPrepared when above
     * 0.
     */
    int currentPosition;
    int currentVolume;
    int mFrom;
    String mVideoId;
    AudioManager audioManager;

    Timer timer = new Timer();
    TimerTask timerTask;
    private Timer mNetworkTimer = new Timer();
    PlayerHandler playerHandler = new PlayerHandler(this);
    AlertDialog.Builder builder;
    AlertDialog dialog;
    DialogInterface.OnClickListener onAlertClickListener = new ExitDialogClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_media_play);
        mVideoId = getIntent().getStringExtra("ARG_ID");
        mFrom = getIntent().getIntExtra("k1", 0);
        for (int i = 0; i < definitionArray.length; i++) {
            definitionMap.put(definitionArray[i], i);
        }

        surfaceView = (SurfaceView) findViewById(R.id.playerSurfaceView);
        bufferProgressBar = (ProgressBar) findViewById(R.id.bufferProgressBar);
        subtitleText = (TextView) findViewById(R.id.subtitleText);
        playDuration = (TextView) findViewById(R.id.playDuration);
        videoDuration = (TextView) findViewById(R.id.videoDuration);
        skbProgress = (SeekBar) findViewById(R.id.skbProgress);
        volumeSeekBar = (SeekBar) findViewById(R.id.volumeSeekBar);
        btnPlay = (ImageView) findViewById(R.id.btnPlay);
        topLayout = findViewById(R.id.playerTopLayout);
        bottomLayout = findViewById(R.id.playerBottomLayout);
        subtitleBtn = findViewById(R.id.subtitleBtn);
        ((TextView) findViewById(R.id.videoIdText)).setText(getIntent().getStringExtra("c3"));

        ControlClickListener controlListener = new ControlClickListener(this);
        int[] controls = {R.id.btnPlay, R.id.backPlayList, R.id.playScreenSizeBtn, R.id.subtitleBtn, R.id.definitionBtn};
        for (int id : controls) {
            findViewById(id).setOnClickListener(controlListener);
        }
        // Subtitles are offered only once a subtitle file has been parsed.
        subtitleBtn.setVisibility(View.GONE);
        surfaceView.setOnClickListener(this);
        skbProgress.setOnSeekBarChangeListener(new ProgressSeekListener(this));

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The bar uses the music stream's range, for example a maximum of 15 with the current
        // volume at 7.
        volumeSeekBar.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));

        screenSizeMenu = new PopupMenu(this, screenSizeArray);
        screenSizeMenu.setItemClickListener(new ScreenSizeSelectListener(this));
        definitionMenu = new PopupMenu(this, definitionArray);
        definitionMenu.setItemClickListener(new DefinitionSelectListener(this));
        subtitle = new SubtitleConfig(new SubtitleInitListener(this));

        // The player is created and given its listeners before the surface callback is added, so
        // surfaceCreated always finds it ready.
        player = new VideoPlayer();
        player.setVideoId(mVideoId);
        player.setOnPreparedListener(this);
        player.setOnErrorListener(this);
        surfaceView.getHolder().addCallback(this);

        timerTask = getTimerTask();
        timer.schedule(timerTask, 0L, 1000L);
        // Both network tasks share one Timer thread, so they never run at the same time as each
        // other.
        mNetworkTimer.schedule(new NetworkStateTask(this), 1000L, 1000L);
        mNetworkTimer.schedule(new NetworkCheckTask(this), 1000L, 1000L);
    }

    TimerTask getTimerTask() {
        return new ProgressTimerTask(this);
    }

    /**
     * Takes a pooled Message with arg2 fixed at 0.
     */
    void sendplayerHandlerMessage(int what, int arg1, Object obj) {
        playerHandler.sendMessage(playerHandler.obtainMessage(what, arg1, 0, obj));
    }

    /**
     * Hides the controls and shows the buffering spinner, then resets the player before passing it
     * the context and the chosen definition's index. On IOException the spinner is hidden and a
     * network toast is shown.
     */
    private void loadVideo() {
        setLayoutVisibility(View.GONE, false);
        bufferProgressBar.setVisibility(View.VISIBLE);
        try {
            player.reset();
            player.a(getApplicationContext(), definitionMap.get(definitionArray[currentDefinition]));
        } catch (IOException e) {
            Log.e("CCMediaPlayActivity", "player error" + e.getMessage());
            bufferProgressBar.setVisibility(View.GONE);
            showToast(R.string.video_play_error_for_network);
        }
    }

    /**
     * Seeks only when a position was saved and starts only if playback was on. While
     * isRecordPlayCount stays false and the activity was opened from the study videos (mFrom 1),
     * every prepare, including those after the surface is re-created, posts the play count.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
        bufferProgressBar.setVisibility(View.GONE);
        videoDuration.setText(MediaFormatUtils.millsecondsToStr(player.getDuration()));
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        }
        if (isPlaying) {
            player.start();
        }
        setLayoutVisibility(View.VISIBLE, true);
        if (mFrom == 1 && !isRecordPlayCount) {
            getScheduler().sendOperation(new ObjectRequest(
                    String.format("/chat_group/video_zone/%s/play_count/", mVideoId),
                    ActionResult.class, null, HttpMethod.POST, new PlayCountCallback(this)));
        }
    }

    /**
     * Returning true marks the error as handled, so MediaPlayer does not go on to call its
     * completion listener; the error code travels as arg1 of message 4099.
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        sendplayerHandlerMessage(4099, what, null);
        return true;
    }

    /**
     * Toggles on the player's actual state; the icon shows what the next tap will do.
     */
    void changePlayStatus() {
        if (player.isPlaying()) {
            player.pause();
            btnPlay.setImageResource(android.R.drawable.ic_media_play);
        } else {
            player.start();
            btnPlay.setImageResource(android.R.drawable.ic_media_pause);
        }
    }

    /**
     * The volume bar follows visibility only when isDisplay is true and is GONE otherwise, so
     * (VISIBLE, false) shows the bars without it.
     */
    void setLayoutVisibility(int visibility, boolean isDisplay) {
        topLayout.setVisibility(visibility);
        bottomLayout.setVisibility(visibility);
        volumeSeekBar.setVisibility(isDisplay ? visibility : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // Tapping the picture shows or hides the controls.
        boolean shown = bottomLayout.getVisibility() == View.VISIBLE;
        setLayoutVisibility(shown ? View.GONE : View.VISIBLE, !shown);
    }

    /**
     * Trace: position 2 with a 640x360 video gives 480x270 px; position 0, or a size of 0 before
     * preparing, gives MATCH_PARENT. The flag is stored even when the size falls back to the
     * parent.
     */
    RelativeLayout.LayoutParams getScreenSizeParams(int position) {
        currentScreenSizeFlag = position;
        int width = player.getVideoWidth();
        int height = player.getVideoHeight();
        if (position == 0 || width <= 0 || height <= 0) {
            return new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT);
        }
        int percent = position == 1 ? 100 : position == 2 ? 75 : 50;
        return new RelativeLayout.LayoutParams(width * percent / 100, height * percent / 100);
    }

    /** Called once subtitles are parsed (on the fetching thread). */
    void initSubtitleSwitchpMenu(SubtitleConfig subConf) {
        // The config is stored on the calling thread; the menu and button are changed on the UI
        // thread, since views must not be touched elsewhere.
        subtitle = subConf;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                subtitleMenu = new PopupMenu(CCMediaPlayActivity.this, new String[]{"开启", "关闭"});
                subtitleMenu.setItemClickListener(new SubtitleVisibilityListener(CCMediaPlayActivity.this));
                subtitleBtn.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Changes trigger messages, steady states do not: the states online, online, offline, offline,
     * online send 4100 on the third check and 4101 on the fifth.
     */
    void checkNoNetwork() {
        boolean online = NetworkUtils.getNetworkState(getApplicationContext());
        if (!online && !mNetError) {
            mNetError = true;
            sendplayerHandlerMessage(4100, 0, null);
        } else if (online && mNetError) {
            mNetError = false;
            sendplayerHandlerMessage(4101, 0, null);
        }
    }

    /**
     * Fires within the last 1000 ms, for example at 59000 ms or later of a 60000 ms video. An
     * unprepared player or a zero duration never triggers it.
     */
    void checkStudyFinished() {
        if (isRecordStudyFinished || mStudyFinishedSent || !isPrepared || player.getDuration() <= 0
                || player.getCurrentPosition() < player.getDuration() - 1000) {
            return;
        }
        mStudyFinishedSent = true;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getScheduler().sendOperation(new ObjectRequest(
                        String.format("/chat_group/video_zone/%s/study_finished/", mVideoId),
                        ActionResult.class, null, HttpMethod.POST, new StudyFinishedCallback(CCMediaPlayActivity.this)));
            }
        });
    }

    /**
     * isPlaying is left unchanged, so netRecoveryHandle knows whether to resume.
     */
    void netErrorHandle() {
        networkConnected = false;
        if (isPrepared && player.isPlaying()) {
            player.pause();
        }
        showToast(R.string.video_play_error_for_network);
    }

    /**
     * Resumes only a prepared player that was meant to play and is stopped.
     */
    void netRecoveryHandle() {
        networkConnected = true;
        if (isPrepared && isPlaying && !player.isPlaying()) {
            player.start();
        }
    }

    /**
     * Each new surface reloads the video from scratch, and onPrepared then seeks back to
     * currentPosition.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        isSurfaceLive = true;
        player.setDisplay(holder);
        loadVideo();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * Position and play state are read only from a prepared player. Clearing isPrepared afterwards
     * keeps the other checks away from the player until the next onPrepared.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isSurfaceLive = false;
        if (isPrepared) {
            currentPosition = player.getCurrentPosition();
            isPlaying = player.isPlaying();
            if (isPlaying) {
                player.pause();
            }
        }
        isPrepared = false;
    }

    /**
     * The timers stop first so no task posts to the handler or touches the player after it is
     * released; then queued messages are dropped and the player is released last.
     */
    @Override
    protected void onDestroy() {
        timer.cancel();
        mNetworkTimer.cancel();
        playerHandler.removeCallbacksAndMessages(null);
        player.release();
        super.onDestroy();
    }
}

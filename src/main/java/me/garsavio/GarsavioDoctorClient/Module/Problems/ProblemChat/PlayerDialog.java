/*
 * Plays one audio file in a dialog with MediaPlayer and closes the dialog when playback ends.
 * onCreate binds the views and creates the player, with this dialog as its completion, error and
 * prepared listener. onStart loads and prepares the file, and onPrepared then starts playback and
 * a background progress thread. Completion or an error dismisses the dialog, and onStop stops and
 * releases the player. mIsPlaying is cleared under a lock that all instances share.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemChat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import me.garsavio.GarsavioDoctorClient.R;
import me.garsavio.g7anno.annotation.ClickResponder;
import me.garsavio.g7anno.annotation.ViewBinding;

import me.garsavio.G7Annotation.Utils.ViewBinder;

/**
 * 播放对话框
 */
@SuppressLint("HandlerLeak") 
public class PlayerDialog extends Dialog implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, 
	MediaPlayer.OnPreparedListener
{
	private MediaPlayer mPlayer;
	
	private String mFilename;
	
	boolean mIsPlaying;
	static byte[] _lock = new byte[0];
	
	@ViewBinding(idStr="state_hint")
	TextView mTextView;
	
	@ViewBinding(idStr="finish_play")
	private Button mFinishButton;
	
	public PlayerDialog(Context context, int theme, String filename) {
		super(context, theme);
		setContentView(R.layout.player_view);
		mFilename = filename;
	}

	private void startPlay() {
		// The finish button stays disabled from onStart until playback actually begins.
		mFinishButton.setEnabled(true);
		mIsPlaying = true;
		mPlayer.start();
		// Despite its name, duration holds the wall-clock start time, and that value is what
		// ProgressRunnable receives.
		long duration = System.currentTimeMillis();
		
		ProgressTicker ticker = new ProgressTicker(this);
		Thread t = new Thread(new ProgressRunnable(PlayerDialog.this,
				duration, ticker));
		t.start();
	}

	/**
	 * The player is stopped only while mIsPlaying is set, so a player that has already completed
	 * is not stopped again. Reset and release are wrapped because this can run more than once, for
	 * example from onError and again from onStop after dismiss.
	 */
	private void stopPlay() {
		if (mPlayer != null) {
			synchronized(_lock) {
				if (mIsPlaying) {
					mPlayer.stop();
				}
			}
			try {
				mPlayer.reset();
				mPlayer.release();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@ClickResponder(idStr = "finish_play")
	public void finishPlay(View source) {
		try {
			cancel();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCompletion(MediaPlayer arg0) {
		synchronized(_lock) {
			mIsPlaying = false;
		}
		try {
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ViewBinder.bindView(this, this);
		ViewBinder.bindClicks(this, this);
		
		mPlayer = new MediaPlayer();
		mIsPlaying = false;
		mPlayer.setOnCompletionListener(this);
		mPlayer.setOnErrorListener(this);
		mPlayer.setOnPreparedListener(this);
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			stopPlay();
			dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		try {
			Toast.makeText(getOwnerActivity(), R.string.player_audio_fail, 
					Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returning true marks the error as handled, so MediaPlayer does not go on to call
		// onCompletion.
		return true;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		startPlay();
	}

	@Override
	protected void onStart() {
		try {
			mTextView.setText("00:00");
			mFinishButton.setEnabled(false);
			if (!TextUtils.isEmpty(mFilename))
				new StringBuilder("FILENAME: ").append(mFilename);
			
			// If loading or preparing fails, the hint shows a failure message and the button is
			// enabled so the user can still close the dialog.
			mPlayer.setDataSource(mFilename);
			mPlayer.prepare();
		} catch (Exception e) {
			e.printStackTrace();
			mTextView.setText(R.string.record_play_fail);
			mFinishButton.setEnabled(true);
		}
	}

	@Override
	protected void onStop() {
		stopPlay();
	}
}

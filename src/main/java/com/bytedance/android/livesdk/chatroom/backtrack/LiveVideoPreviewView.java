/*
 * Shows a preview of a recorded clip in a surface, with a play button, a position/duration label
 * and a seek bar whose progress is treated as a 0 to 100 percentage. A MediaPlayer held in player
 * does the playback, and setDataSource(VideoSource) hands it the clip and starts async
 * preparation. While playing, progressUpdater runs every second to move the seek bar and label.
 * When seekEnabled is set, horizontal drags anywhere outside the seek bar are captured to scrub.
 * Releasing the drag seeks through applySeek and resumes playback only if it was playing. The
 * player is stopped and released on detach.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.android.livesdk.R;
import com.ss.ttm.player.MediaPlayer;

import app.common.util.ScreenUtils2;
import com.bytedance.common.utility.collection.WeakHandler;
import live.backtrack.PlayPauseClickListener;
import live.backtrack.PlayerSeekListener;
import live.backtrack.PlayerSurfaceCallback;
import app.ui.util.TimeFormatter;

public class LiveVideoPreviewView extends ConstraintLayout {
	public final String tag = "LiveVideoPreviewView";
	public MediaPlayer player;
	public VideoSource dataSource;
	public SurfaceView surfaceView;
	public ImageView firstFrameView;
	public View backgroundView;
	public TextView timeText;
	public View playButton;
	public SeekBar seekBar;
	public float lastTouchY = 0;
	public float lastTouchX = 0;
	public boolean seekEnabled = false;  //是否拦截触摸事件切换控制进度条
	public boolean ready = true;
	public boolean prepared = false;
	public int startProgress = 0;   //定死用作点击判断
	public boolean loading = false;
	public Bitmap firstFrame = null;
	public int duration = 0;            //视频时长 ms
	/**
	 * The callback does nothing; the handler is only used to post and remove progressUpdater.
	 */
	public Handler handler = new WeakHandler(msg -> {
	});

	/**
	 * Reschedules itself every 1000 ms only while the player is playing, so it stops on its own
	 * after pause or release. Example: position 15000 ms of duration 60000 ms gives 25.
	 */
	public Runnable progressUpdater = new Runnable() {
		@Override
		public void run() {
			if(player != null && player.isPlaying()){
				refreshTime(LiveVideoPreviewView.this, player.getCurrentPosition());
				seekBar.setProgress(percentToProgress((float)player.getCurrentPosition() * 1f / duration * 100));
				handler.postDelayed(this, 1000);
			}
		}
	};
	/**
	 * 1 means stopped (markStop) and 2 means playing (markPlaying); resetControls reads it.
	 */
	public int state = 1;
	public boolean wasPlayingBeforeSeek = false;

	public LiveVideoPreviewView(Context context, AttributeSet attrs) {
		// Inflates the layout into this view, then passes this view to the seek bar, click and
		// surface holder listeners.
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.garvinia_view_backtrack_preview, this, true);
		surfaceView = (SurfaceView) findViewById(R.id.video);
		playButton = findViewById(R.id.video_player_btn);
		timeText = (TextView) findViewById(R.id.video_time);
		firstFrameView = (ImageView) findViewById(R.id.first_frame);
		backgroundView = findViewById(R.id.video_background);
		seekBar = (SeekBar) findViewById(R.id.seek_bar);
		seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
		surfaceView.setOnClickListener(new PlayPauseClickListener(this));
		surfaceView.getHolder().addCallback(new PlayerSurfaceCallback(this));
	}

	/**
	 * Rounds to the nearest int; applySeek also uses it to round a millisecond position.
	 */
	public final int percentToProgress(float percent) {
		return Math.round(percent);
	}

	/**
	 * Static forwarders such as this one let outside callers reach the instance methods.
	 */
	public static void refreshTime(LiveVideoPreviewView view, int position) {
		view.updateTimeText(position);
	}

	public void markPlaying() {
		state = 2;
		playButton.setVisibility(GONE);
	}

	/** Back to the stopped state (1): the play button shows again (BacktrackPreviewDialog, once the clip is done). */
	public void markStop() {
		state = 1;
		playButton.setVisibility(VISIBLE);
	}

	public void hideOrShowTime(boolean show) {
		timeText.setVisibility(show ? VISIBLE : GONE);
	}

	public static void resetControlState(LiveVideoPreviewView view) {
		view.resetControls();
	}

	public static void seekComplete(LiveVideoPreviewView view) {
		view.applySeek();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();

	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Nulling the field makes progressUpdater's null check end its loop after release.
		if (player != null) {
			player.stop();
			player.release();
			player = null;
		}
	}

	/**
	 * Expects player to be non-null. Removing before posting keeps a single update loop running
	 * even if play is called repeatedly.
	 */
	public void play() {
		player.start();
		playButton.setVisibility(GONE);
		handler.removeCallbacks(progressUpdater);
		handler.post(progressUpdater);

	}

	public void pause() {
		if (!player.isPlaying()) {
			return;
		}
		player.pause();
		playButton.setVisibility(VISIBLE);
	}

	/**
	 * Keeps the play button hidden only while state is 2, and clears the time label.
	 */
	private void resetControls() {
		if (state == 2) {
			playButton.setVisibility(GONE);
		} else {
			playButton.setVisibility(VISIBLE);
		}

		timeText.setText("");
	}

	public final void updateTimeText(int currentPosition) {
		// Milliseconds become whole seconds by integer division, so 65500 ms formats as 65 s.
		String currentTime = TimeFormatter.formatDuration(currentPosition / 1000L);
		String durationTime = TimeFormatter.formatDuration(duration / 1000L);
		timeText.setText(currentTime + "/" + durationTime);
	}

	public final void applySeek() {
		// Example: progress 40 with duration 90000 ms gives 0.4, so the player seeks to 36000 ms.
		float percent = 1f * seekBar.getProgress() / 100;
		int pos = percentToProgress(duration * percent);
		player.seekTo(pos);
		updateTimeText(pos);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!seekEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		// Raw touch coordinates are compared with the seek bar's on-screen rectangle, so touches
		// on the bar itself reach it normally.
		if (getRect(seekBar).contains(ev.getRawX(), ev.getRawY())) {
			return super.onInterceptTouchEvent(ev);
		} else {
			// Cleared on every examined event, so it only holds a value once a drag is captured.
			wasPlayingBeforeSeek = false;
			float moveYDistance = ev.getY() - lastTouchY;
			float moveXDistance = ev.getX() - lastTouchX;
			// The last point is stored on every examined event, including the down event, so the
			// next delta is measured from it.
			lastTouchX = ev.getX();
			lastTouchY = ev.getY();
			float dx = Math.abs(moveXDistance);
			float dy = Math.abs(moveYDistance);
			// Captures the gesture only when horizontal movement beats vertical by at least 4 px,
			// such as dx 10 and dy 3. Playback is paused and the starting progress is recorded.
			if (dx > dy && dx - dy >= 4) {
				wasPlayingBeforeSeek = player.isPlaying();
				pause();
				startProgress = seekBar.getProgress();
				return true;
			} else {
				return super.onInterceptTouchEvent(ev);
			}
		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!seekEnabled) {
			return super.onTouchEvent(event);
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				// An unchanged progress means the gesture was a tap, so it is treated as a click
				// rather than a seek.
				if (seekBar.getProgress() == startProgress) {
					performClick();
				} else {
					applySeek();
					if (wasPlayingBeforeSeek) {
						play();
					}
				}

				break;
			case MotionEvent.ACTION_MOVE:
				int width = getWidth();
				float moveXDistance = event.getX() - lastTouchX;
				lastTouchY = event.getY();
				// Converts horizontal movement into a share of the view width. A 25 px move on a
				// 500 px view adds 5.
				int newProgress = percentToProgress(seekBar.getProgress() + 1f * moveXDistance / width * 100);
				if (newProgress != seekBar.getProgress()) {
					seekBar.setProgress(newProgress);
					// lastTouchX only advances when the progress changes, so small moves add up
					// until they round to a whole step.
					lastTouchX = event.getX();
				}
				break;
		}
		// All events are consumed while seeking is enabled.
		return true;
	}

	private static RectF getRect(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new RectF(location[0], location[1], location[0] + view.getWidth(),
				location[1] + view.getHeight());
	}

	public void setDataSource(String path) {
		// Only stores the path as source type 1; it does not touch the player.
		dataSource = new VideoSource(1, path);
	}

	public void setFirstFrameBitmap(Bitmap firstFrame) {
		this.firstFrame = firstFrame;
		// The bitmap is always stored but is only shown when nothing is playing.
		if (player == null || !player.isPlaying()) {
			BitmapDrawable drawable = new BitmapDrawable(getContext().getResources(), this.firstFrame);
			firstFrameView.setImageDrawable(drawable);
			firstFrameView.setVisibility(VISIBLE);
		}
	}

	public void setDataSource(VideoSource source) {
		dataSource = source;
		try {
			if (dataSource == null || TextUtils.isEmpty(dataSource.url)) {
				return;
			}
			// Type 1 is parsed as a Uri and opened through the context; any other type is passed
			// to the player as a plain string.
			if (dataSource.sourceType == 1) {
				player.setDataSource(getContext(), Uri.parse(dataSource.url));
			} else {
				player.setDataSource(dataSource.url);
			}
			// Preparation is asynchronous, so the clip is not ready when this returns. Any
			// exception from these calls is caught and ignored, and dataSource stays assigned
			// either way.
			player.prepareAsync();
		} catch (Exception ignored) {

		}
	}

	public void setOrientation(boolean landscape) {
		// Landscape uses a 245x136 dp background with 30 dp top and bottom padding. Portrait uses
		// 108x192 dp with no padding.
		if (landscape) {
			ViewGroup.LayoutParams bgLP = backgroundView.getLayoutParams();
			bgLP.height = ScreenUtils2.dpToPxInt(136);
			bgLP.width = ScreenUtils2.dpToPxInt(245);
			backgroundView.setLayoutParams(bgLP);
			setPadding(0, ScreenUtils2.dpToPxInt(30), 0, ScreenUtils2.dpToPxInt(30));
		} else {
			ViewGroup.LayoutParams bgLP = backgroundView.getLayoutParams();
			bgLP.height = ScreenUtils2.dpToPxInt(192);
			bgLP.width = ScreenUtils2.dpToPxInt(108);
			backgroundView.setLayoutParams(bgLP);
			setPadding(0, 0, 0, 0);
		}
	}

	public static class VideoSource {
		public String url;
		public int sourceType;

		public VideoSource(int sourceType, String url) {
			this.sourceType = sourceType;
			this.url = url;
		}
	}

}

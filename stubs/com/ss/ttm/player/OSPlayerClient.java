// Replaces the video engine's system-player back end (com.ss.ttm.player.OSPlayerClient): plays
// through android.media.MediaPlayer and reports to the front's listeners with the front as the
// player. Options are kept but change nothing; a screenshot is answered with no picture.
package com.ss.ttm.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Wraps one android.media.MediaPlayer, made with the object, and forwards calls to it. It catches
 * the state and I/O exceptions that platform player throws, so a call made out of order is dropped
 * or resets the player instead of failing. The one-argument setDataSource variants clear
 * dataSource on failure, while the header variant lets IOException through. Each listener is
 * wrapped so the caller is handed the front object, not the platform player. Volume is stored
 * apart from the mute flag, so unmuting restores the last left/right pair. After release,
 * isPlaying, position, duration and size report false or 0.
 */
public class OSPlayerClient extends MediaPlayerClient {
    private final MediaPlayer front;
    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final Map<Integer, Object> options = new HashMap<>();
    private String dataSource;
    private boolean mute;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean released;

    private OSPlayerClient(MediaPlayer front) {
        this.front = front;
    }

    public static MediaPlayerClient create(MediaPlayer front, Context context) {
        return new OSPlayerClient(front);
    }

    @Override public int getType() { return 0; }

    @Override
    public void setDataSource(Context context, Uri uri) {
        try {
            player.setDataSource(context, uri);
            dataSource = String.valueOf(uri);
        } catch (IOException | RuntimeException e) {
            dataSource = null;
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        player.setDataSource(context, uri, headers);
        dataSource = String.valueOf(uri);
    }

    @Override
    public void setDataSource(String url) {
        try {
            player.setDataSource(url);
            dataSource = url;
        } catch (IOException | RuntimeException e) {
            dataSource = null;
        }
    }

    @Override public String getDataSource() { return dataSource; }
    @Override public void setLooping(boolean looping) { player.setLooping(looping); }
    @Override public boolean isLooping() { return player.isLooping(); }
    @Override public void setDisplay(SurfaceHolder holder) { player.setDisplay(holder); }
    @Override public void setSurface(Surface surface) { player.setSurface(surface); }
    @Override public void setScreenOnWhilePlaying(boolean screenOn) { player.setScreenOnWhilePlaying(screenOn); }
    @Override public void setWakeMode(Context context, int mode) { player.setWakeMode(context, mode); }

    @Override
    public void prepareAsync() {
        try {
            player.prepareAsync();
        } catch (IllegalStateException e) {
            player.reset();
        }
    }

    @Override
    public void prepare() {
        try {
            player.prepare();
        } catch (IOException | IllegalStateException e) {
            player.reset();
        }
    }

    @Override public void start() { try { player.start(); } catch (IllegalStateException ignored) { } }
    @Override public void pause() { try { player.pause(); } catch (IllegalStateException ignored) { } }
    @Override public void stop() { try { player.stop(); } catch (IllegalStateException ignored) { } }

    @Override
    public void release() {
        if (released) return;
        released = true;
        player.release();
    }

    @Override public void releaseAsync() { release(); }
    @Override public void prevClose() { }
    @Override public void reset() { player.reset(); dataSource = null; }

    @Override
    public boolean isPlaying() {
        try {
            return !released && player.isPlaying();
        } catch (IllegalStateException e) {
            return false;
        }
    }

    @Override
    public int getCurrentPosition() {
        try {
            return released ? 0 : player.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override
    public int getDuration() {
        try {
            return released ? 0 : player.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    @Override public void seekTo(int msec) { try { player.seekTo(msec); } catch (IllegalStateException ignored) { } }
    @Override public int getVideoWidth() { return released ? 0 : player.getVideoWidth(); }
    @Override public int getVideoHeight() { return released ? 0 : player.getVideoHeight(); }
    @Override public int getVideoType() { return 0; }

    @Override
    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (!mute) player.setVolume(left, right);
    }

    @Override
    public void setIsMute(boolean value) {
        mute = value;
        if (value) player.setVolume(0f, 0f);
        else player.setVolume(leftVolume, rightVolume);
    }

    @Override public boolean isMute() { return mute; }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        player.setOnPreparedListener(listener == null ? null : mp -> listener.onPrepared(front));
    }

    @Override
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        player.setOnCompletionListener(listener == null ? null : mp -> listener.onCompletion(front));
    }

    @Override
    public void setOnErrorListener(MediaPlayer.OnErrorListener listener) {
        player.setOnErrorListener(listener == null ? null : (mp, what, extra) -> listener.onError(front, what, extra));
    }

    @Override
    public void setOnInfoListener(MediaPlayer.OnInfoListener listener) {
        player.setOnInfoListener(listener == null ? null : (mp, what, extra) -> listener.onInfo(front, what, extra));
    }

    @Override
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener) {
        player.setOnBufferingUpdateListener(listener == null ? null : (mp, percent) -> listener.onBufferingUpdate(front, percent));
    }

    @Override
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener) {
        player.setOnSeekCompleteListener(listener == null ? null : mp -> listener.onSeekComplete(front));
    }

    @Override
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener) {
        player.setOnVideoSizeChangedListener(listener == null ? null : (mp, w, h) -> listener.onVideoSizeChanged(front, w, h));
    }

    /** The system player sends no extra info or logs. */
    @Override public void setOnExternInfoListener(MediaPlayer.OnExternInfoListener listener) { }
    @Override public void setOnLogListener(MediaPlayer.OnLogListener listener) { }

    @Override public void setIntOption(int key, int value) { options.put(key, value); }

    @Override
    public int getIntOption(int key, int defaultValue) {
        Object value = options.get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    @Override
    public long setLongOption(int key, long value) {
        options.put(key, value);
        return value;
    }

    @Override
    public long getLongOption(int key, long defaultValue) {
        Object value = options.get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    @Override
    public int setFloatOption(int key, float value) {
        options.put(key, value);
        return 0;
    }

    @Override
    public float getFloatOption(int key, float defaultValue) {
        Object value = options.get(key);
        return value instanceof Float ? (Float) value : defaultValue;
    }

    @Override public void setStringOption(int key, String value) { options.put(key, value); }

    @Override
    public String getStringOption(int key) {
        Object value = options.get(key);
        return value instanceof String ? (String) value : null;
    }

    @Override public void setPanoVideoControlModel(int model) { }
    @Override public void mouseEvent(int model, int x, int y) { }
    @Override public void rotateCamera(float dx, float dy) { }

    @Override
    public void setPlaybackParams(PlaybackParams params) {
        if (params == null) return;
        try {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(params.getSpeed()));
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }

    @Override
    public void takeScreenshot(MediaPlayer.OnScreenshotListener listener) {
        if (listener != null) listener.onTakeScreenShotCompletion(null);
    }

    @Override public void setCacheFile(String path, int instanceKey) { }

    @Override
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        try {
            android.media.MediaPlayer.TrackInfo[] tracks = player.getTrackInfo();
            MediaPlayer.TrackInfo[] result = new MediaPlayer.TrackInfo[tracks.length];
            for (int i = 0; i < tracks.length; i++) {
                result[i] = new MediaPlayer.TrackInfo(tracks[i].getTrackType(), tracks[i].getLanguage());
            }
            return result;
        } catch (IllegalStateException e) {
            return new MediaPlayer.TrackInfo[0];
        }
    }

    @Override
    public int getSelectedTrack(int trackType) {
        try {
            return player.getSelectedTrack(trackType);
        } catch (IllegalStateException e) {
            return -1;
        }
    }

    @Override
    public void deselectTrack(int index) {
        try {
            player.deselectTrack(index);
        } catch (IllegalStateException | IllegalArgumentException ignored) {
        }
    }
}

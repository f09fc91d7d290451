// Replaces the video engine's player back-end base (com.ss.ttm.player.MediaPlayerClient): what a
// MediaPlayer front hands its calls to.
package com.ss.ttm.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.Map;

public abstract class MediaPlayerClient {
    /** 0 = the system player. */
    public abstract int getType();
    public abstract void setDataSource(Context context, Uri uri);
    public abstract void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;
    public abstract void setDataSource(String url);
    public abstract String getDataSource();
    public abstract void setLooping(boolean looping);
    public abstract boolean isLooping();
    public abstract void setDisplay(SurfaceHolder holder);
    public abstract void setSurface(Surface surface);
    public abstract void setScreenOnWhilePlaying(boolean screenOn);
    public abstract void setWakeMode(Context context, int mode);
    public abstract void prepareAsync();
    public abstract void prepare();
    public abstract void start();
    public abstract void pause();
    public abstract void stop();
    public abstract void release();
    public abstract void releaseAsync();
    public abstract void prevClose();
    public abstract void reset();
    public abstract boolean isPlaying();
    public abstract int getCurrentPosition();
    public abstract int getDuration();
    public abstract void seekTo(int msec);
    public abstract int getVideoWidth();
    public abstract int getVideoHeight();
    public abstract int getVideoType();
    public abstract void setVolume(float leftVolume, float rightVolume);
    public abstract void setIsMute(boolean mute);
    public abstract boolean isMute();
    public abstract void setOnPreparedListener(MediaPlayer.OnPreparedListener listener);
    public abstract void setOnCompletionListener(MediaPlayer.OnCompletionListener listener);
    public abstract void setOnErrorListener(MediaPlayer.OnErrorListener listener);
    public abstract void setOnInfoListener(MediaPlayer.OnInfoListener listener);
    public abstract void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener listener);
    public abstract void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener listener);
    public abstract void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener listener);
    public abstract void setOnExternInfoListener(MediaPlayer.OnExternInfoListener listener);
    public abstract void setOnLogListener(MediaPlayer.OnLogListener listener);
    public abstract void setIntOption(int key, int value);
    public abstract int getIntOption(int key, int defaultValue);
    public abstract long setLongOption(int key, long value);
    public abstract long getLongOption(int key, long defaultValue);
    public abstract int setFloatOption(int key, float value);
    public abstract float getFloatOption(int key, float defaultValue);
    public abstract void setStringOption(int key, String value);
    public abstract String getStringOption(int key);
    public abstract void setPanoVideoControlModel(int model);
    public abstract void mouseEvent(int model, int x, int y);
    public abstract void rotateCamera(float dx, float dy);
    public abstract void setPlaybackParams(PlaybackParams params);
    public abstract void takeScreenshot(MediaPlayer.OnScreenshotListener listener);
    public abstract void setCacheFile(String path, int instanceKey);
    public abstract MediaPlayer.TrackInfo[] getTrackInfo();
    public abstract int getSelectedTrack(int trackType);
    public abstract void deselectTrack(int index);
}

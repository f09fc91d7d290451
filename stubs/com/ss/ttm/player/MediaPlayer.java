// Replaces the video engine's media player API (com.ss.ttm.player): the player interface, with its listener types
// and track description.
package com.ss.ttm.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public interface MediaPlayer {
    interface OnPreparedListener { void onPrepared(MediaPlayer mp); }
    interface OnCompletionListener { void onCompletion(MediaPlayer mp); }
    interface OnErrorListener { boolean onError(MediaPlayer mp, int what, int extra); }
    interface OnInfoListener { boolean onInfo(MediaPlayer mp, int what, int extra); }
    interface OnBufferingUpdateListener { void onBufferingUpdate(MediaPlayer mp, int percent); }
    interface OnSeekCompleteListener { void onSeekComplete(MediaPlayer mp); }
    interface OnVideoSizeChangedListener { void onVideoSizeChanged(MediaPlayer mp, int width, int height); }
    interface OnExternInfoListener { void onExternInfo(MediaPlayer mp, int type, String info); }
    interface OnLogListener { void onLogInfo(MediaPlayer mp, String info); }
    interface onSARChangedListener { void onSARChanged(int num, int den); }
    interface OnScreenshotListener { void onTakeScreenShotCompletion(Bitmap bitmap); }

    /** One audio, video or text track of the media. */
    class TrackInfo {
        public static final int MEDIA_TRACK_TYPE_UNKNOWN = 0;
        public static final int MEDIA_TRACK_TYPE_VIDEO = 1;
        public static final int MEDIA_TRACK_TYPE_AUDIO = 2;

        private final int trackType;
        private final String language;

        public TrackInfo(int trackType, String language) {
            this.trackType = trackType;
            this.language = language;
        }

        public int getTrackType() { return trackType; }
        public String getLanguage() { return language; }
    }

    int getPlayerType();
    boolean isOSPlayer();
    void setDataSource(Context context, Uri uri) throws IOException;
    void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException;
    void setDataSource(String url);
    void setDataSource(IMediaDataSource dataSource);
    void setDataSource(FileDescriptor fd, long offset, long length);
    String getDataSource();
    void setLooping(boolean looping);
    boolean isLooping();
    void setDisplay(SurfaceHolder holder);
    void setSurface(Surface surface);
    void setScreenOnWhilePlaying(boolean screenOn);
    void setWakeMode(Context context, int mode);
    void prepareAsync();
    void prepare();
    void start();
    void pause();
    void stop();
    void release();
    void releaseAsync();
    void prevClose();
    void reset();
    boolean isPlaying();
    int getCurrentPosition();
    int getDuration();
    void seekTo(int msec);
    int getVideoWidth();
    int getVideoHeight();
    int getVideoType();
    void setVolume(float leftVolume, float rightVolume);
    void setIsMute(boolean mute);
    boolean isMute();
    void setOnPreparedListener(OnPreparedListener listener);
    void setOnCompletionListener(OnCompletionListener listener);
    void setOnErrorListener(OnErrorListener listener);
    void setOnInfoListener(OnInfoListener listener);
    void setOnBufferingUpdateListener(OnBufferingUpdateListener listener);
    void setOnSeekCompleteListener(OnSeekCompleteListener listener);
    void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener);
    void setOnExternInfoListener(OnExternInfoListener listener);
    void setOnLogListener(OnLogListener listener);
    void setOnSARChangedListener(onSARChangedListener listener);
    void setIntOption(int key, int value);
    int getIntOption(int key, int defaultValue);
    long setLongOption(int key, long value);
    long getLongOption(int key, long defaultValue);
    int setFloatOption(int key, float value);
    float getFloatOption(int key, float defaultValue);
    void setStringOption(int key, String value);
    String getStringOption(int key);
    void setPanoVideoControlModel(int model);
    void mouseEvent(int model, int x, int y);
    void setMediaTransport(MediaTransport transport);
    void rotateCamera(float dx, float dy);
    void setPlaybackParams(PlaybackParams params);
    void takeScreenshot(OnScreenshotListener listener);
    void setCacheFile(String path, int instanceKey);
    void switchStream(int index, int type);
    TrackInfo[] getTrackInfo();
    void selectTrack(int index);
    int getSelectedTrack(int trackType);
    void deselectTrack(int index);
}

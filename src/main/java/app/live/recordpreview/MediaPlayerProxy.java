/*
 * Wraps a player backend picked once at creation and passes each MediaPlayer call on to it. The
 * static create sets three TTPlayerConfiger values. If that config reports the TT player as on, it
 * tries two TTPlayerClient class names by reflection, in order. If both fail, or the TT player is
 * off, it falls back to OSPlayerClient. After that, each instance method checks the shared client
 * field first. With no client, a void call is skipped and a query returns a fixed default such as
 * 0, false, null or the caller's default value.
 */
package app.live.recordpreview;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.ss.ttm.player.IMediaDataSource;
import com.ss.ttm.player.MediaPlayer;
import com.ss.ttm.player.MediaPlayerClient;
import com.ss.ttm.player.MediaTransport;
import com.ss.ttm.player.OSPlayerClient;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttm.player.TTPlayerConfiger;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

public class MediaPlayerProxy implements MediaPlayer {
    /**
     * Backend that calls go to. Only create assigns it, so a proxy built with new and never passed
     * through create keeps it null, and every call then takes the no-client path.
     */
    public MediaPlayerClient client;

    /**
     * Holds toString() of the latest reflection failure in create, and is empty if none happened.
     * A later successful attempt does not clear it: if the first class name throws and the second
     * succeeds, the client is set but this still describes the first failure.
     */
    public String errorMessage = "";

    /**
     * Returns a proxy that may hold a TT client or an OS client. The three setValue calls run
     * before the isOnTTPlayer check on every call, so that check sees the values written here.
     */
    public static MediaPlayer create(Context context) {
        //默认使用TTplayer，失败后降级到OS播放器
        TTPlayerConfiger.setValue(2, false);
        TTPlayerConfiger.setValue(1, true);
        TTPlayerConfiger.setValue(11, true);

        // The proxy is built before its client because each client factory receives the proxy as
        // the MediaPlayer it serves.
        MediaPlayerProxy player = new MediaPlayerProxy();
        // Locking on the class makes concurrent create calls run the config check and client
        // construction one at a time.
        synchronized (MediaPlayerProxy.class) {
            //ttplayer is on or off
            if (TTPlayerConfiger.isOnTTPlayer()) {
                try {
                    // The class is looked up by name at runtime, so a missing class only throws
                    // here and is caught below. Because create is static, the receiver passed to
                    // invoke is ignored.
                    Class clazz = Class.forName("com.ss.ttm.player.TTPlayerClient");
                    Method m = clazz.getDeclaredMethod("create", MediaPlayer.class, Context.class);
                    // Lets the reflective call reach create even if it is not public.
                    m.setAccessible(true);
                    player.client = (com.ss.ttm.player.MediaPlayerClient) m.invoke(clazz, player, context);
                } catch (Throwable throwable) {
                    // Catching Throwable covers ClassNotFoundException, NoSuchMethodException,
                    // InvocationTargetException and linkage errors alike, so any failure just
                    // leaves client null.
                    throwable.printStackTrace();
                    player.errorMessage = throwable.toString();
                }

                // The second class name is tried only if the first attempt threw or returned null.
                if (null == player.client) {
                    try {
                        Class clazz = Class.forName("com.ss.ttmplayer.player.TTPlayerClient");
                        Method m = clazz.getDeclaredMethod("create", MediaPlayer.class, Context.class);
                        m.setAccessible(true);
                        player.client = (com.ss.ttm.player.MediaPlayerClient) m.invoke(clazz, player, context);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        player.errorMessage = throwable.toString();
                    }
                }
            }
            // Reached when the TT player is off or both reflective attempts produced nothing. The
            // OS player is the last resort and is not wrapped in a try, so an exception here
            // propagates to the caller.
            if (null == player.client) {
                player.client = OSPlayerClient.create(player, context);
            }
        }
        return player;
    }

    /**
     * 查询播放器类型
     * 0-系统播放器
     */
    public int getPlayerType() {
        // A missing client reports type 0, the same value as the system player.
        return this.client != null ? this.client.getType() : 0;
    };

    public boolean isOSPlayer() {
        // Treats a missing client as an OS player, matching getPlayerType, which returns 0 in that
        // case.
        return this.client == null || this.client.getType() == 0;
    }

    /**
     * set media data source
     *
     * @param context context
     * @param uri     uri
     */
    public void setDataSource(Context context, Uri uri) {
        // Like most forwarding methods below, this is silently skipped when there is no client.
        // The caller gets no signal that nothing happened.
        if (null != this.client)
            this.client.setDataSource(context, uri);
    };

    /**
     * set media data source
     *
     * @param context   context
     * @param uri       uri
     * @param headerMap http headers
     */
    public void setDataSource(Context context, Uri uri, Map<String, String> headerMap)
            throws IOException {
        // The IOException in the signature can only come from the client; without a client nothing
        // is thrown.
        if (null != this.client)
            this.client.setDataSource(context, uri, headerMap);
    };

    /**
     * 设置是否循环模式
     */
    public void setLooping(boolean looping) {
        if (null != this.client)
            this.client.setLooping(looping);
    };

    /**
     * 设置显示的SurfaceHolder
     */
    public void setDisplay(SurfaceHolder sh) {
        if (null != this.client)
            this.client.setDisplay(sh);
    };

    /**
     * 设置渲染surface，无效的surface会被忽略
     */
    public void setSurface(Surface surface) {
        // Only a non-null surface that is no longer valid is dropped. A null surface still goes to
        // the client.
        if (surface != null && !surface.isValid()) {
            return;
        }
        if (null != this.client)
            this.client.setSurface(surface);
    };

    /**
     * 设置播放时是否保持屏幕常亮
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (null != this.client)
            this.client.setScreenOnWhilePlaying(screenOn);
    }

    /**
     * 允许cpu后台工作
     */
    public void setWakeMode(Context context, int mode) {
        if (null != this.client)
            this.client.setWakeMode(context, mode);
    };

    /**
     * prepare
     */
    public void prepareAsync() {
        // Asynchronous preparation; completion is reported through the listener set with
        // setOnPreparedListener, which must therefore be set on the same client.
        if (null != this.client)
            this.client.prepareAsync();
    };

    /**
     * prepare
     */
    public void prepare() {
        // Synchronous counterpart of prepareAsync.
        if (null != this.client)
            this.client.prepare();
    };

    /**
     * start
     */
    public void start() {
        if (null != this.client)
            this.client.start();
    };

    /**
     * pause
     */
    public void pause() {
        if (null != this.client)
            this.client.pause();
    };

    /**
     * stop
     */
    public void stop() {
        if (null != this.client)
            this.client.stop();
    };

    /**
     * release synchronously
     */
    public void release() {
        // Synchronous release. The client reference is kept afterwards, so later calls still go to
        // the released client.
        if (null != this.client)
            this.client.release();
    };

    /**
     * release asynchronously
     */
    public void releaseAsync() {
        if (null != this.client)
            this.client.releaseAsync();
    };

    /**
     * Passes the pre-close step straight to the client; the proxy adds no ordering of its own
     * around close.
     */
    public void prevClose() {
        if (null != this.client)
            this.client.prevClose();
    };

    /**
     * is playing
     */
    public boolean isPlaying() {
        // Reports false with no client.
        return null != this.client && this.client.isPlaying();
    };

    /**
     * get current position
     */
    public int getCurrentPosition() {
        // Returns 0 with no client, so a missing client looks like a position at the very start.
        return null == this.client ? 0 : this.client.getCurrentPosition();
    };

    /**
     * get duration
     */
    public int getDuration() {
        // Returns 0 with no client, the same value as unknown or empty media.
        return null == this.client ? 0 : this.client.getDuration();
    };

    /**
     * get media data source
     */
    public String getDataSource() {
        // Returns null with no client.
        return null != this.client ? this.client.getDataSource() : null;
    };

    /**
     * seek to play
     */
    public void seekTo(int msec) {
        if (null != this.client)
            this.client.seekTo(msec);
    };

    /**
     * reset
     */
    public void reset() {
        if (null != this.client)
            this.client.reset();
    };

    /**
     * video size change listener
     */
    public void setOnVideoSizeChangedListener(MediaPlayer.OnVideoSizeChangedListener onVideoSizeChangedListener) {
        // Each listener setter registers directly on the current client. The proxy does not store
        // listeners itself.
        if (null != this.client)
            this.client.setOnVideoSizeChangedListener(onVideoSizeChangedListener);
    };

    /**
     * video sar change listener
     */
    public void setOnSARChangedListener(MediaPlayer.onSARChangedListener listener) {
    }

    /**
     * set prepared listener
     */
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener onPreparedListener) {
        if (null != this.client)
            this.client.setOnPreparedListener(onPreparedListener);
    };

    /**
     * set seek complete listener
     */
    public void setOnSeekCompleteListener(MediaPlayer.OnSeekCompleteListener onSeekCompleteListener) {
        if (null != this.client)
            this.client.setOnSeekCompleteListener(onSeekCompleteListener);
    };

    /**
     * set completion listener
     */
    public void setOnCompletionListener(MediaPlayer.OnCompletionListener onCompletionListener) {
        if (null != this.client)
            this.client.setOnCompletionListener(onCompletionListener);
    };

    /**
     * set error listener
     */
    public void setOnErrorListener(MediaPlayer.OnErrorListener onErrorListener) {
        if (null != this.client)
            this.client.setOnErrorListener(onErrorListener);
    };

    /**
     * set logEvent listener
     */
    public void setOnLogListener(MediaPlayer.OnLogListener onLogListener) {
        if (null != this.client)
            this.client.setOnLogListener(onLogListener);
    };

    public void setOnExternInfoListener(MediaPlayer.OnExternInfoListener onExternInfoListener) {
        if (null != this.client)
            this.client.setOnExternInfoListener(onExternInfoListener);
    };

    public void setOnInfoListener(MediaPlayer.OnInfoListener onExternInfoListener) {
        if (null != this.client)
            this.client.setOnInfoListener(onExternInfoListener);
    };

    /**
     * set buffering update listener
     */
    public void setOnBufferingUpdateListener(MediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener) {
        if (null != this.client)
            this.client.setOnBufferingUpdateListener(onBufferingUpdateListener);
    };

    /**
     * set int option
     *
     * @param key   参数类型
     * @param value 参数值
     */
    public void setIntOption(int key, int value) {
        // Option keys and values are passed through unchanged. Their meaning is defined by the
        // client.
        if (null != this.client)
            this.client.setIntOption(key, value);
    };

    /**
     * get int option
     *
     * @param key          参数类型
     * @param defaultValue 参数值
     * @return 返回值
     */
    public int getIntOption(int key, int defaultValue) {
        // With no client, the caller's default comes back unchanged; the long and float getters
        // below follow the same pattern.
        return null != this.client ? this.client.getIntOption(key, defaultValue) : defaultValue;
    };

    /**
     * set long option
     *
     * @param key   参数类型
     * @param value 参数值
     * @return 返回值
     */
    public long setLongOption(int key, long value) {
        // Returns -1 with no client; otherwise it returns whatever the client's setter returns.
        return null != this.client ? this.client.setLongOption(key, value) : -1;
    };

    /**
     * get long option
     *
     * @param key          参数类型
     * @param defaultValue 参数值
     * @return 返回值
     */
    public long getLongOption(int key, long defaultValue) {
        return null != this.client ? this.client.getLongOption(key, defaultValue) : defaultValue;
    };

    /**
     * set float option
     *
     * @param key   参数类型
     * @param value 参数值
     * @return 始终返回0
     */
    public int setFloatOption(int key, float value) {
        // The client's result, if any, is discarded, and 0 is returned whether or not a client
        // exists.
        if (null != this.client)
            this.client.setFloatOption(key, value);
        return 0;
    };

    /**
     * get float option
     *
     * @param key          参数类型
     * @param defaultValue 参数值
     * @return 返回值
     */
    public float getFloatOption(int key, float defaultValue) {
        // Same no-client fallback to the caller's default as getIntOption.
        return null != this.client ? this.client.getFloatOption(key, defaultValue) : defaultValue;
    };

    /**
     * set string option
     *
     * @param key   参数类型
     * @param value 参数值
     */
    public void setStringOption(int key, String value) {
        if (null != this.client)
            this.client.setStringOption(key, value);
    };

    /**
     * get string option
     *
     * @param key 参数类型
     * @return 返回值
     */
    public String getStringOption(int key) {
        // Returns null with no client, with no default to fall back on.
        return null != this.client ? this.client.getStringOption(key) : null;
    };


    /**
     * set panoVideo option
     *
     * @param model 控制模式
     */
    public void setPanoVideoControlModel(int model) {
        // The control mode value is passed unchanged to the client.
        if (null != this.client)
            this.client.setPanoVideoControlModel(model);
    };

    public void mouseEvent(int model, int x, int y) {
        // Passes the mode and coordinates straight to the client.
        if (null != this.client)
            this.client.mouseEvent(model, x, y);
    };

    public void setMediaTransport(MediaTransport mediaTransport) {
    };

    /**
     * rotate camera
     */
    public void rotateCamera(float dx, float dy) {
        // The rotation deltas go to the client unchanged.
        if (null != this.client)
            this.client.rotateCamera(dx, dy);
    };

    /**
     * set play back params
     */
    public void setPlaybackParams(PlaybackParams param) {
        // Playback parameters are handed to the client as given.
        if (null != this.client)
            this.client.setPlaybackParams(param);
    };

    public void takeScreenshot(final MediaPlayer.OnScreenshotListener listener) {
        // The listener goes only to the client. With no client it is never called.
        if (null != this.client)
            this.client.takeScreenshot(listener);
    };

    public void setIsMute(boolean isMute) {
        // Forwards the mute flag; isMute reads it back from the same client.
        if (null != this.client)
            this.client.setIsMute(isMute);
    }

    public boolean isMute() {
        // Returns false with no client.
        return null != this.client && this.client.isMute();
    }

    /**
     * @param srcFilePath 缓存文件本地路径
     * @param instanceKey 用于关联播放实例
     */
    public void setCacheFile(String srcFilePath, int instanceKey) {
        // Both arguments go to the client unchanged. The instanceKey ties the cache file to a
        // particular playback instance.
        if (null != this.client)
            this.client.setCacheFile(srcFilePath, instanceKey);
    };

    public void switchStream(int index, int type) {
    }

    /**
     * Returns the client's track info, or null when there is no client.
     */
    public MediaPlayer.TrackInfo[] getTrackInfo() {
        if (null != this.client)
            return this.client.getTrackInfo();
        return null;
    }

    public void selectTrack(int index) { }

    /**
     * Returns the client's selected track, or 0 when there is no client.
     */
    public int getSelectedTrack(int trackType) {
        if (null != this.client)
            return this.client.getSelectedTrack(trackType);
        return 0;
    }

    public void deselectTrack(int index) {
        // Forwards the deselect to the client whenever one exists.
        if (null != this.client)
            this.client.deselectTrack(index);
    }

    public void setDataSource(String url) {
        // URL variant of setDataSource with the same no-client skip.
        if (null != this.client)
            this.client.setDataSource(url);
    }

    public void setDataSource(IMediaDataSource mediaDataSource) {};
    public void setDataSource(FileDescriptor fd, long offset, long length) {};

    /**
     * Width, height and type all return 0 with no client.
     */
    public int getVideoWidth() { return null == this.client ? 0 : this.client.getVideoWidth(); }
    public int getVideoHeight() { return null == this.client ? 0 : this.client.getVideoHeight(); }
    public int getVideoType() { return null == this.client ? 0 : this.client.getVideoType(); }
    /**
     * Returns false with no client, whatever setLooping was given earlier.
     */
    public boolean isLooping() { return null != this.client && this.client.isLooping(); }

    public void setVolume(float leftVolume, float rightVolume) {
        // Both channel volumes go to the client as given.
        if (null != this.client)
            this.client.setVolume(leftVolume, rightVolume);
    };
}

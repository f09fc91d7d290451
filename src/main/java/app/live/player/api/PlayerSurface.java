/*
 * Declares a SurfaceView-backed LinkSession with play, pause, seek, mute, volume, video capture
 * and state queries, narrowing getLinkState to return FrameSaver; its nested Callback2 and
 * Listener are empty.
 */
package app.live.player.api;

import android.view.SurfaceView;

import app.interaction.landscape.LinkSession;
import app.live.flag.FrameSaver;

public interface PlayerSurface extends LinkSession {

    interface Callback2 {
    }

    interface Listener {
    }

    void addCallback(Callback2 callback);

    long getCurrentTime();

    @Override
    FrameSaver getLinkState();

    SurfaceView getSurfaceView();

    int getVideoState();

    boolean isReady();

    void pause();

    void play();

    void prepare();

    void seekTo(int position);

    void setMuted(boolean muted);

    void setVolume(int volume);

    void startVideoCapture();

    void stopVideoCapture();
}

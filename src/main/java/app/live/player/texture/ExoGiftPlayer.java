/*
 * Adapts a player wrapper from the host plugin service to the gift player base class and forwards
 * each playback call to it. createPlayer must run before the forwarding methods, because player
 * stays null until then and every delegate dereferences it. Each method first offers the call to
 * PatchProxy. When a patch reports that it handled the call, the method returns that result and
 * does not touch the player.
 */
package app.live.player.texture;

import android.content.Context;
import android.view.Surface;

import com.bytedance.android.livehostapi.foundation.IHostPlugin;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import app.core.ServiceLocator;
import app.live.sdk.host.media.exo.ExoPlayerWrapper;
import app.media.effect.alpha.video.core.player.impl.AbsGiftPlayer;
import app.media.effect.alpha.video.core.player.model.VideoSize;

public class ExoGiftPlayer extends AbsGiftPlayer<ExoGiftPlayer> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by createPlayer, and not null after createPlayer returns normally.
     */
    public ExoPlayerWrapper player;

    public ExoGiftPlayer(Context context) {
        super(context);
        // Assigns the inherited context that createPlayer hands to the host plugin.
        this.context = context;
    }

    @Override
    public void setScreenOnWhilePlaying(boolean screenOn) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, so it can be passed in
        // PatchProxy's argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(screenOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64631).isSupported) {
            return;
        }
    }

    @Override
    public String getPlayerName() {
        return "ExoGiftPlayerImpl";
    }

    @Override
    public void createPlayer() {
        try {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64640).isSupported) {
                return;
            }
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64642).isSupported) {
                return;
            }
            // The wrapper is built with this instance's playerListener as its event listener.
            player = ServiceLocator.getService(IHostPlugin.class).createExoPlayerWrapper(context, playerListener);
            if (player == null) {
                // A null wrapper becomes an exception here; otherwise the failure would only show
                // up later as a NullPointerException in one of the delegates.
                throw new Exception("create ExoPlayer by plugin failure.");
            }
        } catch (Exception e) {
            // Any exception caught here leaves unchanged and undeclared; the throw keyword only
            // satisfies the compiler, since sneakyThrow never returns.
            throw sneakyThrow(e);
        }
    }

    @Override
    public VideoSize getVideoSize() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64635);
        // Builds a new VideoSize from the wrapper's current width and height on each call.
        return proxy.isSupported ? (VideoSize) proxy.result : new VideoSize(player.getVideoWidth(), player.getVideoHeight());
    }

    @Override
    public void pause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64636).isSupported) {
            return;
        }
        player.pause();
    }

    @Override
    public void prepareAsync() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64637).isSupported) {
            return;
        }
        player.prepareAsync();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64643).isSupported) {
            return;
        }
        player.release();
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64639).isSupported) {
            return;
        }
        player.reset();
    }

    @Override
    public void setDataSource(String path) {
        if (PatchProxy.proxy(new Object[]{path}, this, changeQuickRedirect, false, 64634).isSupported) {
            return;
        }
        player.setDataSource(path);
    }

    @Override
    public void setLooping(boolean isLooping) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isLooping ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 64638).isSupported) {
            return;
        }
        player.setLooping(isLooping);
    }

    @Override
    public void setSurface(Surface surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 64633).isSupported) {
            return;
        }
        player.setSurface(surface);
    }

    @Override
    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64632).isSupported) {
            return;
        }
        player.start();
    }

    @Override
    public void stop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 64641).isSupported) {
            return;
        }
        player.stop();
    }

    /**
     * Listener handed to the wrapper in createPlayer; it declares no callback bodies of its own.
     */
    public ExoPlayerWrapper.Listener playerListener = new ExoPlayerWrapper.Listener() {

        public static ChangeQuickRedirect changeQuickRedirect;
    };

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked under erasure, so the original throwable propagates as it is.
        // At the call site T is inferred as RuntimeException, which is why createPlayer needs no
        // throws clause.
        throw (T) thrown;
    }
}

package com.bytedance.android.livehostapi.foundation;

import android.content.Context;

import app.common.util.ScreenUtils2;
import app.live.Marker;
import app.live.sdk.host.media.exo.ExoPlayerWrapper;
import kotlin.Pair;

/**
 * The host's plugins and native libraries as the live SDK uses them. A "full" host ships every
 * plugin built in; otherwise a library comes from the plugin package that holds it. The host
 * registers its implementation under this type.
 */
public interface IHostPlugin extends Marker {
    /** True when the host ships all plugins built in. */
    boolean isFull();

    /**
     * Loads the native library; type 1 loads it from the host itself, type 0 from the plugin of
     * the given package. The callback, when given, hears when a missing plugin got installed.
     * Returns whether the library is loaded.
     */
    boolean loadLibrary(int type, Context context, String packageName, String libraryName, InstallCallback callback);

    /** Like {@link #loadLibrary}; the first value tells whether it loaded, the second why not. */
    Pair<Boolean, String> loadLibraryV2(int type, Context context, String packageName, String libraryName, InstallCallback callback);

    /**
     * Makes the ExoPlayer-backed player that the live SDK plays its media with (gift videos), the
     * listener hearing its events. A host whose player comes from a plugin overrides this.
     */
    default ExoPlayerWrapper createExoPlayerWrapper(Context context, ExoPlayerWrapper.Listener listener) {
        return new ExoPlayerWrapper(context, listener);
    }

    default String getHostPackageName() {
        return ScreenUtils2.getContext().getPackageName();
    }

    /** Told when a plugin has been installed, with its path. */
    interface InstallCallback {
        void onInstalled(String path);
    }
}

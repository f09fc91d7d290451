// Stand-in for the live-stream pusher SDK (com.ss.avframework): it captures, encodes and sends nothing;
// the effect engine is absent, so it makes no resource finder (null).
package com.ss.avframework.effect;

import android.content.res.AssetManager;

public class VideoEffectUtilsWrapper {
    public static Object createResourceFinder(AssetManager assetManager, String path) {
        return null;
    }
}

/*
 * Engine state listener that only keeps, in a final field, the NetworkSpeedManager it is built
 * with; it declares no overrides.
 */
package net.dorvafen;

import com.bytedance.vcloud.iesnetworkpredictnative.NetworkSpeedManager;
import com.ss.android.ml.IEngineStateListener;

public final class EngineStateListener implements IEngineStateListener {
    public final NetworkSpeedManager speedManager;

    public EngineStateListener(NetworkSpeedManager networkSpeedManager) {
        this.speedManager = networkSpeedManager;
    }
}

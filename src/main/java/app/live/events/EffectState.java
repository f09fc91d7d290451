/*
 * Holds an effect message together with visible and muted flags for it.
 */
package app.live.events;

import com.bytedance.android.livesdk.gift.effect.model.EffectMessage;

public class EffectState {
    public boolean visible;
    public boolean muted;
    public EffectMessage message;

    public EffectState(boolean visible, boolean muted, EffectMessage message) {

        this.muted = muted;
    }
}

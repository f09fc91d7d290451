/*
 * Three request hooks, each keyed by a panel name and a sticker; the last one also receives an
 * EffectError.
 */
package commerce.filter.callback;

import app.live.recharge2.Sticker;
import app.net.generic.EffectError;

public interface EffectRequestCallback {
    void refreshEffects(String panel, Sticker sticker);
    void requestEffects(String panel, Sticker sticker);
    void requestEffectsWithCallback(String panel, Sticker sticker, EffectError error);
}

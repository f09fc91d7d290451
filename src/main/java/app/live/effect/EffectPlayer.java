/*
 * Declares an effect player contract: start playing with a callback, stop, and expose the player's
 * EffectMessage.
 */
package app.live.effect;

import com.bytedance.android.livesdk.gift.effect.model.EffectMessage;

import app.effect.callback.EffectCallback;

/**
 * 说    明：效果播放接口
 */

public interface EffectPlayer {


    void playEffect(EffectCallback callback);


    void stop();

    EffectMessage getEffectMessage();

}

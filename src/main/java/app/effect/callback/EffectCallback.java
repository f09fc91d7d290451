package app.effect.callback;

/**
 * Callback handed to EffectPlayer.playEffect; no caller invokes any of its methods, so it
 * declares none.
 */
public interface EffectCallback {
}

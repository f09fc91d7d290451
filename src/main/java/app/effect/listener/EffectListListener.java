package app.effect.listener;

/** Receives a fetched list of effects (a {@code List} of them, as data). */
public interface EffectListListener {
    void onSuccess(Object data);
}

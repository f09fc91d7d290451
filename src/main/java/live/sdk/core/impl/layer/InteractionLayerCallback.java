package live.sdk.core.impl.layer;

/** Told by the room's interaction layer about its state. */
public interface InteractionLayerCallback {
}

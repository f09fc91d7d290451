package app.live.sdk.base.interaction;

/** The host of a room's interaction layer; the live play page holds one in a field only. */
public interface InteractionHost {
}

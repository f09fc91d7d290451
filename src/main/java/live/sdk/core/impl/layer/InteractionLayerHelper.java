package live.sdk.core.impl.layer;

/** Places the room's interaction layer on the play page. */
public class InteractionLayerHelper {
}

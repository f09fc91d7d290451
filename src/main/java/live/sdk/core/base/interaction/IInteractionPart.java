package live.sdk.core.base.interaction;

/** A part of the room's interaction layer shown before the whole layer is. */
public interface IInteractionPart {
}

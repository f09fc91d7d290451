package live.sdk.common.model.scroll;

/**
 * A part of the room page (such as its player) that wants to know when the user starts dragging the
 * room pager to another room.
 */
public interface ScrollStartAware {
    void onScrollStarted();
}

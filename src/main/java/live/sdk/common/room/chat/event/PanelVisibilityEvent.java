package live.sdk.common.room.chat.event;

/**
 * A landscape side panel was shown or hidden; the play page moves the player aside for it (or back),
 * with or without animation.
 */
public class PanelVisibilityEvent {
    public boolean panelShown;
    public boolean animated;

    public PanelVisibilityEvent(boolean panelShown, boolean animated) {
        this.panelShown = panelShown;
        this.animated = animated;
    }
}

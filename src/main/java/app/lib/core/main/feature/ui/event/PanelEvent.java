package app.lib.core.main.feature.ui.event;

/**
 * EventBus event of a feed panel, told apart by its type (10: the detail panel's pager settled on
 * a page).
 */
public class PanelEvent {
    public final int type;

    public PanelEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

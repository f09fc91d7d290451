package app.live.sdk.base.widget;

/** The container of a room page's widgets; the live play page holds one in a field only. */
public interface WidgetContainer {
}

package live.preload.interaction;

/** Makes the widget instances that a widget manager or a preload task loads, one per class asked for. */
public interface WidgetFactory {
    <T extends PooledWidget> T newWidget(Class<T> type);
}

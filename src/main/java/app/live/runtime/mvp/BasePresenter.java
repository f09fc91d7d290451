package app.live.runtime.mvp;

/**
 * Base of a presenter: the view attaches itself and stays in attachedView until it detaches.
 */
public abstract class BasePresenter<V extends EventSink> {
    public V attachedView;

    @SuppressWarnings("unchecked")
    public void attachView(EventSink view) {
        this.attachedView = (V) view;
    }

    public void detachView() {
        this.attachedView = null;
    }
}

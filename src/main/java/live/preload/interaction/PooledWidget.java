package live.preload.interaction;

/**
 * A widget that a widget pool can hand out again: the pool asks whether it is still in use, asks
 * it to recycle itself, and marks it detached when its container goes away.
 */
public interface PooledWidget {
    boolean isAlive();

    /** Recycle now if the widget is no longer alive, or once it is destroyed. */
    void onRecycleRequest();

    void markDetached();
}

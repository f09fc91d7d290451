package app.keyframes.pool;

/** A pool of reusable views that can give back what it holds. */
public interface ViewRecycler {
    void recycle();
}

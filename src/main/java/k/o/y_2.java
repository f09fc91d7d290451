package k.o;

/**
 * The lifecycle library's data observer, under its shortened name: anything written against it
 * is an {@link androidx.lifecycle.Observer} and can watch live data and the room's data center.
 */
public interface y_2<T> extends androidx.lifecycle.Observer<T> {
}

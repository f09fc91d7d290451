package app.trace.core.sink;

/**
 * Where a collector's data goes.
 */
public interface Sink {
}

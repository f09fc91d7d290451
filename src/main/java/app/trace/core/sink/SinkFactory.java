package app.trace.core.sink;

/**
 * Hands every collector the one shared sink.
 */
public class SinkFactory {

    private static final Sink SINK = new Sink() {
    };

    public static Sink get() {
        return SINK;
    }
}

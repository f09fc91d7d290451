package app.network;

/**
 * A network command that carries its scheduling hints: priority (0 low to 3 immediate), whether it
 * streams, and its order among equals.
 */
public interface RedPacketInfo extends Runnable {
    int priority();

    boolean isStreaming();

    int order();
}

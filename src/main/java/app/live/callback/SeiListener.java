package app.live.callback;

import app.accessibility.widget.EventListener;

import java.nio.ByteBuffer;

/**
 * Receives SEI text carried in the stream as a string.
 */
public interface SeiListener extends EventListener {
    void onSei(String sei);

    /**
     * Receives a binary SEI buffer from the stream (the player widget forwards it under the same
     * link/PK conditions as string SEI). A listener that reads only string SEI leaves it unhandled.
     */
    default void onSeiData(ByteBuffer sei) {
    }
}

/*
 * Callback for each stream message of its registered types.
 */
package app.live.stream;

public interface StreamMessageListener {
    void onStreamMessage(StreamMessage msg);
}

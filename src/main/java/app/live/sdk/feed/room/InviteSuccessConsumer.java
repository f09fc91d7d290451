/*
 * Holds one static mutable boolean flag; the private constructor prevents instances.
 */
package app.live.sdk.feed.room;

public final class InviteSuccessConsumer {
    public static boolean PlayerListener;

    private InviteSuccessConsumer() {
    }
}

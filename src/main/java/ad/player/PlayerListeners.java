/*
 * Offers a static register entry point that takes a PlayerHelper.PlayerListener.
 */
package ad.player;

public final class PlayerListeners {
    public static void register(PlayerHelper.PlayerListener ready) {
    }
}

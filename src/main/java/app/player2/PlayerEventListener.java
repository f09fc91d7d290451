/*
 * Callback pair for a player joining and leaving, each given a PlayerInfo, an interface with no
 * methods.
 */
package app.player2;

public interface PlayerEventListener {

    void onPlayerJoin(PlayerInfo playerInfo);

    void onPlayerLeave(PlayerInfo playerInfo);

    public interface PlayerInfo {

    }
}

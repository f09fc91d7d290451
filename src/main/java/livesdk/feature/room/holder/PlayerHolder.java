package livesdk.feature.room.holder;

import app.player.api.PlayerManager;

/**
 * The player slot a room host keeps for the room it shows: the room id and whether it is the
 * shadow (pseudo-living) player, which together give PlayerManager's key for that player.
 */
public class PlayerHolder {
    public final long roomId;
    public final boolean isShadow;

    public PlayerHolder(long roomId, boolean isShadow) {
        this.roomId = roomId;
        this.isShadow = isShadow;
    }

    /** PlayerManager's key of this room's player. */
    public String getPlayerKey() {
        return PlayerManager.INSTANCE.buildPlayerKey(roomId, isShadow);
    }
}

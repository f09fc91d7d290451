/*
 * Gson model of a position update: the list of linked players and the version number.
 */
package app.core.room.position;

import app.sytato.platform.model.LinkPlayerInfo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PositionUpdateResult {
    @SerializedName("players")
    public List<LinkPlayerInfo> players;
    @SerializedName("version")
    public long version;
}

/*
 * Gson-mapped holder for a user's club name, status and level, read from snake_case JSON keys.
 */
package app.live.cyvalia;

import com.google.gson.annotations.SerializedName;

public class CyvaliaInfo {
    @SerializedName("club_name")
    public String clubName;

    @SerializedName("status")
    public int status;

    @SerializedName("level")
    public int level;
}

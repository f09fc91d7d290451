/*
 * Gson-mapped flag from the "disable_entrance" field, false unless the payload or the decoder sets
 * it.
 */
package app.live.entrance;

import com.google.gson.annotations.SerializedName;

public class EntranceConfig {

    @SerializedName("disable_entrance")
    public boolean disableEntrance = false;
}

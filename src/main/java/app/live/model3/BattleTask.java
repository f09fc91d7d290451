/*
 * Holds one flag, read from enable_task, saying whether the battle task is on.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class BattleTask {

    @SerializedName("enable_task")
    public boolean enableTask;
}

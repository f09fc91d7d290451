/*
 * Wraps the end-of-battle data, read from the finish_info key, in one field.
 */
package app.live.model3;

import com.google.gson.annotations.SerializedName;

public class BattleFinish {

    @SerializedName("finish_info")
    public BattleFinishInfo finishInfo;
}

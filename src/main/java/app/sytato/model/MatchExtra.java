/*
 * The response extra that AutoMatchManager casts result.extra to when it reads logPb.
 */
package app.sytato.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public class MatchExtra extends Extra {

    @SerializedName("log_pb")
    public LogPb logPb;
    
}

/*
 * Extends Extra with one long read from "ping_duration", which stays 0 when the key is absent.
 */
package app.episode.model;

import com.bytedance.android.live.base.model.Extra;
import com.google.gson.annotations.SerializedName;

public class PingExtra extends Extra {

    @SerializedName("ping_duration")
    public long pingDuration;

}

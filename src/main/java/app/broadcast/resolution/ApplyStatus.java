/*
 * Holds one int status value, bound to the JSON key apply_status by Gson.
 */
package app.broadcast.resolution;

import com.google.gson.annotations.SerializedName;

public class ApplyStatus {

    @SerializedName("apply_status")
    public int applyStatus;
}

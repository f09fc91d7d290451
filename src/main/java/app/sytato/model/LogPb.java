/*
 * Holds the log_id that AutoMatchManager passes to LinkCrossRoomDataHolder.setLogId.
 */
package app.sytato.model;

import com.google.gson.annotations.SerializedName;

public class LogPb {

    @SerializedName("log_id")
    public String logId;

}

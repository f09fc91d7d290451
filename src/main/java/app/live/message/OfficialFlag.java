/*
 * Gson holder for one boolean read from the "official" key; it stays false when the key is absent.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

public class OfficialFlag {
    @SerializedName("official")
    public boolean official;
}

/*
 * Two long values read from the JSON keys "first" and "second".
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link PairDecoder}. */
public class PairStruct {
    @SerializedName("first")
    public long first;
    @SerializedName("second")
    public long second;
}

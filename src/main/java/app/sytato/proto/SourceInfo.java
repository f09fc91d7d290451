/*
 * Gson model carrying one integer read from the JSON key source.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

public class SourceInfo {
    @SerializedName("source")
    public int source;
}

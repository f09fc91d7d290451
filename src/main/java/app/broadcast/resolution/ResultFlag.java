/*
 * Holds a single boolean, bound to the JSON key result by Gson.
 */
package app.broadcast.resolution;

import com.google.gson.annotations.SerializedName;

public class ResultFlag {

    @SerializedName("result")
    public boolean result;
}

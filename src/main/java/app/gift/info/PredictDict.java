/*
 * Wraps a string-to-string map, carried as the extraParams block of GiftsInfo.
 */
package app.gift.info;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class PredictDict {
    @SerializedName("predict_dict")
    public Map<String, String> predictDict;
}

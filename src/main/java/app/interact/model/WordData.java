/*
 * Gson model holding a single word string.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

public class WordData {
    @SerializedName("word")
    public String word;
}

/*
 * Holds the list found under the JSON key top_notices, with its elements left untyped as Object.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopNotices {
    @SerializedName("top_notices")
    public List<Object> topNotices;
}

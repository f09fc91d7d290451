/*
 * Gson-mapped suggestion holding type and source strings and a list of WordData entries from the
 * words key.
 */
package app.interact.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WordSuggestion {

    @SerializedName("type")
    public String type;

    @SerializedName("source")
    public String source;

    @SerializedName("words")
    public List<WordData> words;

}

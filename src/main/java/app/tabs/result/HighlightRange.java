package app.tabs.result;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A part of a result's name that matched the search: characters begin (inclusive) to end (exclusive). */
public class HighlightRange implements Serializable {
    @SerializedName("begin")
    public int begin;

    @SerializedName("end")
    public int end;
}

/*
 * Serializable holder for a single content string mapped from JSON.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LinkerText implements Serializable {

    @SerializedName("content")
    public String content;

}

/*
 * Gson-mapped holder carrying one text value from the "im_content" JSON key.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class ImContent {
    @SerializedName("im_content")
    public String imContent;
}

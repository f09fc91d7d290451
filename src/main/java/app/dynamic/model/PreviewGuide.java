/*
 * Holds the text, item schema, type and ban state with its toast message for a preview publishing
 * guide, parsed from JSON.
 */
package app.dynamic.model;

import com.google.gson.annotations.SerializedName;

public class PreviewGuide extends BaseModel {

    @SerializedName("text")
    public String text;

    @SerializedName("item_schema")
    public String itemSchema;

    @SerializedName("type")
    public long type;

    @SerializedName("banned")
    public boolean banned;

    @SerializedName("banned_toast")
    public String bannedToast;
}

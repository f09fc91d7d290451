/*
 * Holds a label, a text and an int text type.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

public class TextLabel {
    /**
     * These keys are capitalised, and Gson matches them exactly, so lower-case keys leave the
     * fields unset.
     */
    @SerializedName("Label")
    public String label;

    @SerializedName("Text")
    public String text;

    @SerializedName("TextType")
    public int textType;
}

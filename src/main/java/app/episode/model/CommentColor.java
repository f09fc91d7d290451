/*
 * Holds one comment color entry read by Gson: the color value under "color" and its name under
 * "name".
 */
package app.episode.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentColor implements Serializable {
    /**
     * Fixed value so Java serialization keeps accepting stored instances; changing it makes those
     * fail to deserialize.
     */
    public static final long serialVersionUID = -3387446332096328323L;

    @SerializedName("color")
    public String mColor;

    @SerializedName("name")
    public String mColorName;
}

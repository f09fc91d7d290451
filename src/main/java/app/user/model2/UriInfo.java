/*
 * uri is read from its key. text has no @SerializedName, so Gson matches it under its own field
 * name.
 */
package app.user.model2;

import com.google.gson.annotations.SerializedName;

public class UriInfo {

    public String text;

    @SerializedName("uri")
    public String uri;

}

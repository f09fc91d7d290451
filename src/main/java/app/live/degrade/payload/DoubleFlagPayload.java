/*
 * Holds one boolean, filled from protobuf field 1 by its decoder or from the JSON key double_flag.
 */
package app.live.degrade.payload;

import com.google.gson.annotations.SerializedName;

public class DoubleFlagPayload {
    @SerializedName("double_flag")
    public boolean doubleFlag;
}

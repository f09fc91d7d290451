/*
 * A message subclass with a string value, a long value type and a name.
 */
package app.live.message;

import com.google.gson.annotations.SerializedName;

/** Decoded by {@link ValueMessageDecoder3}. */
public class ValueMessage extends BaseMessage {
    @SerializedName("value")
    public String value;
    @SerializedName("value_type")
    public long valueType;
    @SerializedName("name")
    public String name;
}

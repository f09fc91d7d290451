/*
 * Gson reads and writes these fields under the JSON keys a to f, so the annotations, not the field
 * names, fix the wire format.
 */
package app.net.packet;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class Header {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("a")
    public int code;
    @SerializedName("b")
    public String message;
    @SerializedName("c")
    public String name;
    @SerializedName("d")
    public String host;
    @SerializedName("e")
    public long timestamp;
    @SerializedName("f")
    public String token;
}

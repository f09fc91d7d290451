/*
 * Gson-mapped envelope pairing a Header with a byte-array body under the keys header and body.
 */
package app.net.packet;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;

public class Packet {
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("header")
    public Header header;
    @SerializedName("body")
    public byte[] body;
}

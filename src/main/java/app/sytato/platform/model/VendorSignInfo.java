/*
 * Gson-mapped pair of an int "vendor" code and a "sign_extra" string.
 */
package app.sytato.platform.model;

import com.google.gson.annotations.SerializedName;

public class VendorSignInfo {

    @SerializedName("vendor")
    public int vendor;

    @SerializedName("sign_extra")
    public String signExtra;

}

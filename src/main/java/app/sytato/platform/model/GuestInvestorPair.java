/*
 * Gson-mapped pair of player records, one read from the "guest" key and one from the "investor"
 * key.
 */
package app.sytato.platform.model;

import com.google.gson.annotations.SerializedName;

public class GuestInvestorPair {

    @SerializedName("guest")
    public LinkPlayerInfo guest;

    @SerializedName("investor")
    public LinkPlayerInfo investor;

}

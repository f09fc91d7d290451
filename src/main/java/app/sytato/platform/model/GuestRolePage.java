/*
 * Gson-mapped page holding a list of guest/investor pairs from the "users" key, plus the boolean
 * "has_more" key.
 */
package app.sytato.platform.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GuestRolePage {

    @SerializedName("users")
    public List<GuestInvestorPair> users;

    @SerializedName("has_more")
    public boolean hasMore;

}

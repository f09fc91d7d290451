/*
 * Wraps the list under "ban_users" as BanUser entries; the list is null when the key is missing.
 */
package app.linker.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BanUserList {

    @SerializedName("ban_users")
    public List<BanUser> banUsers;

}

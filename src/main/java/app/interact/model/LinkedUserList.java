/*
 * Gson-mapped list of linked members from linked_users, together with a version number.
 */
package app.interact.model;

import app.sytato.model.SytatoMember;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkedUserList {
    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;

    @SerializedName("version")
    public long version;
}

/*
 * Gson model of a list of linked SytatoMember entries tagged with a version number.
 */
package app.interact.model;

import app.sytato.model.SytatoMember;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkedUsersInfo {

    @SerializedName("linked_users")
    public List<SytatoMember> linkedUsers;

    @SerializedName("version")
    public long version;
}

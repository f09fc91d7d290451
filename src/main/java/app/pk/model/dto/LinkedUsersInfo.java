/*
 * Gson-mapped wrapper whose linked_users key holds a list of LinkedUserInfo entries.
 */
package app.pk.model.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkedUsersInfo {

    @SerializedName("linked_users")
    public List<LinkedUserInfo> linkedUsers;
}

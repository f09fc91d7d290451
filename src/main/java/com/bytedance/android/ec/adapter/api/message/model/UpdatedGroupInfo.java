/*
 * Holds group progress data as Gson reads it; the persent field follows its JSON key exactly, and
 * the avatar list is null when absent.
 */
package com.bytedance.android.ec.adapter.api.message.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class UpdatedGroupInfo {

    @SerializedName("persent")
    public int persent;

    @SerializedName("group_size")
    public int groupSize;

    @SerializedName("avatar_list")
    public List<String> avatarList;

    @SerializedName("joined")
    public int joined;
}

/*
 * Gson-mapped sync payload whose linked_users array becomes a list of SytatoMember; the field
 * stays null when the key is absent.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import app.sytato.model.SytatoMember;

import java.util.List;

@Keep
public class RoomSytaToSyncData {
    @SerializedName("linked_users")
    public List<SytatoMember> mLinkUsers;
}

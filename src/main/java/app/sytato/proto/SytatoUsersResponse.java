/*
 * Gson model for a response carrying the linked Sytato members and the battle state, stored as
 * linkedUsers and battleStats.
 */
package app.sytato.proto;

import com.google.gson.annotations.SerializedName;

import app.sytato.model.SytatoMember;

import java.util.List;

/**
 * {"user": [SytatoMember], "battle_stats": BattleData}
 */
public class SytatoUsersResponse {
    @SerializedName("user")
    public List<SytatoMember> linkedUsers;
    @SerializedName("battle_stats")
    public BattleData battleStats;
}

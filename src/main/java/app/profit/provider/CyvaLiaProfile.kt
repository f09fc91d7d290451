/*
 * Holds up to three club entries (current, personal and other rooms) and answers whether the
 * current one has a known status. hasCurrentClub builds on getCurrentStatusValue, which maps a
 * missing entry or a missing status to Unknown's value 0. Equality, hashing and the text form are
 * written out by hand over the same three fields, and each can first be answered by an installed
 * patch.
 */
package app.profit.provider

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.util2.LiveUtils

data class CyvaLiaProfile(
    val current: CyvaLiaData? = null,
    val personal: CyvaLiaData? = null,
    val otherRooms: CyvaLiaData? = null
) {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Gets the current entry's userStatus value, or 0 (Unknown) when either the entry or its
     * status is null.
     */
    fun getCurrentStatusValue(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 28951)
        if (result.isSupported) {
            return result.result as Int
        }
        val club = current
        val status = if (club != null) {
            club.userStatus
        } else {
            null
        }
        return status?.value ?: CyvaLiaStatus.Unknown.value
    }

    fun hasCurrentClub(): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 28955)
        if (result.isSupported) {
            return result.result as Boolean
        }
        val club = current
        // This is false both when there is no current entry and when its status is Unknown, since
        // getCurrentStatusValue returns 0 in each case. For example, an Active status gives 1 and
        // true.
        if (club != null && getCurrentStatusValue() != CyvaLiaStatus.Unknown.value) {
            return true
        }
        return false
    }

    override fun equals(other: Any?): Boolean {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any?>(other), this, patchRedirect, false, 28952)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // The same instance is equal at once. Otherwise other must be a CyvaLiaProfile and all
        // three fields must match, so null gives false.
        if (this !== other) {
            val otherProfile = other as? CyvaLiaProfile
            return if (otherProfile != null && current == otherProfile.current && personal == otherProfile.personal && otherRooms == otherProfile.otherRooms) {
                true
            } else {
                false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 28950)
        if (result.isSupported) {
            return result.result as Int
        }
        val club = current
        // Uses the usual 31-multiplier combination ((h(current) * 31) + h(personal)) * 31 +
        // h(otherRooms), with null counting as 0. With hashes 1, 2 and 3 that gives (31 + 2) * 31
        // + 3 = 1026.
        val currentHash = (club?.hashCode() ?: 0) * 31
        val personalClub = personal
        var hash =
            (currentHash + (personalClub?.hashCode() ?: 0)) * 31
        val otherRoomsClub = otherRooms
        var otherRoomsHash =
            otherRoomsClub?.hashCode() ?: 0
        hash += otherRoomsHash
        return hash
    }

    override fun toString(): String {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(arrayOf<Any>(), this, patchRedirect, false, 28956)
        if (result.isSupported) {
            return result.result as String
        }
        return LiveUtils.newStringBuilder("CyvaLiaProfile(current=").append(current).append(", personal=")
            .append(
                personal
            )
            .append(", otherRooms=").append(otherRooms).append(")").toString()
    }
}

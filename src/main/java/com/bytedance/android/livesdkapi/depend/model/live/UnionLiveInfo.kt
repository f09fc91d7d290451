/*
 * Holds a list of guest anchors, a fixed_sort flag and an avatar description, decoded from JSON by
 * Gson or from protobuf by the reader constructor. The equals, hashCode and isGuestAnchor methods
 * first ask PatchProxy.proxy, with the shared changeQuickRedirect, for a result. They return that
 * result when isSupported is set, and otherwise run their own body. Only the reader constructor
 * creates the anchor list, so an instance built with the no-argument constructor has a null list
 * until one is assigned.
 */
package com.bytedance.android.livesdkapi.depend.model.live

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.io.IOException
import app.ui.api.ProtoMessage
import app.accessibility.live.serialization.protobuf.reader.ProtoHelper
import app.accessibility.live.serialization.protobuf.reader.ProtoReader2 as ProtoReader

@Keep
class UnionLiveInfo : ProtoMessage {

    /**
     * Each protobuf tag 1 appends one anchor, so the list keeps the order in which anchors were
     * sent.
     */
    @SerializedName("guest_anchors")
    @JvmField
    var guestAnchors: MutableList<GuestAnchor>? = null

    @SerializedName("fixed_sort")
    @JvmField
    var fixSort: Boolean = false

    @SerializedName("avatar_description")
    @JvmField
    var avatarDescription: String? = null

    /**
     * Two instances are equal only when they have the same runtime class and matching anchor
     * lists, avatar descriptions and fixSort values. Subclasses never compare equal. The list
     * comparison goes element by element through each GuestAnchor's equals.
     */
    override fun equals(other: Any?): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 89220)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (this === other) {
                true
            } else {
                if (UnionLiveInfo::class.java != other?.javaClass) {
                    false
                } else {
                    other as UnionLiveInfo
                    if (this.guestAnchors != other.guestAnchors) {
                        false
                    } else if (this.avatarDescription != other.avatarDescription) {
                        false
                    } else {
                        this.fixSort == other.fixSort
                    }
                }
            }
        }
    }

    /**
     * Combines the same three fields as equals using the multiplier 31. For a null list, a null
     * description and fixSort false, the result is (0*31+0)*31+1237 = 1237, because false hashes
     * to 1237.
     */
    override fun hashCode(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 89219)
        return if (result.isSupported) {
            result.result as Int
        } else {
            ((this.guestAnchors?.hashCode() ?: 0) * 31 + (this.avatarDescription?.hashCode() ?: 0)) * 31 + this.fixSort.hashCode()
        }
    }

    /**
     * Returns true when any anchor with a non-null user has an id equal to uid. A null list, an
     * empty list, or anchors without users all give false.
     */
    fun isGuestAnchor(uid: Long): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(uid), this, changeQuickRedirect, false, 89218)
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            if (this.guestAnchors?.find { anchor ->
                    val user = anchor?.user
                    if (user != null) {
                        user.getId() == uid
                    } else false
                } == null) false else true
        }
    }

    /**
     * Shared by every instance and passed to each PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor()

    @Throws(IOException::class)
    constructor(reader: ProtoReader) {
        // The list must exist before the loop, because tag 1 appends to it through a non-null
        // assertion.
        this.init()
        val token = reader.beginMessage()
        while (true) {
            val nextTag = reader.nextTag()
            if (nextTag == -1) {
                break
            } else when (nextTag) {
                1 -> {
                    // Each GuestAnchor decodes its own nested message from the same reader.
                    this.guestAnchors!!.add(GuestAnchor(reader))
                }
                2 -> {
                    avatarDescription = ProtoHelper.readString(reader)
                }
                3 -> {
                    fixSort = ProtoHelper.readBool(reader)
                }
                else -> {
                    ProtoHelper.skipField(reader)
                }
            }
        }
        reader.endMessage(token)
        this.guestAnchors!!.isEmpty()
    }

    private fun init() {
        this.guestAnchors = mutableListOf<GuestAnchor>()
    }
}

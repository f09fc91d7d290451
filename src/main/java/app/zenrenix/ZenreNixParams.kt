/*
 * Wraps an optional room, live mode and game category, and derives the identifiers an intro
 * request needs. When a room is present, values come from the room. Without one, they fall back to
 * the live mode, the current user or the game category, and requestPage switches from "live_room"
 * to "live_start". Equality and hashing cover the three constructor values.
 */
package app.zenrenix

import app.common.util.LiveTypeHelper
import app.core.ServiceLocator
import app.live.model3.LiveMode
import com.bytedance.android.live.user.IUserService
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ZenreNixParams(
    private val _room: Room?,
    private val _liveMode: LiveMode?,
    private val _gameCategory: Long?) {

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    val roomId: Long?
        get() {
            var isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71478)
            if (isSupported.isSupported) {
                return isSupported.result as Long?
            }
            return if (_room != null) _room.id else null
        }

    /**
     * Without a room, the current user from the located user service is taken as the anchor. So
     * this can be non-null even when roomId is null.
     */
    val anchorId: Long?
        get() {
            var isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71479)
            if (isSupported.isSupported) {
                return isSupported.result as Long?
            }
            if (_room != null) {
                return _room.ownerUserId
            }
            return (ServiceLocator.getService(IUserService::class.java) as IUserService).user().getCurrentUserId()
        }

    /**
     * Non-null only for streams whose type string is "game". The room's game extra info wins. If
     * the room or that info is absent, the game category passed in is used, and that may itself be
     * null.
     */
    val gameId: Long?
        get() {
            var isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71480)
            if (isSupported.isSupported) {
                return isSupported.result as Long?
            }
            val result: Long? = null
            if ("game" != streamType) {
                return result
            }
            if (_room != null) {
                val gameExtraInfo = _room.gameExtraInfo
                if (gameExtraInfo != null) {
                    return gameExtraInfo.gameId
                }
            }
            return this._gameCategory
        }

    /**
     * Whenever a room is present, its stream type takes precedence over the live mode, even if a
     * live mode was also given.
     */
    val streamType: String?
        get() {
            var isSupported = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 71474)
            if (isSupported.isSupported) {
                return isSupported.result as String?
            }
            return LiveTypeHelper.typeToString(if (_room != null) _room.streamType else this._liveMode)
        }

    /** The room the intro belongs to; null while the stream is still being set up. */
    val room: Room?
        get() = _room

    val requestPage: String
        get() = if (_room == null) "live_start" else "live_room"

    override fun equals(other: Any?): Boolean {
        var isSupported = PatchProxy.proxy(arrayOf(other), this, changeQuickRedirect, false, 71473)
        if (isSupported.isSupported) {
            return isSupported.result as Boolean
        }
        if (this === other) return true
        if (other !is ZenreNixParams) return false

        if (_room != other._room) return false
        if (_liveMode != other._liveMode) return false
        if (_gameCategory != other._gameCategory) return false

        return true
    }

    /**
     * Uses Kotlin's nullable hashCode, which yields 0 for null, so params with all three values
     * null hash to 0. A room alone contributes its hash times 31 squared, that is times 961.
     */
    override fun hashCode(): Int {
        var isSupported = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 71472)
        if (isSupported.isSupported) {
            return isSupported.result as Int
        }
        var result = _room.hashCode()
        result = 31 * result + (_liveMode.hashCode())
        result = 31 * result + (_gameCategory.hashCode())
        return result
    }

    override fun toString(): String {
        var isSupported = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 71477)
        if (isSupported.isSupported) {
            return isSupported.result as String
        }
        return "ZenreNixParams(_room=" + _room.toString() + ", _liveMode=" + _liveMode.toString() + ", _gameCategory=" + _gameCategory.toString() + ")"
    }
}

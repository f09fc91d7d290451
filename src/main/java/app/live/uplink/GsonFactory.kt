/*
 * Supplies a Gson configured for lower_case_with_underscores JSON field names, with custom
 * adapters for Room, FeedItem and booleans. A PatchProxy hook is consulted first, and when it
 * reports support, its result is returned instead of the built instance.
 */
package app.live.uplink

import g.a.a.b.json.BooleanAdapter
import g.a.a.b.json.FeedItemAdapter
import g.a.a.b.json.RoomAdapter
import com.bytedance.android.live.base.model.feed.FeedItem
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object GsonFactory : Function0<Gson> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): Gson {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 85289)
        // Without a supported hook, a new builder runs on every call, so callers wanting one
        // shared Gson must keep the returned instance.
        return if (result.isSupported) {
            result.result as Gson
        } else GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Room::class.java, RoomAdapter())
            .registerTypeAdapter(FeedItem::class.java, FeedItemAdapter())
            .registerTypeAdapter(Boolean::class.javaPrimitiveType, BooleanAdapter())
            .registerTypeAdapter(Boolean::class.javaObjectType, BooleanAdapter())
            .create()
    }

}

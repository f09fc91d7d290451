package app.live.feed

import android.os.Bundle
import app.live.common2.EpisodeListProvider
import app.live.common2.ListChangeNotifier
import com.bytedance.android.livesdkapi.depend.model.live.episode.Episode

/**
 * The VS feed: the items (episodes) the VS room pager swipes through, in order. Each episode is a
 * page whose arguments carry its id and the VS item type; the float window reads [data] to find the
 * next episode to play.
 */
open class VsFeedAdapter : EpisodeListProvider {
    val data: MutableList<Any> = ArrayList()
    private val notifier = ListChangeNotifier()

    fun setItems(items: List<Any>) {
        data.clear()
        data.addAll(items)
        notifier.notifyChanged()
    }

    override fun size(): Int = data.size

    override fun getItemBundle(position: Int): Bundle {
        val bundle = Bundle()
        val item = data.getOrNull(position)
        if (item is Episode) {
            bundle.putInt("live.intent.extra.ITEM_TYPE", 16)
            bundle.putLong("live.intent.extra.ITEM_ID", item.id)
        }
        return bundle
    }

    override fun indexOf(args: Bundle?): Int {
        val id = args?.getLong("live.intent.extra.ITEM_ID", 0L) ?: return -1
        return data.indexOfFirst { it is Episode && it.id == id }
    }

    override fun keyOf(args: Bundle?): String = (args?.getLong("live.intent.extra.ITEM_ID", 0L) ?: 0L).toString()

    override fun addListener(listener: ListChangeNotifier.Listener?) {
        notifier.addListener(listener)
    }
}

/*
 * Shows one video as a discovery card with cover, compilation tag, description, author and like
 * count, and forwards taps to the page's action listener. The bound video is kept, so
 * MixClickListener and the compilation show report can read it later.
 */
package app.teen.discovery.holder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.challenge.AwemeActionListener
import app.common.util.NumberFormatter
import app.feed.types.ImageLoader
import app.mix.tracking.CompilationLogger
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.AvatarImageView
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.feed.model.Aweme

class AwemeCardHolder(
    val view: View,
    val callback: AwemeActionListener?,
    val enterFrom: String?
) : RecyclerView.ViewHolder(view) {
    val coverImage: RemoteImageView = view.findViewById(R.id.discovery_cover)
    val mixTag: TextView = view.findViewById(R.id.discovery_mix_tag)
    val itemDesc: TextView = view.findViewById(R.id.discovery_item_desc)
    val authorAvatar: AvatarImageView = view.findViewById(R.id.discovery_author_avatar)
    val authorName: TextView = view.findViewById(R.id.discovery_author_name)
    val diggCount: TextView = view.findViewById(R.id.discovery_digg_count)
    /**
     * Set by bind. MixClickListener ignores taps while it is still null.
     */
    var aweme: Aweme? = null
        internal set

    /**
     * Shows [item]: cover, compilation tag, description, author and digg count; a tap on the card
     * goes to the page's callback.
     */
    fun bind(item: Aweme) {
        aweme = item
        ImageLoader.loadModel(coverImage, item.video?.cover)
        mixTag.visibility = if (isMixEntryVisible()) View.VISIBLE else View.GONE
        itemDesc.text = item.desc ?: ""
        ImageLoader.loadModel(authorAvatar, item.author?.avatarThumb)
        authorName.text = item.author?.nickname ?: ""
        // Missing statistics show as a count of 0.
        diggCount.text = NumberFormatter.formatCount(item.statistics?.diggCount ?: 0L)
        // The card tap passes null as the third argument, unlike MixClickListener, which passes an
        // empty string.
        view.setOnClickListener { callback?.onAwemeAction(it, item, null) }
    }

    fun isMixEntryVisible(): Boolean {
        // True only for a mix video whose hideMixEntry is explicitly false and whose mix type is
        // 0. With no bound video it is false.
        return aweme?.isMixAweme == true && aweme?.hideMixEntry == false && aweme?.mixInfo?.mixType == 0
    }

    internal fun reportCompilationShow() {
        CompilationLogger.logEvent(
            compilationId = aweme?.mixId ?: "",
            enterFrom = enterFrom,
            eventName = "compilation_show",
            page = "discover",
        )
    }
}

/*
 * Feeds a RecyclerView of comment rows, reply rows and reply buttons from the Comment items held
 * by BaseListAdapter, plus a loading footer. getBasicItemViewType turns each item's commentType
 * into a view type, onCreateBasicViewHolder builds the matching holder and onBindBasicViewHolder
 * fills it, so all three must agree on the codes 0, 1, 2 and 11. Holders get the shared listeners
 * and page values when they are created, and some of those values again at bind time. Nearly every
 * method first calls PatchProxy.proxy and, when that reports isSupported, returns its result
 * without running its own body.
 */
package app.comment.list.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.common.utility.StringUtils
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.comment.adapter.CommentReplyViewHolder
import com.ss.android.ugc.aweme.comment.adapter.NewCommentViewHolder
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import app.feed.adapter.BaseListAdapter
import app.comment.dialog.FeedEventParams
import com.ss.android.ugc.aweme.comment.holder.ReplyButtonViewHolder
import app.comment.model2.Comment
import com.ss.android.ugc.aweme.comment.model.CommentReplyButtonStruct
import app.feed.event.CommentInternalEventListener
import app.feed.util.DisplayUtils
import app.marker2.Marker
import app.model.holder.IndexedValue
import app.time.format.CommentDataManager

/**
 * Keeps onInternalEventListener, commentViewInternalListener and pageParam for the holders it
 * creates.
 */
class CommentListAdapter constructor(callback: NewCommentViewHolder.Callback?, onInternalEventListener: CommentInternalEventListener<IndexedValue>,
            commentViewInternalListener: Marker, recycleView: RecyclerView, pageParam: FeedEventParams) : BaseListAdapter<Comment>() {
    /**
     * Handed to every NewCommentViewHolder this adapter creates; set once in init.
     */
    val internalEventListener: CommentInternalEventListener<IndexedValue>
    /**
     * Null until a caller sets it; copied into each NewCommentViewHolder at creation and again on
     * each full bind, so a later change reaches recycled rows when they are next bound.
     */
    var pageSource: String? = null
    /**
     * Source of authorId, awemeId and eventType for reply holders; while it is null those holder
     * fields are set to null.
     */
    var pageParam: FeedEventParams? = null
    /**
     * Shared by reply holders and reply-button holders.
     */
    var commentInternalListener: Marker? = null
    /** The dialog's comment data (cached reply groups, status label) that the reply rows page from. */
    var replyCommentDataManager: CommentDataManager? = null

    companion object {
        /**
         * Stays null unless assigned elsewhere; every PatchProxy.proxy call in this class receives
         * it together with a number for that method.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    /**
     * Lets the base class build the footer holder, then swaps the content of its LoadingStatusView
     * for the comment loading layout. The item view is cast to LoadingStatusView, so the base
     * footer must be one. loadingTextColor is assigned before the base call.
     */
    override fun onCreateFooterViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent), this, changeQuickRedirect, false, 129572)
        if (result.isSupported)
            return result.result as RecyclerView.ViewHolder
        this.loadingTextColor = ContextCompat.getColor(parent.context, R.color.list_loading_text_color)
        val superFooterHolder = super.onCreateFooterViewHolder(parent)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.loading_layout_comment, parent, false)
        val loadingStatusView = superFooterHolder.itemView as LoadingStatusView
        val builder = loadingStatusView.builder
        loadingStatusView.setBuilder(builder.setContentView(view))
        return superFooterHolder
    }


    val marginSmallDp = 5.5f
    val marginMediumDp = 10.0f
    val marginLargeDp = 16.0f

    init {
        this.internalEventListener = onInternalEventListener
        val application = AwemeApplication.getApplication()
        UIUtils.dip2Px(application, marginSmallDp)
        UIUtils.dip2Px(application, marginMediumDp)
        UIUtils.dip2Px(application, marginLargeDp)
        this.commentInternalListener = commentViewInternalListener
        this.pageParam = pageParam
    }

    /**
     * Routes each bind by view type. 1024 is the footer, and an empty payload list means a full
     * bind. A partial bind acts only when the first payload is the Int 0 and the holder is a
     * NewCommentViewHolder; any other payload leaves the row as it was. For example,
     * notifyItemChanged(pos, 0) on a comment row calls only bindText.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int, payloads: List<Any?>) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(i), payloads), this, changeQuickRedirect, false, 129573).isSupported) {
            return
        }

        val itemViewType = getItemViewType(i)
        if (itemViewType == 1024) {
            onBindFooterViewHolder(holder)
        } else if (payloads.isEmpty()) {
            onBindBasicViewHolder(holder, i)
        } else if (payloads[0] as Int == 0 && holder is NewCommentViewHolder) {
            // payload 0 only refreshes the digg state of a comment
            holder.bindText()
        }
    }

    /** Takes the row at [position] out of the list (a deleted comment). */
    fun removeItem(position: Int) {
        val list = items ?: return
        // A null list or an out-of-range position makes this a no-op instead of throwing.
        if (position < 0 || position >= list.size) return
        list.removeAt(position)
        notifyItemRemoved(position)
    }

    /**
     * Returns the index of the first item whose commentType equals i and whose cid matches, or -1.
     * Both must match, so findPositionByCid("c1", 2) skips a type 0 row that has cid "c1" and
     * finds only the reply. Null items are passed over.
     */
    fun findPositionByCid(cid: String, i: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(cid, Integer.valueOf(i)), this, changeQuickRedirect, false, 129577)
        if (result.isSupported)
            return result.result as Int
        // Returns -1 at once when the base reports no basic items.
        if (this.basicItemCount == 0) return -1
        for (index in items.indices) {
            val comment = items[index]
            if (comment != null && comment.commentType == i && StringUtils.equal(comment.cid, cid)) {
                return index
            }
        }
        return -1
    }


    @SuppressLint("WrongConstant")
    override fun getBasicItemViewType(i: Int): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(Integer.valueOf(i)), this, changeQuickRedirect, false, 129580)
        if (result.isSupported)
            return result.result as Int
        var viewType = 0
        val comment: Comment?
        val list = items
        if (list != null) {
            comment = list[i]
        } else {
            comment = null
        }
        val type: Int?
        if (comment != null) {
            type = comment.commentType
        } else {
            type = null
        }
        if (type != null && type == 2) {
            viewType = 2
        } else if (type != null && type == 1) {
            viewType = 1
        } else if (type != null && type == 0) {
            viewType = 0
        } else if (type != null && type == 11) {
            viewType = 11
        }
        return viewType
    }

    /**
     * Gives a fixed 45 dp in pixels unless PatchProxy supplies a value; the view argument does not
     * affect the result.
     */
    fun getItemSpacing(view: View): Int {
        val result = PatchProxy.proxy(arrayOf<Any>(view), this, changeQuickRedirect, false, 129578)
        return if (result.isSupported) {
            result.result as Int
        } else DisplayUtils.dpToPxInt(45)
    }

    /**
     * Fills a holder according to its view type. Each branch checks the holder class first, so a
     * holder of an unexpected class is left unbound.
     */
    override fun onBindBasicViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, Integer.valueOf(i)), this, changeQuickRedirect, false, 129581).isSupported) {
            return
        }
        when (getItemViewType(i)) {
            2 -> {
                if (holder is CommentReplyViewHolder) {

                    holder.bindData(items[i])
                    // Copied on every bind as well as at creation, so a change to pageParam
                    // reaches reused reply holders.
                    holder.eventType = pageParam?.eventType
                }
            }
            11 -> {
                val viewHolderType = if (holder is ReplyButtonViewHolder) holder else null
                // The item is cast to CommentReplyButtonStruct, so a type 11 row must hold one or
                // the cast throws.
                viewHolderType?.bindData((items[i] as CommentReplyButtonStruct))
            }
            else -> if (holder is NewCommentViewHolder) {
                holder.bindData(items[i])
                holder.pageSource = pageSource
            }
        }
    }

    /**
     * Creates holders for the codes from getBasicItemViewType: 2 gives a reply holder, 11 a
     * reply-button holder and every other code a NewCommentViewHolder.
     */
    override fun onCreateBasicViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val result = PatchProxy.proxy(arrayOf<Any>(parent, Integer.valueOf(i)), this, changeQuickRedirect, false, 129576)
        if (result.isSupported) {
            return result.result as RecyclerView.ViewHolder
        }
        when (i) {
            2 -> {
                val holder = newCommentReplyViewHolder(parent)
                // Reply holders take author, aweme and event type from pageParam at creation; the
                // event type is copied again at bind time.
                holder.authorId = pageParam?.authorId
                holder.awemeId = pageParam?.awemeId
                holder.eventType = pageParam?.eventType
                return holder
            }
            11 -> return replyButtonViewHolder(parent)
            else -> {
                val holder = newCommentViewHolder(parent)
                holder.pageSource = pageSource
                return holder
            }
        }
    }

    /**
     * Reply buttons get the same commentInternalListener as reply rows.
     */
    private fun replyButtonViewHolder(parent: ViewGroup): ReplyButtonViewHolder {


        val result = PatchProxy.proxy(arrayOf<Any>(parent), this, changeQuickRedirect, false, 129575)
        if (result.isSupported) {
            return result.result as ReplyButtonViewHolder
        }
        return ReplyButtonViewHolder(parent, commentInternalListener)
    }

    private fun newCommentViewHolder(parent: ViewGroup): NewCommentViewHolder {

        val result = PatchProxy.proxy(arrayOf<Any>(parent), this, changeQuickRedirect, false, 129582)
        if (result.isSupported) {
            return result.result as NewCommentViewHolder
        }
        // Inflates item_carplay_comment without attaching it to parent, since RecyclerView
        // attaches holder views itself.
        val newCommentViewHolder = NewCommentViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_carplay_comment, parent, false), internalEventListener)
        return newCommentViewHolder
    }

    /**
     * Only onCreateBasicViewHolder calls this, for view type 2.
     */
    private fun newCommentReplyViewHolder(parent: ViewGroup): CommentReplyViewHolder {

        val result = PatchProxy.proxy(arrayOf<Any>(parent), this, changeQuickRedirect, false, 129583)
        if (result.isSupported) {
            return result.result as CommentReplyViewHolder
        }

        val holder = CommentReplyViewHolder(parent, commentInternalListener)
        return holder
    }
}

/*
 * A grid of awemes for one music or one challenge, fed by a paging model that is picked in
 * onCreate from the "type" argument. The fragment listens to that model, and each success or
 * failure puts the model's current items into the adapter. Scrolling near the end asks for the
 * next page. refresh() and loadMore() send the same arguments, built by requestParams(). A tap
 * stores the whole list, its cursor and its has-more flag in the shared app holder before it opens
 * the detail activity, so the detail page can go on from that list.
 */
package app.config.list

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.challenge.list.ChallengeAwemeListModel
import app.challenge.response.ChallengeAwemeResponse
import app.common.paging.AbsPagingModel
import app.common.util.ResUtil
import app.config6.AppConfig2
import app.feed.model2.FeedModel
import app.log2.CommentListener
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The aweme list under a music page (type 0, the awemes using the music) or a challenge page
 * (type 2, the awemes of the challenge): a grid that loads the next page near its end; a tap opens
 * the detail page on that aweme, which goes on with the same list.
 */
class MusicListFragment : Fragment(), CommentListener {

    /**
     * Set from the arguments in onCreate. With no arguments the fragment stays a music list with
     * an empty id.
     */
    private var type = TYPE_MUSIC
    private var pageName = ""
    private var id = ""
    private var from: String? = null
    /**
     * Set in onCreate. The view callbacks below use it, so they rely on onCreate having run first.
     */
    private lateinit var model: AbsPagingModel<*, *>
    /**
     * The adapter belongs to the fragment, not to the view. Model callbacks that arrive while no
     * view exists still have an adapter to fill.
     */
    private val adapter = AwemeCellAdapter { position -> openDetail(position) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(ARG_TYPE, TYPE_MUSIC)
            pageName = it.getString(ARG_PAGE, "") ?: ""
            id = it.getString(ARG_ID, "") ?: ""
            from = it.getString(ARG_FROM)
        }
        // Any type other than 2 gets the music loader. For example, type 1 also loads the awemes
        // of a music.
        model = if (type == TYPE_CHALLENGE) ChallengeAwemeListModel() else MusicAwemeLoader()
        // Added here and removed in onDestroy, so the model reports to this fragment for its whole
        // life.
        model.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = GridLayoutManager(inflater.context, COLUMNS)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // If the layout manager is not a grid, the listener returns without loading.
                val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
                // The next page is asked for when the last row comes into view.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.itemCount - COLUMNS && model.canLoadMore()) {
                    // With 30 cells and 3 columns, the load starts once position 27 or later is
                    // visible during a downward scroll (dy > 0).
                    model.loadMore(*requestParams())
                }
            }
        })
        return list
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The model lives as long as the fragment. When the view is created again, the items
        // already loaded are shown and not fetched again.
        if (model.isDataEmpty()) {
            refresh()
        } else {
            onSuccess()
        }
    }

    override fun onDestroy() {
        model.removeListener(this)
        super.onDestroy()
    }

    /** Loads the first page again. */
    fun refresh() {
        // With an empty id no request is sent and the grid stays empty.
        if (id.isNotEmpty()) {
            model.refresh(*requestParams())
        }
    }

    /**
     * A challenge is asked for with its id, page type 2 and false; a music only with its id.
     */
    private fun requestParams(): Array<Any?> =
        if (type == TYPE_CHALLENGE) arrayOf(id, CHALLENGE_PAGE_TYPE, false) else arrayOf(id)

    /**
     * The model's items are untyped, so they are cast here; a null list becomes an empty one.
     */
    @Suppress("UNCHECKED_CAST")
    private fun items(): List<Aweme> = (model.getItems() as List<Aweme>?).orEmpty()

    override fun onSuccess() {
        adapter.submit(items())
    }

    /**
     * A failure still redraws the items already loaded, so earlier pages stay on screen.
     */
    override fun onFailed(e: Exception?) {
        adapter.submit(items())
    }

    private fun openDetail(position: Int) {
        // A fragment that is no longer attached has no context, and the tap is ignored.
        val context = context ?: return
        val items = items()
        // A position outside the list, such as -1 while the adapter is changing, opens nothing.
        val aweme = items.getOrNull(position) ?: return
        // The detail page goes on with this list (DetailFragment reads it from the holder).
        AppConfig2.Holder.INSTANCE.feed = FeedModel().apply {
            awemes = ArrayList(items)
            count = items.size
            // The cursor comes from whichever response type the model last held; any other type
            // gives 0.
            cursor = when (val data = model.data) {
                is MusicAwemeResponse -> data.cursor
                is ChallengeAwemeResponse -> data.cursor
                else -> 0L
            }
            hasMore = if (model.hasMore()) 1 else 0
        }
        val intent = Intent(context, DetailActivity::class.java)
        intent.putExtra("id", aweme.aid)
        intent.putExtra("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", pageName)
        if (type == TYPE_CHALLENGE) {
            intent.putExtra("video_from", "from_challenge")
            intent.putExtra("challenge_id", id)
        } else {
            intent.putExtra("video_from", "from_music")
            intent.putExtra("music_id", id)
        }
        from?.let { intent.putExtra("enter_method", it) }
        startActivity(intent)
    }

    /** One cell per aweme: its description, in a fixed-height tile. */
    private class AwemeCellAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<Aweme> = emptyList()

        fun submit(newItems: List<Aweme>) {
            // The adapter keeps its own copy, so later changes to the model's list do not reach it
            // without another submit.
            items = ArrayList(newItems)
            notifyDataSetChanged()
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = TextView(parent.context)
            // Each cell fills the column width and is 160 dp tall, converted to pixels.
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtil.dpToPxInt(CELL_HEIGHT_DP))
            cell.gravity = Gravity.CENTER
            cell.maxLines = 3
            cell.ellipsize = TextUtils.TruncateAt.END
            val padding = ResUtil.dpToPxInt(8f)
            cell.setPadding(padding, padding, padding, padding)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val aweme = items[position]
            (holder.itemView as TextView).text = aweme.desc ?: ""
            // The position is read when the tap happens, so it matches the cell's current place in
            // the list.
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        const val TYPE_MUSIC = 0
        const val TYPE_CHALLENGE = 2
        private const val CHALLENGE_PAGE_TYPE = 2
        private const val COLUMNS = 3
        private const val CELL_HEIGHT_DP = 160f
        private const val ARG_TYPE = "type"
        private const val ARG_PAGE = "page_name"
        private const val ARG_ID = "id"
        private const val ARG_FROM = "from"

        @JvmStatic
        fun newInstance(type: Int, pageName: String, id: String, from: String?): MusicListFragment {
            val fragment = MusicListFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_TYPE, type)
                putString(ARG_PAGE, pageName)
                putString(ARG_ID, id)
                putString(ARG_FROM, from)
            }
            return fragment
        }
    }
}

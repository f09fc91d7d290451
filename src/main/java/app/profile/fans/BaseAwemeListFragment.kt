package app.profile.fans

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.util.ResUtil
import app.log2.data.DataCallback
import app.log2.source.AwemeDataSource
import app.profile.presenter.ProfileAwemeLoader
import app.profile.tab.ProfileTab
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.presenter.BaseListPresenter
import com.ss.android.ugc.aweme.detail.ui.DetailActivity
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * A page of the profile pager: the works (type 0) or the likes (type 1) of the user [userId], as
 * a grid that loads the next page near its end. A tap opens the detail page on that aweme, which
 * pages the same list of that user. The owner of the pager sets [userId] / [userChanged] and calls
 * [reload] when the user changes; a user who hides the likes gets a hint instead of the list.
 */
open class BaseAwemeListFragment : ProfileTab(), DataCallback<Aweme> {

    var listType = TYPE_WORKS

    /** The list type under the name the detail page uses (video_type). */
    var videoType: Int
        get() = listType
        set(value) {
            listType = value
        }

    var userId: String? = null
    var isMine = false
    var bottomPadding = 0

    /** The count the profile header shows for this list. */
    var awemeCount = 0

    /** Set when the user tapped this page's tab, so the page can tell a tap from a swipe. */
    var selectRequested = false

    /** Set when [userId] changed since the list was loaded; [reload] then starts over. */
    var userChanged = false

    var enterMethod: String? = null

    /** Whether the works list may show the user's mixes (the profile page sets it when mixes are on). */
    var mixEnabled = false

    /** Whether the page loads its list when its view is made; otherwise it waits for [reload]. */
    var loadOnCreate = true

    /** Whether the user hides the list (likes) from others. */
    var favoritesHidden = false
        set(value) {
            field = value
            showState()
        }

    /** The list's presenter, made by [initPresenter]. */
    lateinit var playerView: BaseListPresenter<AwemeDataSource<*, *>>

    /** The same presenter as [playerView]. */
    val presenter: BaseListPresenter<AwemeDataSource<*, *>>
        get() = playerView

    private val adapter = AwemeCellAdapter { position -> openDetail(position) }
    private var listView: RecyclerView? = null
    private var stateView: TextView? = null
    private var failed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            bottomPadding = it.getInt(ARG_BOTTOM_PADDING, 0)
            listType = it.getInt(ARG_TYPE, TYPE_WORKS)
            userId = it.getString(ARG_USER_ID)
            isMine = it.getBoolean(ARG_IS_MINE, false)
        }
        initPresenter()
    }

    /** Makes the presenter and its list model: the works or likes of [userId]. */
    open fun initPresenter() {
        playerView = BaseListPresenter()
        playerView.attachView(ProfileAwemeLoader())
    }

    /** What the detail page is told the list came from. */
    open fun getEnterFrom(): String = if (isMine) "from_profile_self" else "from_profile_other"

    /** The event type the detail page reports with. */
    open fun getEventType(): String = if (isMine) "personal_homepage" else "others_homepage"

    /** The hint shown when the list is empty. */
    open fun getEmptyTextRes(): Int = R.string.profile_list_empty

    /** A hint of the page's own for the empty list, shown instead of [getEmptyTextRes]; null for none. */
    open fun getEmptyText(): CharSequence? = null

    /** Shows text under the last row (the end of the list); null takes it away. */
    fun showEndOfList(text: CharSequence?) {
        adapter.setFooter(text)
    }

    /** Told whether the list has a next page after each page. */
    open fun onHasMoreChanged(more: Boolean) {}

    /** Shows the empty list's hint. */
    open fun showEmptyState() {
        showState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = FrameLayout(context)
        val list = RecyclerView(context)
        list.layoutManager = GridLayoutManager(context, COLUMNS).apply {
            // The footer row spans the whole width.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int = if (adapter.isFooter(position)) COLUMNS else 1
            }
        }
        list.adapter = adapter
        list.clipToPadding = false
        list.setPadding(0, 0, 0, bottomPadding)
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val manager = recyclerView.layoutManager as? GridLayoutManager ?: return
                // The next page is asked for when the last row comes into view.
                if (dy > 0 && manager.findLastVisibleItemPosition() >= adapter.awemeCount() - COLUMNS && presenter.canLoadMore()) {
                    loadMore()
                }
            }
        })
        root.addView(list, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val state = TextView(context)
        state.gravity = Gravity.CENTER
        state.setTextColor(0xFFB0B0B0.toInt())
        state.setOnClickListener(FollowClickListener(this))
        root.addView(state, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        listView = list
        stateView = state
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindView(this)
        val model = presenter.view
        if (model == null || model.isDataEmpty() || userChanged) {
            // A reload asked for before the view was made (userChanged kept) loads now too.
            if (loadOnCreate || userChanged) reload()
        } else {
            adapter.submit(items())
            showState()
        }
    }

    override fun onDestroyView() {
        // Unbinding also lets go of the model, which keeps the loaded list for the next view.
        val model = presenter.view
        presenter.unbindView()
        if (model != null) {
            presenter.attachView(model)
        }
        listView = null
        stateView = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        presenter.detachView()
        super.onDestroy()
    }

    override fun refreshContent() {
        reload()
    }

    /** Loads the first page again, from scratch when the user changed. */
    fun reload() {
        // Not created yet: onViewCreated loads the list then (userChanged is kept).
        if (!::playerView.isInitialized) return
        if (userChanged) {
            userChanged = false
            presenter.detachView()
            initPresenter()
            presenter.bindView(this)
            adapter.submit(emptyList())
        }
        onRefresh()
    }

    /** Asks for the first page of the list. */
    fun onRefresh() {
        if (favoritesHidden || TextUtils.isEmpty(userId)) {
            showState()
            return
        }
        refresh()
    }

    /** Sends the first-page request. */
    open fun refresh() {
        presenter.dispatchEvent(*requestParams(REFRESH))
    }

    /** Sends the next-page request. */
    open fun loadMore() {
        presenter.dispatchEvent(*requestParams(LOAD_MORE))
    }

    /** A tap on the state text: tries again after a failure or an empty answer. */
    fun handleClick() {
        if (failed || adapter.awemeCount() == 0) {
            onRefresh()
        }
    }

    fun scrollToTop() {
        listView?.scrollToPosition(0)
    }

    /** (type, jank stat, user id, list type, page base): what ProfileAwemeLoader reads. */
    private fun requestParams(type: Int): Array<Any?> =
        arrayOf(type, false, userId, listType, if (isMine) PAGE_MINE else PAGE_OTHER)

    @Suppress("UNCHECKED_CAST")
    private fun items(): List<Aweme> = (presenter.view?.getItems() as List<Aweme>?).orEmpty()

    private fun showState() {
        val state = stateView ?: return
        val emptyText = getEmptyText()
        if (adapter.awemeCount() == 0 && !failed && presenter.view?.hasStarted == true && !presenter.isLoading()
                && !(favoritesHidden && !isMine) && !TextUtils.isEmpty(emptyText)) {
            state.text = emptyText
            state.visibility = View.VISIBLE
            listView?.visibility = View.VISIBLE
            return
        }
        val text = when {
            favoritesHidden && !isMine -> R.string.profile_favorites_hidden
            failed && adapter.awemeCount() == 0 -> R.string.load_status_error
            adapter.awemeCount() == 0 && presenter.isLoading() -> R.string.profile_list_loading
            adapter.awemeCount() == 0 && presenter.view?.hasStarted == true -> getEmptyTextRes()
            else -> 0
        }
        if (text == 0) {
            state.visibility = View.GONE
        } else {
            state.setText(text)
            state.visibility = View.VISIBLE
        }
        listView?.visibility = if (favoritesHidden && !isMine) View.GONE else View.VISIBLE
    }

    private fun showList(list: List<Aweme>?) {
        failed = false
        adapter.submit(list.orEmpty())
        onHasMoreChanged(presenter.hasMoreData())
        if (adapter.awemeCount() == 0) {
            showEmptyState()
        } else {
            showState()
        }
    }

    private fun showFailure() {
        failed = true
        showState()
    }

    override fun onRefreshStart() = showState()

    override fun onRefreshSuccess(list: List<Aweme>?, hasMore: Boolean) = showList(list)

    override fun onRefreshError(e: Exception?) = showFailure()

    override fun onRefreshEmpty() = showList(emptyList())

    override fun onLoadMoreStart() {}

    override fun onLoadMoreSuccess(list: List<Aweme>?, hasMore: Boolean) = showList(list)

    override fun onLoadMoreError(e: Exception?) {}

    override fun onDataLoaded(list: List<Aweme>?, hasMore: Boolean) = showList(list)

    override fun onLoadLatestError(e: Exception?) {}

    private fun openDetail(position: Int) {
        val aweme = items().getOrNull(position) ?: return
        openAwemeDetail(aweme, null)
    }

    /** Opens the detail page on aweme; it pages this user's list by itself. */
    open fun openAwemeDetail(aweme: Aweme, refer: String?) {
        val context = context ?: return
        val intent = Intent(context, DetailActivity::class.java)
        intent.putExtra("id", aweme.aid)
        intent.putExtra("userid", userId)
        intent.putExtra("video_type", listType)
        intent.putExtra("video_from", getEnterFrom())
        intent.putExtra("com.ss.android.ugc.aweme.intent.extra.EVENT_TYPE", getEventType())
        enterMethod?.let { intent.putExtra("enter_method", it) }
        refer?.let { intent.putExtra("refer", it) }
        startActivity(intent)
    }

    /**
     * One cell per aweme: its description, in a fixed-height tile; an optional footer row across
     * the grid under them.
     */
    private class AwemeCellAdapter(private val onClick: (Int) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var items: List<Aweme> = emptyList()
        private var footer: CharSequence? = null

        fun submit(newItems: List<Aweme>) {
            items = ArrayList(newItems)
            notifyDataSetChanged()
        }

        fun setFooter(text: CharSequence?) {
            footer = text
            notifyDataSetChanged()
        }

        /** The aweme count (the footer row is not counted). */
        fun awemeCount(): Int = items.size

        fun isFooter(position: Int): Boolean = position == items.size

        override fun getItemCount(): Int = items.size + if (footer != null) 1 else 0

        override fun getItemViewType(position: Int): Int = if (isFooter(position)) TYPE_FOOTER else TYPE_CELL

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_FOOTER) {
                val row = TextView(parent.context)
                row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                row.gravity = Gravity.CENTER
                val padding = ResUtil.dpToPxInt(12f)
                row.setPadding(padding, padding, padding, padding)
                return object : RecyclerView.ViewHolder(row) {}
            }
            val cell = TextView(parent.context)
            cell.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResUtil.dpToPxInt(CELL_HEIGHT_DP))
            cell.gravity = Gravity.CENTER
            cell.maxLines = 3
            cell.ellipsize = TextUtils.TruncateAt.END
            val padding = ResUtil.dpToPxInt(8f)
            cell.setPadding(padding, padding, padding, padding)
            return object : RecyclerView.ViewHolder(cell) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (isFooter(position)) {
                (holder.itemView as TextView).text = footer
                return
            }
            val aweme = items[position]
            (holder.itemView as TextView).text = aweme.desc ?: ""
            holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
        }
    }

    companion object {
        private const val TYPE_CELL = 0
        private const val TYPE_FOOTER = 1
        const val TYPE_WORKS = 0
        const val TYPE_LIKES = 1
        private const val REFRESH = 1
        private const val LOAD_MORE = 4
        /** The page bases the detail page keys request ids by (own profile / another user's). */
        private const val PAGE_MINE = 1000
        private const val PAGE_OTHER = 2000
        private const val COLUMNS = 3
        private const val CELL_HEIGHT_DP = 160f
        private const val ARG_BOTTOM_PADDING = "bottom_bar_height"
        private const val ARG_TYPE = "type"
        private const val ARG_USER_ID = "uid"
        private const val ARG_IS_MINE = "is_my_profile"

        @JvmStatic
        fun newInstance(bottomPadding: Int, type: Int, userId: String?, isMine: Boolean): BaseAwemeListFragment {
            val fragment = BaseAwemeListFragment()
            fragment.arguments = Bundle().apply {
                putInt(ARG_BOTTOM_PADDING, bottomPadding)
                putInt(ARG_TYPE, type)
                putString(ARG_USER_ID, userId)
                putBoolean(ARG_IS_MINE, isMine)
            }
            return fragment
        }
    }
}

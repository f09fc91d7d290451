/*
 * Shows a scrolling feed of an anchor's posts, with pull-to-refresh and a footer row, by
 * connecting a DynamicListPresenter to a RecyclerView. onViewCreated first reads the anchor id and
 * request strings from the arguments. initView then binds and styles the views and attaches the
 * refresh and scroll listeners. initData builds a TrendListBuilder and presenter and starts
 * loading. The presenter reports back through onLoadingChanged and onPositionChanged, which update
 * noMoreData for refreshLastItem, while onNotify opens the push settings dialog.
 */
package app.dorradex.feed

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.common.activity.BaseFragment
import app.common.image.ImageLoader
import app.statusbar.StatusBarUtils
import app.live.listeners.HostService
import app.live.notification.setting.NotificationSettingDialog
import app.user.model.UserService2
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.GarviNiaSDKContext
import com.bytedance.android.livesdk.chatroom.ui.pullrefresh.DoubleBallSwipeRefreshLayout
import com.bytedance.android.livesdk.dynamic.util.OffsetLinearLayoutManager
import live.notification.NotificationDialogHelper
import me.drakeet.multitype.MultiTypeAdapter

class DorraDexFragment : BaseFragment(), DynamicListPresenter.DynamicListView,
    View.OnClickListener, TrendListBuilder.NotifyListener {
    var headImage: HSImageView? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var refreshLayout: DoubleBallSwipeRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    var adapter: MultiTypeAdapter? = null
    var presenter: DynamicListPresenter? = null
    /**
     * loadingMore records the last value passed to refreshLastItem. noMoreData is set only by the
     * presenter callbacks and decides the footer status whenever no load is in progress.
     */
    var loadingMore = false
    var noMoreData = false
    /**
     * This is fixed at false, so every theme branch in this class picks the dark colors, the dark
     * back icon and the dark header image.
     */
    private val lightTheme = false
    private var anchorId: Long? = null

    private var rootView: View? = null
    var toolbar: Toolbar? = null

    private var requestPage: String = ""
    private var secUid: String = ""
    private var cid: String = ""
    private var logExtra: String = ""


    /**
     * The no-more flag is stored first, so refreshLastItem(false) chooses footer status 0 or 1
     * from the new value.
     */
    override fun onPositionChanged(position: Int, noMore: Boolean) {
        noMoreData = noMore;
        refreshLastItem(false)
    }

    override fun onNotify(status: Long) {
        // Builds the push-settings dialog for this anchor. A change made in the dialog is
        // forwarded to the presenter through onPushChanged, and the click is tracked before the
        // dialog is shown.
        val popupInfoBuilder = NotificationSettingDialog.Builder().apply {
            roomId = anchorId
            entrance = "others_homepage"
            pushStatus = status
        }
        val popupInfo = popupInfoBuilder.build().apply {
            listener = object : NotificationSettingDialog.Listener {
                override fun onPushChanged(result: Long, status: Long) {
                    presenter?.onPushChanged(status)
                }

                override fun onCancel() {}

            }
        }
        NotificationDialogHelper.trackClick(
            popupInfo!!.pushStatus,
            popupInfo!!.roomId,
            popupInfo!!.entrance
        )
        NotificationDialogHelper.showNotificationDialog(requireContext(), popupInfo)
    }

    /**
     * Stops the pull-to-refresh spinner once a load finishes, whatever the outcome.
     */
    override fun onLoadingChanged(noMore: Boolean) {
        noMoreData = noMore
        refreshLayout?.setRefreshing(false)
    }

    /**
     * Returns true only when a user service exists and its current user id equals id, for example
     * when viewing one's own page.
     */
    fun isCurrentUser(id: Long): Boolean {
        val userService: UserService2? =
            (GarviNiaSDKContext.getHostService() as HostService).user()
        return userService != null && id == userService.getCurrentUserId()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.resetStatusBar(getActivity())
        if (lightTheme) {
            StatusBarUtils.setDarkStatusBar(getActivity())
        }
    }

    override fun onClick(view: View?) {
        var id = view?.id
        if (id == R.id.back_pre_iv) {
            activity?.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_fragment_live_dynamic, container, false);
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getLong returns 0 for a missing key, so anchorId ends up as 0L rather than null,
        // and the let block in initData always runs.
        anchorId = getArguments()?.getLong("extra_anchor_id") ?: 0L
        requestPage = getArguments()?.getString("request_page") ?: ""
        secUid = getArguments()?.getString("sec_uid") ?: ""
        cid = getArguments()?.getString("cid") ?: ""
        logExtra = getArguments()?.getString("log_extra") ?: ""
        // The arguments must be read before initData, which passes anchorId, cid, logExtra,
        // requestPage and secUid into the builder and presenter.
        initView(view)
        initData()
    }

    private fun initView(rootView: View) {
        this.rootView = rootView.findViewById(R.id.root_view)
        this.toolbar = rootView.findViewById(R.id.toolbar)
        this.backButton = rootView.findViewById(R.id.back_pre_iv)
        this.titleView = rootView.findViewById(R.id.title_tv)
        this.refreshLayout = rootView.findViewById(R.id.swipe_refresh)
        this.recyclerView = rootView.findViewById(R.id.recycler_view)
        this.headImage = rootView.findViewById(R.id.head_iv)

        //设置背景颜色
        this.toolbar?.setBackgroundColor(if (lightTheme) Color.parseColor("#FFFFFF") else Color.parseColor("#161823"))
        // The toolbar starts fully transparent. mutate keeps this alpha change from affecting
        // other users of the same drawable.
        this.toolbar?.background?.mutate()?.alpha = 0
        this.backButton?.setImageResource(if (lightTheme) R.drawable.garvinia_dynamic_back_light  else  R.drawable.garvinia_dynamic_back)
        this.titleView?.paint?.isFakeBoldText = true
        this.titleView?.setTextColor(if (lightTheme) Color.parseColor("#161823") else Color.parseColor("#FFFFFF"))
        this.rootView?.setBackgroundColor(if (lightTheme) Color.parseColor("#F8F8F8")  else Color.parseColor("#161823"))

        this.backButton?.setOnClickListener(this)

        val imageUrl = if (lightTheme) "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-foundation-service/garvinia_dynamic_header_light_1.png" else "https://lf1-webcastcdn-tos.douyinstatic.com/obj/live-foundation-service/garvinia_dynamic_header.png"
        ImageLoader.showUrl(this.headImage, imageUrl)

        // The layout manager is set here, before initData attaches the adapter and starts loading.
        this.recyclerView?.setLayoutManager(OffsetLinearLayoutManager(requireActivity()))
        this.refreshLayout?.setOnRefreshListener(DynamicRefreshListener(this))
        this.recyclerView?.addOnScrollListener(DynamicScrollListener(this))
    }

    private fun initData() {
        anchorId?.let {
            // isCurrentUser is evaluated separately for the builder and for the presenter. The
            // presenter creates the adapter, which is set on the list before loadDetails so that
            // loaded items have somewhere to appear.
            val builder = TrendListBuilder(isCurrentUser(it), this, cid, logExtra);
            this.presenter = DynamicListPresenter(builder, isCurrentUser(it), it, this, requestPage, secUid)
            this.adapter = this.presenter?.createMultiTypeAdapter(lightTheme)
            this.recyclerView?.setAdapter(this.adapter)
            presenter?.loadDetails()
        }
    }

    fun refreshLastItem(isLoadingMore: Boolean) {
        // The flag is stored before the footer status is chosen. For example, isLoadingMore false
        // with noMoreData true gives status 0.
        this.loadingMore = isLoadingMore
        // Footer state: 2 while loading more, 0 when there is no more data, otherwise 1
        var status = if (isLoadingMore) 2 else if (noMoreData) 0 else 1
        presenter?.showFooter(status)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }

}

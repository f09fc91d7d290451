/*
 * Shows the followed-anchor notification list, an error layout with a retry button, and a toolbar
 * with a back button. It also serves as the SettingView that receives load results. onViewCreated
 * binds the views first and then builds the presenters, so the adapter and listeners find their
 * views in place before the first request. Back, retry and paging are handled by separate listener
 * objects that reach back into this fragment's public fields.
 */
package live.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.dynamic.util.OffsetLinearLayoutManager
import app.common.activity.BaseFragment
import app.common.util.ScreenUtils2
import app.common.util.StatusBarUtils
import me.drakeet.multitype.MultiTypeAdapter

/**
 * 处理列表展示
 */
class NotificationSettingFragment : BaseFragment(), FollowSettingPresenter.SettingView {
    private var recyclerView: RecyclerView? = null
    var adapter: MultiTypeAdapter? = null
    /**
     * Created in initData; RetryClickListener requests again through it.
     */
    var presenter: FollowSettingPresenter? = null
    private var backButton: ImageView? = null
    private var titleView: TextView? = null
    private var rootView: View? = null
    private var toolbar: Toolbar? = null
    /**
     * Public so RetryClickListener can hide it before requesting again.
     */
    var networkErrorLayout: LinearLayout? = null
    private var retryButton: TextView? = null
    private var descView: TextView? = null
    private var errorTitleView: TextView? = null
    private var emptyImage: ImageView? = null
    private var toolbarLine: View? = null

    // 默认暗黑
    private val darkMode = false
    // 是否正在加载
    var loading = false
    /**
     * Mirrors the latest hasMore; both onLoadResult and setReceiveAllEnabled write it.
     */
    var receiveAll = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Passes attachToRoot false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.garvinia_fragment_live_push_notification_setting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initData hands the adapter to recyclerView, which initView binds.
        initView(view)
        initData()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        StatusBarUtils.applyStatusBar(activity)
        // darkMode is the constant false, so the extra status bar padding is never applied.
        if (darkMode) {
            StatusBarUtils.applyPadding(activity)
        }
    }

    private fun initView(view: View) {
        recyclerView = view.findViewById(R.id.recycler_view)
        recyclerView?.layoutManager = OffsetLinearLayoutManager(requireActivity())
        backButton = view.findViewById(R.id.back_pre_iv)
        rootView = view.findViewById(R.id.root_view)
        titleView = view.findViewById(R.id.title_tv)
        toolbar = view.findViewById(R.id.toolbar)
        networkErrorLayout = view.findViewById(R.id.network_error_layout)
        retryButton = view.findViewById(R.id.retry_button)
        descView = view.findViewById(R.id.tv_desc)
        errorTitleView = view.findViewById(R.id.tv_title)
        emptyImage = view.findViewById(R.id.iv_empty)
        toolbarLine = view.findViewById(R.id.toolbar_line)
        // The error texts are set on every view creation, whether or not the error layout is ever
        // shown.
        descView?.text = ScreenUtils2.getString(R.string.garvinia_notification_setting_retry_tip)
        errorTitleView?.text = ScreenUtils2.getString(R.string.garvinia_notification_setting_network_error)

        // darkMode is always false here, so only the else branch's colors and images are applied.
        if (darkMode) {
            titleView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_161823))
            toolbar?.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_notification_backbround_light))
            backButton?.setImageResource(R.drawable.garvinia_dynamic_back_light)
            rootView?.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_notification_backbround_light))
            retryButton?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_161823))
            emptyImage?.setImageResource(R.drawable.garvinia_bg_notification_setting_network_error_light)
            errorTitleView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_161823))
            descView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_99_161823))
            retryButton?.setBackgroundResource(R.drawable.garvinia_notify_setting_network_error_retry_light)
            toolbarLine?.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_notification_setting_control_line_light))
        } else {
            titleView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_FFFFFF))
            toolbar?.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_notification_background_black))
            backButton?.setImageResource(R.drawable.garvinia_dynamic_back)
            rootView?.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_notification_background_black))
            retryButton?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_E6_FFFFFF))
            emptyImage?.setImageResource(R.drawable.garvinia_bg_network_error)
            errorTitleView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_E6_FFFFFF))
            descView?.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_80_FFFFFF))
            retryButton?.setBackgroundResource(R.drawable.garvinia_notify_setting_network_error_retry)
            toolbarLine?.setBackgroundColor(ScreenUtils2.getColor3(R.color.garvinia_notification_setting_control_line))
        }

        backButton?.setOnClickListener(BackClickListener(this))
        retryButton?.setOnClickListener(RetryClickListener(this))
        // Paging is driven from scroll events through this fragment.
        recyclerView?.addOnScrollListener(LoadMoreScrollListener(this))
    }

    private fun initData() {
        // Each view creation builds a fresh AnchorNotifyPresenter, so the list, counters and
        // responseCount start empty.
        presenter = FollowSettingPresenter(AnchorNotifyPresenter(), this)
        // NotifyItemListener reads this context with !!, so it must be set before any row can be
        // clicked.
        presenter?.context = context

        adapter = presenter?.initAdapter(darkMode)
        recyclerView?.adapter = adapter

        // The first request sends responseCount 0.
        presenter?.loadFollowStatus()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * In the shown flow this is reached only from FollowErrorConsumer. The error layout appears
     * only when no page has ever loaded; after an earlier success, the current list stays on
     * screen.
     */
    override fun onLoadResult(receiveAll: Boolean, hasResponse: Boolean) {
        this.receiveAll = receiveAll
        updateLoading(false)
        if (!hasResponse) {
            networkErrorLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * Called after every list change and every successful page with the latest hasMore.
     */
    override fun setReceiveAllEnabled(enabled: Boolean) {
        this.receiveAll = enabled
        updateLoading(false)
    }

    fun updateLoading(isLoading: Boolean) {
        loading = isLoading
        (!loading&&receiveAll)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: com.meituan.robust.ChangeQuickRedirect? = null
    }
}

/*
 * Shows a room's admin list inside a panel and lets the user go back, open permission settings or
 * read a permission help dialog. Construction inflates the layout, binds the child views and
 * applies a white or dark palette chosen by the source string. start() must run next: it builds
 * the loading, empty and error states, wires the click handlers and the list adapter, then asks
 * AdminPromptPresenter to load admins. The presenter reports back through the AdminListView
 * methods here, which switch the visible state and fill the list. Both detaching from the window
 * and unbind() call presenter.release().
 */
package app.live.admin.prompt

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import live.base.robust.setting.SlimDividerAdapter
import app.common.util.ScreenUtils2
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.live.admin.AdminActionListener
import app.live.admin.AdminPresenter
import app.live.admin.AdminTracker
import app.live.admin.model.AdminUserInfo
import app.live.room.LiveRoomViewModel
import app.live.room.RefinePermissionState
import app.live.roommanage.admin.AdminHeadlineDelegate
import app.live.roommanage.admin.AdminPromptHeadlineData
import app.live.roommanage.admin.AdminUserItemDelegate
import app.live.roommanage.admin.DarkStyleAdminDelegate
import app.live.roommanage.admin.WhiteStyleAdminDelegate
import app.live.roommanage.ui.EmptyView
import app.live.roommanage.ui.LoadingView
import app.live.roommanage.ui.NoMoreItem
import app.live.roommanage.ui.NoMoreViewBinder
import app.ui.util.debounceClick
import u.a.a.d
import u.a.a.f

/**
 * Acts as both the list view the presenter drives and an AdminPresenter. The source value picks
 * the styling and the row delegate.
 */
@SuppressLint("ViewConstructor")
class AdminManagerView(
    context: Context,
    private val room: Room,
    private val panelHandle: AdminActionListener,
    private val source:String
) : FrameLayout(context), AdminListView, AdminPresenter {
    /**
     * Static redirect field handed to every PatchProxy.proxy call in this class. It starts as
     * null.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A single listener object shared by every instance. It opens the help dialog with the clicked
     * view's own context, so it keeps no reference to any particular AdminManagerView.
     */
    object PermissionFaqClickListener : View.OnClickListener {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun onClick(v: View) {
            if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 41152).isSupported) {
                return
            }
            PermissionFaqDialog(v.context).show()
        }
    }

    /**
     * Becomes the RecyclerView's adapter in start(). The item classes and their delegates are
     * passed to it there.
     */
    private val multiTypeAdapter = f()
    /**
     * Created at construction with this view as its callback target, so it can call back into this
     * view.
     */
    private val presenter = AdminPromptPresenter(this, room, panelHandle)

    /**
     * These lateinit views are all assigned in initView(), which runs from init, so they are set
     * before any other method can run.
     */
    private lateinit var btnBack: View
    private lateinit var tvAdminCount: TextView
    private lateinit var adminManagerList: RecyclerView
    private lateinit var loadingStatusView: LoadingStatusView
    private lateinit var tvPermission: View
    private lateinit var ivPermissionFaq: ImageView
    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView

    /**
     * Inflation attaches the layout to this FrameLayout, which has to happen before initView()
     * calls findViewById.
     */
    init {
        LayoutInflater.from(context)
            .inflate(R.layout.garvinia_layout_live_room_admin_manage_list, this, true)
        background =
            ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_live_profile_header_drak)
        initView()
    }

    /**
     * In this method and the others, a supported result from PatchProxy.proxy makes the method
     * return at once without running its own body.
     */
    private fun initView() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41153).isSupported) {
            return
        }
        btnBack = findViewById<View>(R.id.back)
        tvAdminCount = findViewById<TextView>(R.id.tv_admin_count)
        adminManagerList = findViewById<RecyclerView>(R.id.admin_manager_list)
        loadingStatusView = findViewById<LoadingStatusView>(R.id.loading_status_view)
        tvPermission = findViewById<View>(R.id.tv_permission)
        ivPermissionFaq = findViewById<ImageView>(R.id.icon_permission_faq)
        ivBack = findViewById<ImageView>(R.id.admin_manager_list_back)
        tvTitle = findViewById<TextView>(R.id.admin_manager_list_title)
        // Any other source value applies no palette, so the layout's own colours and icons stay in
        // place.
        when(source){
            "from_toolbar"->{
                initWhiteUI()
            }
            "from_chat_room"->{
                initDarkUI()
            }
        }

    }



    /**
     * Row delegate for AdminUserInfo items. Unlike initView, any unknown source falls back to the
     * white style here.
     */
    private fun getAdminUserBinder(): AdminUserItemDelegate {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            41162
        )
        if (result.isSupported) {
            return result.result as AdminUserItemDelegate
        }
        when(source){
            "from_toolbar"->return WhiteStyleAdminDelegate(presenter)
            "from_chat_room"->return DarkStyleAdminDelegate(presenter)
            else->return WhiteStyleAdminDelegate(presenter)
        }

    }

    /**
     * Appends the counts to the template text. For example, curCount 3 and totalCount 5 give the
     * template followed by "(3/5)".
     */
    @SuppressLint("SetTextI18n")
    override fun setAdminCount(curCount: Int, totalCount: Int) {
        if (PatchProxy.proxy(
                arrayOf(
                    java.lang.Integer.valueOf(
                        curCount
                    ), java.lang.Integer.valueOf(totalCount)
                ), this, changeQuickRedirect, false, 41154
            ).isSupported
        ) {
            return
        }
        tvAdminCount.text = SpannableStringBuilder(
            context.getString(
                R.string.garvinia_live_room_admin_manager_count_template
            )
        ).append("($curCount/$totalCount)")
    }

    /**
     * Called once after construction. The adapter and its delegates are set up here rather than in
     * init, and the first load is triggered at the end.
     */
    override fun start() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41160).isSupported) {
            return
        }
        val liveRoomViewModel: LiveRoomViewModel? =
            LiveRoomViewModel.getOrCreate()
        val permissionState = liveRoomViewModel?.permissionContext
            ?.value as RefinePermissionState?
        val shouldShowPermission = permissionState?.let { it.shouldRefinePermission.value as Boolean } ?: false

        // Shown when the presenter reports an empty list. It pairs the empty image with a headline
        // and a hint string.
        val emptyView = EmptyView(context).apply {
            val hintMsg = ScreenUtils2.getString(R.string.garvinia_hint_empty_admin_list_prompt)
            setEmptyConfig(
                EmptyView.EmptyConfig(
                    R.drawable.garvinia_live_room_manage_empty_image,
                    context.getString(R.string.garvinia_live_empty_manager_list_hint_new),
                    hintMsg
                )
            )

        }
        // Inflated without a parent. Tapping anywhere on it retries loadAdmins(), with
        // debounceClick guarding against repeated taps.
        val errorView =
            LayoutInflater.from(context).inflate(R.layout.liveuikit_layout_loading_error, null)
                .also { view ->
                    view.setOnClickListener(debounceClick {
                        if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 41149).isSupported) {
                            return@debounceClick
                        }
                        presenter.loadAdmins()
                    })
                }
        val loadingView = LoadingView(context)
        // The three state views have to be set on the builder before setBuilder, because
        // showEmpty, showError and showLoading switch between them.
        val builder = LoadingStatusView.Builder.create(context)
        builder.emptyView = emptyView
        builder.errorView = errorView
        builder.loadingView = loadingView
        loadingStatusView.setBuilder(builder)
        // The back button asks the panel handle to show the panel again.
        btnBack.setOnClickListener(debounceClick {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 41150).isSupported) {
                return@debounceClick
            }
            panelHandle.onShow()
        })
        // Records the privilege-setting click and then calls onHide() on the panel handle.
        tvPermission.setOnClickListener(debounceClick {
            if (PatchProxy.proxy(arrayOf(it), this, changeQuickRedirect, false, 41151).isSupported) {
                return@debounceClick
            }
            AdminTracker.trackPrivilegeSetClick()
            panelHandle.onHide()

        })
        ivPermissionFaq.setOnClickListener(PermissionFaqClickListener)

        // Each item class gets its own delegate. Any is paired with the divider adapter, and
        // AdminUserInfo uses the style-dependent binder.
        multiTypeAdapter.k(Any::class.java, SlimDividerAdapter())
        multiTypeAdapter.k(AdminPromptHeadlineData::class.java, AdminHeadlineDelegate())
        multiTypeAdapter.k(AdminUserInfo::class.java, getAdminUserBinder())
        multiTypeAdapter.k(NoMoreItem::class.java, NoMoreViewBinder())
        adminManagerList.layoutManager = LinearLayoutManager(adminManagerList.context)
        adminManagerList.adapter = multiTypeAdapter
        // Loads only after the adapter is attached, so results from the presenter have somewhere
        // to land.
        presenter.loadAdmins()
    }

    /**
     * super runs first, then the presenter is released, so release happens whenever the view
     * leaves the window, even without unbind().
     */
    override fun onDetachedFromWindow() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41166).isSupported) {
            return
        }
        super.onDetachedFromWindow()
        presenter.release()
    }

    /**
     * Unlike the error and loading states, this one leaves tvAdminCount as it is, so a count such
     * as "(0/5)" can stay visible above the empty view.
     */
    override fun setEmptyViewShow(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 41156).isSupported) {
            return
        }
        if (enable) {
            loadingStatusView.setVisibilityVisible()
            loadingStatusView.showEmpty()
            adminManagerList.setVisibilityGone()
        } else {
            loadingStatusView.reset()
            loadingStatusView.setVisibilityGone()
            adminManagerList.setVisibilityVisible()
        }
    }

    /**
     * Hides both the list and the count while the error view shows. Turning it off resets the
     * status view before hiding it and then shows both again.
     */
    override fun setErrorViewShow(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 41161).isSupported) {
            return
        }
        if (enable) {
            loadingStatusView.setVisibilityVisible()
            loadingStatusView.showError()
            adminManagerList.setVisibilityGone()
            tvAdminCount.setVisibilityGone()
        } else {
            loadingStatusView.reset()
            loadingStatusView.setVisibilityGone()
            adminManagerList.setVisibilityVisible()
            tvAdminCount.setVisibilityVisible()
        }
    }

    /**
     * Hands the items to the adapter and then forces a full rebind. No per-item change events are
     * sent.
     */
    override fun setList(items: d) {
        if (PatchProxy.proxy(arrayOf(items), this, changeQuickRedirect, false, 41157).isSupported) {
            return
        }
        multiTypeAdapter.l(items)
        multiTypeAdapter.notifyDataSetChanged()
    }

    /**
     * Same view toggling as the error state, except that the status view shows its loading view.
     */
    override fun setLoadingViewShow(enable: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>(if (enable) 1.toByte() else 0.toByte()), this, changeQuickRedirect, false, 41159).isSupported) {
            return
        }
        if (enable) {
            loadingStatusView.setVisibilityVisible()
            loadingStatusView.showLoading()
            adminManagerList.setVisibilityGone()
            tvAdminCount.setVisibilityGone()
        } else {
            loadingStatusView.reset()
            loadingStatusView.setVisibilityGone()
            adminManagerList.setVisibilityVisible()
            tvAdminCount.setVisibilityVisible()
        }
    }

    /**
     * Releases the presenter. onDetachedFromWindow also does this, so release can be called twice
     * for one view.
     */
    override fun unbind() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 41158).isSupported) {
            return
        }
        presenter.release()
    }
    /**
     * Palette used when source is "from_chat_room": dark text colours with black back and light
     * help icons.
     */
    private fun initDarkUI(){
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                41164
            ).isSupported
        ) {
            return
        }
        tvAdminCount
            .setTextColor(
                ScreenUtils2.getColor3(R.color.garvinia_color_80_161823))
        tvTitle.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_color_161823))
        ivBack.setImageResource(R.drawable.garvinia_icon_titlebar_back_black)
        ivPermissionFaq.setImageResource(R.drawable.garvinia_icon_prompt_help_light)
    }
    /**
     * Palette used when source is "from_toolbar": translucent white text with the room-manage back
     * icon and the FAQ help icon.
     */
    private fun initWhiteUI(){
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                41165
            ).isSupported
        ) {
            return
        }
        tvAdminCount
            .setTextColor(
                ScreenUtils2.getColor3(R.color.garvinia_commonui_white_50))

        tvTitle.setTextColor(ScreenUtils2.getColor3(R.color.garvinia_white_70))
        ivBack.setImageResource(R.drawable.garvinia_ic_live_room_manage_back)
        ivPermissionFaq.setImageResource(R.drawable.garvinia_icon_prompt_faq)

    }

}

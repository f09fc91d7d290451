/*
 * Bottom dialog that hosts an AdminManagerView, built for the current room of the
 * LiveRoomViewModel and filling the dialog's container. onCreate must load the room before it
 * builds the view, because the view takes mRoom in its constructor. The view is cast to
 * AdminPresenter, started when it is added and unbound on dismiss. The dialog passes itself to the
 * view as the listener: onShow closes this dialog, and onHide opens AdminManageDialog when the
 * network is available.
 */
package app.live.admin.prompt

import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.ss.android.common.util.NetworkUtils
import app.common.util.ScreenUtils2
import app.common.util.ToastUtils
import app.event3.scopedViewModel
import app.event3.findViewModel
import app.event3.share
import app.live.room.LiveRoomViewModel
import app.live.admin.AdminActionListener
import app.live.admin.AdminListViewModel
import app.live.admin.AdminPresenter
import app.live.roomadmin.permission.AdminManageDialog
import app.live.ui2.BaseBottomDialog

class AdminManageListDialog(context: Context) : BaseBottomDialog(context),
    AdminActionListener {
    /**
     * Set by initData during onCreate; reading it before then throws, because it is lateinit.
     */
    lateinit var mRoom: Room
    lateinit var liveRoomMangeView: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        // Must run before initLiveRoomManageView, which reads mRoom.
        initData()
        initLiveRoomManageView()

    }

    override fun getLayoutId(): Int = R.layout.garvinia_layout_admin_manage_list_dialog

    override fun onHide() {
        // Without a network connection, a toast is shown and AdminManageDialog is not opened.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            ToastUtils.showResToast(R.string.garvinia_core_network_unavailable)
            return
        }

        // AdminManageDialog opens only when a view model is returned.
        val lookupOrNull = LiveRoomViewModel.getOrCreate()
        lookupOrNull?.let {
            AdminManageDialog(context).show()
        }
    }

    override fun onShow() {
        dismiss()
    }

    override fun onDestroy() {
    }

    override fun dismiss() {
        // If dismiss runs before onCreate, the uninitialized lateinit view throws here.
        super.dismiss()
        (liveRoomMangeView as AdminPresenter).unbind()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val lookup = LiveRoomViewModel.getOrCreate()
        // Only an explicit false stops here; a null view model or a null isAnchor value still
        // falls through and shares the view model.
        if (lookup?.isAnchor?.value == false) {
            return
        }
        // Shares the first element of the scoped result under the AdminListViewModel class key.
        share(scopedViewModel { AdminListViewModel() }.first, AdminListViewModel::class)
    }

    private fun initData() {
        val roomViewModelOrNull = LiveRoomViewModel.getOrCreate()
        // The !! throws if no view model is available; the current room value is stored in the
        // non-null lateinit.
        mRoom = roomViewModelOrNull!!.currentRoom.value
    }

    private fun initLiveRoomManageView() {
        liveRoomMangeView = AdminManagerView(context, mRoom, this, "from_chat_room")
        liveRoomMangeView.background = ScreenUtils2.getDrawable2(R.drawable.garvinia_bg_white_radius8)
        val lp = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val adminManagerListDialog = findViewById<FrameLayout>(R.id.live_room_admin_manager_list_dialog)
        // The !! throws if the layout lacks the container id.
        adminManagerListDialog!!.addView(liveRoomMangeView, lp)
        (liveRoomMangeView as AdminPresenter).start()
    }
}

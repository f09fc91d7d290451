/*
 * Shows a bottom dialog that hosts a ChatRoomAdminPermissionView for the current live room and
 * closes it when the view reports back. onCreate builds the view with this dialog as its
 * AdminActionListener, then calls start() and dismiss() on it in that order. The view's back and
 * remove-admin actions call onShow or onDestroy here, and both close the dialog. Closing the
 * dialog also unbinds the view's subscriptions.
 */
package app.live.roomadmin.permission

import android.content.Context
import android.os.Bundle
import android.widget.FrameLayout
import com.bytedance.android.livesdk.R
import app.live.room.LiveRoomViewModel
import app.live.admin.AdminActionListener
import app.live.admin.AdminTracker
import app.live.ui2.BaseBottomDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room

class AdminManageDialog(context: Context) : BaseBottomDialog(context),
        AdminActionListener {
    lateinit var mRoom: Room
    lateinit var adminPermissionView: ChatRoomAdminPermissionView

    override fun getLayoutId(): Int {
        return R.layout.garvinia_layout_admin_manage_list_dialog
    }

    /**
     * adminPermissionView is lateinit, so calling this before onCreate has assigned it throws
     * UninitializedPropertyAccessException.
     */
    override fun dismiss() {
        super.dismiss()
        adminPermissionView.unbind()
    }

    /**
     * The view's back button calls this for the chat-room source, so it closes the dialog.
     */
    override fun onShow() {
        dismiss()
    }

    override fun onDestroy() {
        dismiss()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        mRoom = LiveRoomViewModel.getOrCreate()!!.currentRoom.value
        adminPermissionView = ChatRoomAdminPermissionView(context, mRoom, this)
        val viewGroup: FrameLayout = findViewById<FrameLayout>(R.id.live_room_admin_manager_list_dialog)!!
        // -1 is MATCH_PARENT, so the permission view fills the frame in both dimensions.
        val createNormalLayoutParams = FrameLayout.LayoutParams(-1, -1)
        viewGroup.addView(adminPermissionView, createNormalLayoutParams)
        // start() must come first because it registers the item binders and attaches the adapter.
        // The view's dismiss() then loads and builds the permission list.
        adminPermissionView.start()
        adminPermissionView.dismiss()
        AdminTracker.trackPrivilegeSetShow()
    }

    override fun onHide() {}
}

/*
 * A dialog fragment that shows a mystery man's profile card, either as a side panel or as a bottom
 * sheet. The public fields are read in onViewCreated, so they must be set before the view is
 * created. onCreate chooses the style and onActivityCreated sizes and places the window, both from
 * cancelableOutside. onCreateView inflates the layout and keeps it in rootView, which
 * onActivityCreated later pads. onViewCreated hands the data to UserProfileCardPresenter, and
 * onDismiss posts a NewLiveProfileDialogShowEvent with false. Each override first calls
 * PatchProxy.proxy with its own id and skips its body when that call reports isSupported.
 */
package live.mysterious.profile

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.ScreenUtils2
import app.common.util.dpToPxInt
import app.events.EventBus
import app.live.events.NewLiveProfileDialogShowEvent
import com.bytedance.android.live.network.response.ExtraResponse as ApiResponse2
import com.bytedance.android.live.base.model.user.UserProfileDataResp
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class MysteryManProfileDialog : CommonDialogFragment() {
    /**
     * Set in onCreateView. onActivityCreated pads this view's parent in panel mode.
     */
    @JvmField
    var rootView: View? = null
    @JvmField
    var dataCenter: DataCenter? = null
    @JvmField
    var room: Room? = null
    /**
     * Supplies the shown user (data.roomUser) and the details schema
     * (extra.mysteryDetailJumpSchema). If this field, its data or its roomUser is null,
     * onViewCreated binds nothing.
     */
    @JvmField
    var profileData: ApiResponse2<UserProfileDataResp, UserProfileDataResp.UserProfileExtra>? = null
    /**
     * Starts as an event built with defaultId, which is 0. It is passed on to the presenter for
     * report-strategy and management decisions.
     */
    @JvmField
    var userProfileEvent = UserProfileEvent(defaultId)

    /**
     * Set in init, so it is already in place before any lifecycle callback runs.
     */
    init {
        fullWidth = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 39584).isSupported) {
            super.onCreate(savedInstanceState)
            // The same cancelableOutside flag picks the window layout in onActivityCreated, so the
            // style and the layout always come from one branch.
            setStyle(1, if (cancelableOutside) R.style.garvinia_CommonBottomDialogFast else R.style.ttlivebase_garvinia_NewProfileRightDialog)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 39587).isSupported) {
            val dialog = getDialog()
            dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(true)
            dismissPending = true
            super.onActivityCreated(savedInstanceState)
            dialog.window?.let {
                if (!cancelableOutside) {
                    it.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
                    it.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                    // The window is 340dp plus 12dp wide. The 12dp right and bottom padding on the
                    // content's parent leaves 340dp for the card, inset 12dp from the right and
                    // bottom edges because of the RIGHT|BOTTOM gravity.
                    it.setLayout(340.dpToPxInt() + 12.dpToPxInt(), WindowManager.LayoutParams.MATCH_PARENT)
                    val rootView = (this.rootView?.parent as? ViewGroup)
                    rootView?.setPadding(0, 0, 12.dpToPxInt(), 12.dpToPxInt())
                    it.setGravity(Gravity.RIGHT or Gravity.BOTTOM)
                } else {
                    // Full screen height minus the status bar. For example, 2400px minus 80px
                    // gives a 2320px sheet anchored at the bottom.
                    val displayHeight: Int = ScreenUtils2.getSystemScreenHeight() - ScreenUtils2.getStatusBarHeight()
                    it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, displayHeight)
                    it.setGravity(Gravity.BOTTOM)
                }
                // A transparent window background means only the inflated layout is drawn.
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 39591)
        return if (result.isSupported) {
            // On this path rootView stays null, so onActivityCreated adds no padding in panel
            // mode.
            result.result as View?
        } else {
            rootView = inflater.inflate(R.layout.garvinia_dialog_mysterious_man_profile, container, false)
            rootView
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!PatchProxy.proxy(arrayOf<Any?>(dialog), this, changeQuickRedirect, false, 39588).isSupported) {
            super.onDismiss(dialog)
            // Posted after super.onDismiss, on every dismissal path, including the presenter's
            // calls to dismiss.
            EventBus.getInstance().post(NewLiveProfileDialogShowEvent(false))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (!PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 39589).isSupported) {
            super.onViewCreated(view, savedInstanceState)
            val userInfo = profileData?.data?.roomUser
            val mysteryDetailJumpSchema = profileData?.extra?.mysteryDetailJumpSchema
            if (userInfo != null) {
                // from is 3, so the presenter always hides the report button for anchors and
                // admins, and passes the event to the management dialog only when the strategy is
                // not report_user.
                UserProfileCardPresenter(view, this, dataCenter, room, cancelableOutside, userProfileEvent, userInfo, mysteryDetailJumpSchema, 3).render()
            }
        }
    }

    override fun onDestroyView() {
        if (!PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 39590).isSupported) {
            super.onDestroyView()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Always 0. It is used only as the id for the default UserProfileEvent.
         */
        @JvmStatic
        val defaultId: Long
            get() = 0

    }
}

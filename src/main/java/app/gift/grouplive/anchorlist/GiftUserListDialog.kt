/*
 * Presents a bottom-anchored dialog listing gift receivers and logs a show event when it opens.
 * Setup follows the fragment lifecycle: onCreate picks the style from withStatusBar, onCreateView
 * inflates the layout and finds the list, and onActivityCreated sizes the window, attaches the
 * adapter, copies the receiver list into users and reports. The inner adapter reads users by
 * position and binds each row through UserViewHolder, filling the avatar, a shortened name and,
 * for non-privileged viewers, honor and fans icons via two member extension functions. The
 * companion factory fills viewModel, dialogContext and onUserClick.
 */
package app.gift.grouplive.anchorlist

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.gift.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.common.utility.Logger
import com.bytedance.common.utility.UIUtils
import com.bytedance.common.utility.collection.CollectionUtils
import app.accessibility.widget.CommonDialogFragment
import app.common.image.ImageLoader
import app.common.util.ScreenUtils2
import app.core.ServiceLocator
import app.feature.pageselect.rules.RoomGiftViewModel
import app.gift.helper.getReceiverUser
import app.gift.helper.getReceiverUserList
import app.gift.message3.GiftReporter
import app.logging.LogUtils
import app.monitor.ErrorReporter
import app.profit.provider.CyvaLiaData
import live.privilege.chat.service.DialogManager
import java.lang.StringBuffer

/**
 * Shows a dialog with a list of room users.
 */
class GiftUserListDialog: CommonDialogFragment() {

    /**
     * Used to inflate every row in the adapter. Only createGiftUserListDialog sets it; while it
     * is unset (as in a dialog the system recreated) rows inflate with the list's own context.
     */
    lateinit var dialogContext: Context

    /**
     * Nullable: when null the report counts the receiver as "guest", anchorId falls back to 0, the
     * scene comes from state 0, and rows skip the honor and fans icons.
     */
    var viewModel: RoomGiftViewModel?= null

    private var userListView: RecyclerView? = null
    private var rootView: View? = null
    /**
     * The adapter reads this list directly, so after replacing it notifyDataSetChanged must
     * follow.
     */
    var users = emptyList<User>()
    private val adapter = UserAdapter()

    /**
     * Read in onCreate and again in onActivityCreated, so it has to be set before the dialog is
     * shown to take effect.
     */
    var withStatusBar = false
    /**
     * Defaults to a no-op; the factory replaces it.
     */
    var onUserClick: (User) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // setStyle only works before the dialog is built, which is why the style is chosen here
        // and not later.
        if (withStatusBar) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_gift_dialog_with_status_bar)
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.garvinia_gift_dialog)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        val dialog = requireDialog()
        // Window features are only accepted before content is set, so this request precedes the
        // super call.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)

        dialog.window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
            val width = ViewGroup.LayoutParams.MATCH_PARENT
            // 340dp converted to pixels, e.g. 1020 px at density 3; width fills the screen.
            val height = UIUtils.dip2Px(window.context, 340F).toInt()
            window.setLayout(width, height)
            if (withStatusBar) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // Reassigns the attributes so the window re-applies its layout parameters after
                // the flag change.
                window.attributes = window.attributes
            }
        }

        // userListView was set in onCreateView, which runs earlier, so it is normally non-null
        // here.
        userListView?.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        userListView?.adapter = adapter

        // Copies the current receiver list, so later changes to the source are not seen until
        // users is replaced again.
        users = getReceiverUserList().toList()
        LogUtils.info(
            "GiftReceiverViewModel",
            "receiverStateMachine.state currentList:$users, size = ${users.size}"
        )
        // Needed because the adapter was attached above while users still held the earlier list.
        adapter.notifyDataSetChanged()

        val curReceiver = getReceiverUser()
        // Compares the room owner with the selected receiver; a null viewModel or owner never
        // matches, giving "guest".
        val hostType = if (viewModel?.room?.owner?.id == curReceiver.id) "anchor" else "guest"
        val anchorId = viewModel?.currentUser?.id ?: 0L
        // Taken after loading so the reported count equals the number of rows shown.
        val candidateNum = users.size
        val sceneText = ServiceLocator.getService(IInteractService::class.java).changeMode2String(viewModel?.dataLinkState ?: 0)
        GiftReporter.logSendShow(anchorId, candidateNum, hostType, sceneText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?):
        View? {

        // attachToRoot is false; the fragment attaches the returned view itself.
        rootView = inflater.inflate(R.layout.garvinia_gift_user_list_widget, container, false)
        userListView = rootView?.findViewById(R.id.gift_user_list)

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class UserViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val avatarView: ImageView = itemView.findViewById(R.id.user_avatar)
        val nameView: TextView = itemView.findViewById(R.id.user_name)
        val honorView: ImageView = itemView.findViewById(R.id.honor)
        val fansIconView: ImageView = itemView.findViewById(R.id.fans_icon)
        val fansGroupNameView: TextView = itemView.findViewById(R.id.fans_group_name)

        /**
         * Set on every bind so the holder knows which user its row currently shows.
         */
        var user: User? = null

        // The dialog this holder belongs to
        val dialog: GiftUserListDialog
            get() = this@GiftUserListDialog

        /**
         * Icon and group name always change visibility together.
         */
        fun setFansVisibility(visibility: Int) {
            fansIconView.visibility = visibility
            fansGroupNameView.visibility = visibility
        }
    }

    inner class UserAdapter : RecyclerView.Adapter<UserViewHolder>() {

        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UserViewHolder {
            val holder = UserViewHolder(
                LayoutInflater
                    .from(if (this@GiftUserListDialog::dialogContext.isInitialized) dialogContext else parent.context)
                    .inflate(R.layout.garvinia_base_gift_receiver_view_holder, parent, false)
            )
            try {
                // With attachToRoot false a fresh itemView should have no parent; a parent is
                // logged and sent to ErrorReporter, and any exception from that check is swallowed
                // so the holder is still returned.
                if (holder.itemView.parent != null) {
                    val message = StringBuffer().append("onCreateViewHolder getParent() != null crash hook,")
                        .append(" holder ").append(holder.javaClass.name).append(" parent ")
                        .append(parent.javaClass.name).append(" viewType ").append(viewType).toString()
                    Logger.w("findViewHolderCrash", message)
                    ErrorReporter.report(message)
                } else {
                    Logger.w("findViewHolderCrash", "itemView parent is null")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return holder
        }

        override fun onBindViewHolder(holder: UserViewHolder, position: Int) {
            val user = users[position]
            holder.user = user

            // The fixed 40dp size is only used when ENABLE_BITMAP_CROP is on; otherwise the avatar
            // view's current width and height are passed.
            val avatarSize = ScreenUtils2.dpToPxInt(40F)
            if (user.avatarThumb != null) {
                val cropMode = LiveSettingKeys.ENABLE_BITMAP_CROP.value
                if (cropMode) {
                    ImageLoader.showModelSizedWithPlaceholder(
                        holder.avatarView,
                        user.avatarThumb, avatarSize, avatarSize, R.drawable.garvinia_ic_default_head_small
                    )
                } else {
                    ImageLoader.showModelSizedWithPlaceholder(
                        holder.avatarView,
                        user.avatarThumb, holder.avatarView.width, holder.avatarView.height, R.drawable.garvinia_ic_default_head_small
                    )
                }
            } else {
                if (LiveSettingKeys.ENABLE_BITMAP_CROP.value) {
                    ImageLoader.showResized(holder.avatarView, R.drawable.garvinia_ic_default_head_small, avatarSize, avatarSize)
                } else {
                    ImageLoader.showResource(holder.avatarView, R.drawable.garvinia_ic_default_head_small)
                }
            }

            var nickname: CharSequence? = user.remarkNameOrNickname
            // Names of 10 or more characters keep their first 10 plus "...", e.g. "abcdefghijkl"
            // becomes "abcdefghij..."; a 10-character name also gains the dots, and a null name
            // stays null.
            if ((nickname?.length ?: 0) >= 10) nickname = "${nickname?.subSequence(0, 10)}..."

            holder.nameView.text = nickname

            // Runs only when the flag is exactly false; a null viewModel or a privileged viewer
            // leaves both icon views untouched.
            if (viewModel?.isPrivilegedUser == false) {
                // 展示荣誉及粉丝团icon
                holder.showPrivilegeIcon(user)
                holder.showFansIcon(user)
            }
            // A new listener is created on every bind, tied to this holder and user.
            holder.itemView.setOnClickListener(ClickListenerAdapter(holder, user))
        }
    }
    /**
     * 展示用户荣誉等级icon
     */
    fun GiftUserListDialog.UserViewHolder.showPrivilegeIcon(user: User) {
        // Hides the honor view when there is no level icon or it has no URLs; otherwise starts the
        // load and shows the view at once, before the image arrives.
        val levelIcon = user.userHonor?.levelIcon
        if (levelIcon == null || CollectionUtils.isEmpty(levelIcon.urls)) {
            honorView.visibility = View.GONE
        } else {
            ImageLoader.showModelWithListener(
                honorView,
                levelIcon,
                HonorImageCallback(this)
            )
            honorView.visibility = View.VISIBLE
        }
    }

    /**
     * 展示用户粉丝勋章
     */
    fun GiftUserListDialog.UserViewHolder.showFansIcon(user: User) {
        if (user.cyvaLia == null) { // 用户没有加入粉丝团
            setFansVisibility(View.GONE)
        } else {
            var cyvaLiaData: CyvaLiaData? = null
            // If DialogManager or the built profile is null, cyvaLiaData stays null and the row
            // falls through to hiding the fans views.
            DialogManager.getInstance()?.buildProfile(user)?.let {
                cyvaLiaData = it.current
            }

            // cyvaLiaData is a local var written inside a lambda, so Kotlin cannot smart-cast it,
            // hence the !! after this null check.
            if (cyvaLiaData != null && cyvaLiaData!!.hasClubName()) {
                val fansIcon = cyvaLiaData!!.badge?.image
                // A badge is shown only when a club name exists and its image has at least one
                // URL.
                if (fansIcon == null || CollectionUtils.isEmpty(fansIcon.urls)) {
                    setFansVisibility(View.GONE)
                } else {
                    ImageLoader.showModelWithListener(
                        fansIconView,
                        fansIcon,
                        FansGroupImageCallback(this, cyvaLiaData!!)
                    )
                    setFansVisibility(View.VISIBLE)
                }
            } else {
                setFansVisibility(View.GONE)
            }
        }
    }

    companion object {
        /**
         * The receiver list of the gift panel: rows inflate with the given context, and a tapped
         * user goes to onUserClick.
         */
        @JvmStatic
        fun createGiftUserListDialog(viewModel: RoomGiftViewModel, context: Context, onUserClick: (User) -> Unit): GiftUserListDialog =
            GiftUserListDialog().also {
                // Without this factory dialogContext stays uninitialized and rows inflate with the
                // list's own context.
                it.viewModel = viewModel
                it.dialogContext = context
                it.onUserClick = onUserClick
            }
    }
}

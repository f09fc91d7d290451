/*
 * Shows a singing group's avatar, name and member count, with a join button whose text, enabled
 * state and tip icon follow the user's status in the group. createDialog stores the entry type and
 * state in the companion object, and the join request and the auto-join check both read them from
 * there. createContentView uses the shared KtvViewModel to observe the tips icon, request audience
 * settings and load group info. Once group info arrives, it stores the button and renders its
 * state. It may also trigger a join at once. Each join click calls joinKtvGroup, and the callback
 * re-renders the button through checkBtnState.
 */
package app.ktv.groupdialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import app.common.util.ImageRequestBuilder
import app.common.util.rx.RxTransformers
import app.common.util.rx.RxUtils
import app.ktv.challenge.view.AudienceSettingsConsumer
import app.ktv.model.GroupInfo
import app.ktv.music.stats.KtvLogger
import app.network.api.NetworkManager
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.ktvimpl.R
import com.bytedance.android.livesdk.ktvimpl.base.api.KtvRoomApi
import ktv.viewmodel.KtvViewModel
import org.json.JSONArray

class GroupJoinDialog : KtvBaseDialogFragment() {

    companion object {

        /**
         * These values are shared by every instance. Each createDialog call overwrites them, and a
         * dialog built directly sees the last stored values or the defaults 23 and 1.
         */
        private var entryType = 23
        private var entryState = 1

        fun createDialog(entryType: Int, entryState: Int): GroupJoinDialog {
            this.entryType = entryType
            this.entryState = entryState
            return GroupJoinDialog()
        }
    }

    private var groupInfo: GroupInfo? = null

    private var groupButton: TextView? = null

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        // When the view model is null, no tips icon, settings or group info are loaded, and the
        // inflated layout is returned unchanged.
        val viewModel = KtvViewModel.getInstance()?.ktvGroupViewModel?.value
        val view = inflater.inflate(
            R.layout.garvinia_ktv_group_join_dialog_fragment,
            container,
            false
        )

        // 加载 tips icon
        view.findViewById<View>(R.id.ktv_group_join_tips).apply {
            if (viewModel != null) {
                // The observer is tied to this fragment's lifecycle and receives the root view,
                // not the tips view.
                viewModel.sytaToStateLiveData?.observe(this@GroupJoinDialog, TipsIconObserver(view))
            }
        }

        // 拉取观众设置
        if (viewModel != null) {
            val jsonArray = JSONArray()
            val api = NetworkManager.getInstance().getService(KtvRoomApi::class.java)
            // The room id falls back to 0 when no room is set. The subscription is added to the
            // view model's disposables, so its lifetime follows the view model rather than the
            // dialog.
            val disposable = api.getAudienceSettings(jsonArray.toString(), viewModel.room?.id ?: 0L)
                .compose(RxTransformers.applySchedulers())
                .subscribe(AudienceSettingsConsumer<Any>(viewModel))
            RxUtils.addTo(disposable, viewModel.disposables)
        }



        // 拉取群信息
        if (viewModel != null) {
            viewModel.getGroupInfo({
                if (it != null) {
                    groupInfo=it
                    "in group status:${groupInfo?.userInGroupStatus}".logInfo(GroupJoinDialog::class.java)


                    // groupButton is only set here. Until group info arrives it stays null, and
                    // every groupButton?. call does nothing.
                    groupButton = view.findViewById<TextView>(R.id.ktv_group_dialog_access)?.apply {
                        visibility = View.VISIBLE
                    }


                    // Auto-join runs for entry type 24 when the user is still Clear, or for entry
                    // type 23 with state 0. For example, createDialog(23, 0) joins at once and
                    // shows Engaged before the join callback reports back. createDialog(23, 1)
                    // shows the status returned by the server.
                    if ((entryType == 24 &&
                                it.userInGroupStatus == GroupInfo.ApplyStatus.Clear.value) ||
                        (entryType == 23 && entryState == 0)
                    ) {
                        joinClickListener.onClick(groupButton)
                        groupButton?.checkBtnState(GroupInfo.ApplyStatus.Engaged.value)
                    } else {
                        groupButton?.checkBtnState(it.userInGroupStatus)
                    }

                    // init GroupInfo
                    view.findViewById<HSImageView>(R.id.ktv_group_avatar)?.apply {
                        ImageRequestBuilder.with(context).apply {
                            imageModel = it.avatar
                        }.build()?.into(this)
                    }
                    view.findViewById<TextView>(R.id.ktv_group_name)?.text = it.name
                    view.findViewById<TextView>(R.id.ktv_group_friend_count)?.text="${it.population}位歌友"
                }
            }, true)
        }

        return view
    }

    /**
     * The view model is looked up again on each click, so a null view model makes the click do
     * nothing. The clicked view is ignored, and the join callback's state is rendered on
     * groupButton.
     */
    private val joinClickListener: View.OnClickListener = View.OnClickListener {
        KtvViewModel.getInstance()?.ktvGroupViewModel?.value
            ?.joinKtvGroup(entryType, entryState) { state->
            groupButton?.checkBtnState(state)

        }
    }

    /**
     * Declared inside the fragment so it can reach contentView, groupButton and groupInfo. The
     * when expression's value becomes the text. The Clear branch attaches the click listener to
     * groupButton, not to the receiver.
     */
    @SuppressLint("SetTextI18n")
    fun TextView.checkBtnState(state: Int) {

        "checkBtnState:$state".logInfo(TextView::class.java)

        text = when (state) {
            GroupInfo.ApplyStatus.Clear.value -> {
                isEnabled = true
                groupButton?.setOnClickListener(joinClickListener)
                // Clear shows the online state and hides the in-group tip, while Applied and
                // Engaged do the reverse. An unknown state changes only the text, and leaves
                // visibility and isEnabled as they were.
                contentView?.findViewById<View>(R.id.ktv_group_online_state)?.visibility=View.VISIBLE
                contentView?.findViewById<ImageView>(R.id.ktv_group_in_tips)?.visibility=View.GONE

                // This event is sent each time Clear is rendered. The member count is 0 when
                // groupInfo is not loaded yet.
                KtvLogger.instance.reportLiveEvent(
                    "livesdk_ktv_friends_group_join_icon_show",
                    mapOf(
                        "user_type" to KtvLogger.instance.userType,
                        "member_cnt" to (groupInfo?.population ?: 0L).toString()
                    )
                )
                context.getString(R.string.garvinia_ktv_group_join)
            }
            GroupInfo.ApplyStatus.Applied.value -> {
                isEnabled = false
                contentView?.findViewById<View>(R.id.ktv_group_online_state)?.visibility=View.GONE
                contentView?.findViewById<ImageView>(R.id.ktv_group_in_tips)?.visibility=View.VISIBLE

                "已申请"
            }
            GroupInfo.ApplyStatus.Engaged.value -> {
                isEnabled = false
                contentView?.findViewById<View>(R.id.ktv_group_online_state)?.visibility=View.GONE
                contentView?.findViewById<ImageView>(R.id.ktv_group_in_tips)?.visibility=View.VISIBLE

                "已加入"
            }
            else -> {
                context.getString(R.string.garvinia_ktv_group_join)
            }
        }
    }

    class TipsIconObserver(private val view: View) : Observer<Int> {
        /**
         * Null values are ignored. Otherwise the tips ImageView is looked up again on every
         * change.
         */
        override fun onChanged(resId: Int?) {
            if (resId != null) {
                view.findViewById<ImageView>(R.id.ktv_group_in_tips).setImageResource(resId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set before the dialog is created, which is why this happens in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.garvinia_ktv_dialog_with_status_bar)
        setTitle("歌友群")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).apply {
        // The base view may be null, so the background is applied only when a view exists.
        this?.setBackgroundResource(R.drawable.garvinia_ktv_dialog_fragment_main_bg)
    }
}

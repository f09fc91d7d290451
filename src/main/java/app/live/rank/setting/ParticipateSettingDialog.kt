/*
 * Bottom dialog that lists the current room's ranks, with one switch per rank to join or leave it.
 * onCreate creates the disposable bag and the view model. onActivityCreated then sizes the window,
 * connects the ListView to the adapter, observes the view model's title, subtitle and rank list,
 * and calls loadData. StatusListConsumer writes the response into the view model, and the list
 * observer refreshes the adapter. Turning a switch on sends a ParticipateAction at once, while
 * turning it off first shows a confirmation dialog whose listeners share one ChoiceInvoker.
 */
package app.live.rank.setting

import android.annotation.SuppressLint
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.Switch
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.common.util.rx.addTo
import app.common.util.rx.RxUtils
import app.common.util.setLayoutHeight
import app.common.util.visibleOrGone
import app.network.api.NetworkManager
import app.ui.density.DensityUtils
import app.accessibility.widget.CommonDialogFragment
import g.a.a.a.anchorrank.RankSettingEntrance
import app.live.ui2.CommonDialog
import com.bytedance.android.live.liverankimpl.R
import com.bytedance.android.livesdk.rank.setting.participate.IParticipateSettingApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable

@SuppressLint("ValidFragment")
class ParticipateSettingDialog(
    private val rankContext: RankSettingEntrance
) : CommonDialogFragment() {
    internal lateinit var compositeDisposable: CompositeDisposable
    /**
     * Both ids are read from the current room when the dialog is constructed, and the cast throws
     * unless the room context already holds a Room.
     */
    internal val ownerUserId = (rankContext.roomContext.currentRoom.value as Room).ownerUserId
    internal val roomId = (rankContext.roomContext.currentRoom.value as Room).roomId
    internal val participateSettingApi = NetworkManager.getInstance().getService(
        IParticipateSettingApi::class.java
    )
    internal val analytics = RankTracker(rankContext)

    /**
     * getItem and getCount assume rankList already holds a value, because the non-null assertion
     * throws otherwise.
     */
    private val adapter: BaseAdapter by lazy {
        object : BaseAdapter() {
            /**
             * The inflater is created on first use from the application context, so the fragment
             * must be attached when the first row is built.
             */
            private val inflater = lazy {
                val context = context!!
                LayoutInflater.from(context.applicationContext)
            }

            override fun getItem(position: Int): RankItem {
                return viewModel.rankList.value!![position]
            }

            override fun getItemId(position: Int): Long {
                return position.toLong()
            }

            override fun getCount(): Int {
                return viewModel.rankList.value!!.size
            }

            override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
                // A recycled row brings its ViewHolder in its tag. A new row is inflated and
                // tagged here, so later reuse can skip the findViewById calls.
                val (view, vh) = convertView?.let {
                    it to it.tag as ViewHolder
                } ?: run {
                    val inflater = this.inflater.value
                    val viewTemp =
                        inflater.inflate(R.layout.garvinia_anchor_participate_rank_setting_item,
                            parent,
                            false)

                    val textLine1 = viewTemp.findViewById<TextView>(R.id.participate_rank_setting_item_text_line1)
                    val textLine2 = viewTemp.findViewById<TextView>(R.id.participate_rank_setting_item_text_line2)
                    val switchViewTemp = viewTemp.findViewById<Switch>(R.id.participate_rank_setting_item_switch)

                    val vhTemp = ViewHolder(
                        textLine1,
                        textLine2,
                        switchViewTemp
                    )

                    viewTemp.tag = vhTemp
                    viewTemp to vhTemp
                }

                val item = getItem(position)
                val textLine1 = vh.textLine1
                val textLine2 = vh.textLine2
                val switchView = vh.switch

                textLine1.text = getString(R.string.participate_rank_setting_item_line1).format(item.rankName)
                textLine2.text = item.description
                textLine2.visibleOrGone(!item.description.isBlank())

                // A recycled row still holds the listener of the item it showed before. That
                // listener must be removed before isChecked is set, or setting the state in code
                // would fire it against the wrong item.
                switchView.setOnCheckedChangeListener(null)
                // Normal and Rejoin show the switch on, and Exited shows it off but still usable.
                // Banned shows it off, disabled and at half opacity, so it cannot be toggled.
                when (item.status) {
                    RankStatus.Normal, RankStatus.Rejoin -> {
                        switchView.isChecked = true
                        switchView.isEnabled = true
                        switchView.alpha = 1f
                    }
                    RankStatus.Exited -> {
                        switchView.isChecked = false
                        switchView.isEnabled = true
                        switchView.alpha = 1f
                    }
                    RankStatus.Banned -> {
                        switchView.isChecked = false
                        switchView.isEnabled = false
                        switchView.alpha = 0.5f
                    }
                }
                // For a switch turned on, expectedStatus is Normal and revertPoint is Exited, and
                // the reverse holds when it is turned off. revertPoint goes to StatusUpdateAction,
                // which both ParticipateAction and the exit choice's onFalse branch receive.
                switchView.setOnCheckedChangeListener { _, isChecked ->
                    // 开关对应的状态
                    val expectedStatus = if (isChecked) RankStatus.Normal else RankStatus.Exited
                    // 相反的状态
                    val revertPoint = if (!isChecked) RankStatus.Normal else RankStatus.Exited

                    val statusUpdate = StatusUpdateAction(
                        this@ParticipateSettingDialog,
                        item,
                        revertPoint
                    )

                    val participate = ParticipateAction(
                        this@ParticipateSettingDialog,
                        item,
                        expectedStatus,
                        isChecked,
                        statusUpdate
                    )

                    // Turning a switch on is tracked with isOff false and sent at once. Turning it
                    // off is tracked with isOff true, and the request waits for the user's answer
                    // in the exit dialog.
                    if (isChecked) {
                        analytics.trackBannerChoice(
                            item = item,
                            isOff = false
                        )
                        participate()
                    } else {
                        analytics.trackBannerChoice(
                            item = item,
                            isOff = true
                        )
                        val choice = ChoiceInvoker(
                            onTrue = { participate() },
                            onFalse = statusUpdate
                        )
                        showExitParticipateDialog(item, choice)
                    }
                }

                return view
            }
        }
    }

    lateinit var viewModel: RankViewModel
    /**
     * Maps a view id to the view found for it. It is created lazily and cleared in onDestroyView.
     */
    private var viewCache: MutableMap<Int, View?>? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Without a context the dialog cannot be laid out, so it dismisses itself and skips all
        // setup.
        val context = getContext() ?: run {
            dismiss()
            return
        }
        setBackPressProcessor(PermissiveCallback())
        val window = dialog?.window
        // The window fills the screen with a transparent background, and the visible sheet height
        // comes from the container's fixed 484dp. For example, at density 2.0 that is 968 pixels.
        window?.apply {
            setGravity(Gravity.BOTTOM)
            setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(0))
        }
        // The casts require the view hierarchy to exist. findCachedView returns null without a
        // view, and casting null to LinearLayout throws.
        val rootView = findCachedView(R.id.participate_setting_container) as LinearLayout
        rootView.setLayoutHeight(DensityUtils.dpToPx(context, 484f).toInt())
        val list = findCachedView(R.id.participate_setting_switch_list) as ListView
        // Rows are not clickable as a whole, so the only interaction is each row's switch.
        list.divider = null
        list.setClickable(false)
        list.onItemClickListener = null
        list.adapter = adapter

        // observeForever registers without a lifecycle owner, and each observer ignores null
        // values.
        viewModel.title.observeForever {
            it?.let {
                val textView = findCachedView(R.id.participate_setting_title) as TextView
                textView.text = it
            }
        }
        viewModel.subtitle.observeForever {
            it?.let {
                val textView = findCachedView(R.id.participate_setting_subtitle) as TextView
                textView.text = it
            }
        }
        // Any new list makes the adapter reread rankList.value for its count and rows.
        viewModel.rankList.observeForever {
            it?.let {
                adapter.notifyDataSetChanged()
            }
        }

        analytics.trackParticipateSettingDialogShow()

        // Data is requested only after the observers are registered, so the response reaches the
        // UI through them.
        loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(1, R.style.garvinia_common_bottom_dialog)
        // The bag must exist before loadData adds to it, and onDestroy disposes it, which ends a
        // request still running.
        compositeDisposable = CompositeDisposable()
        viewModel = ViewModelProviders.of(this)
            .get(RankViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.garvinia_anchor_participate_rank_setting_dialog, container, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so the cache is emptied. A new view is
        // then looked up again.
        viewCache?.clear()
    }

    /**
     * Both buttons and the cancel listener get the same ChoiceInvoker and item, so each way of
     * leaving the dialog reports through one object. The exit popup is tracked after show is
     * called.
     */
    private fun showExitParticipateDialog(item: RankItem, onResult: ChoiceInvoker) {
        val builder = CommonDialog.Builder(context, 0)
        builder.params.type = 4
        builder.params.title = getString(R.string.participate_rank_exit_dialog_title).format(item.rankName)
        builder.params.message = getString(R.string.participate_rank_exit_dialog_message).format(item.rankName)
        val dialogBuilder = builder
            .setButtonParams(0, "退出排名", ConfirmQuitListener(this, onResult, item))
            .setButtonParams(1, "取消", NegativeClickListener(this, onResult, item))
        dialogBuilder.params.cancelListener = CancelListener(this, onResult, item)
        dialogBuilder.show()
        analytics.trackExitPopupShow(item)
    }

    /**
     * The room and owner ids are read again from the current room here, instead of using the
     * fields set at construction. Success goes to StatusListConsumer and failure to ErrorConsumer.
     * The subscription is added to the bag so that onDestroy disposes it.
     */
    private fun loadData() {
        val ownerUserId = (rankContext.roomContext.currentRoom.value as Room).ownerUserId
        val roomId = (rankContext.roomContext.currentRoom.value as Room).roomId
        val disposable = RxUtils.applySchedulers(participateSettingApi.getStatusList(roomId, ownerUserId))
            .subscribe(StatusListConsumer(this), ErrorConsumer(this))
        disposable.addTo(compositeDisposable)
    }

    /**
     * Kotlin's getOrPut also recomputes keys that map to null. If there is no view, the inner
     * return leaves the function with null and stores nothing, so a later call with a view still
     * looks the id up.
     */
    private fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = mutableMapOf()
        }
        return viewCache!!.getOrPut(id) {
            val root = view ?: return null
            root.findViewById<View>(id)
        }
    }

    /**
     * Kept in each row's tag so recycled rows reuse their child views.
     */
    data class ViewHolder(
        val textLine1: TextView,
        val textLine2: TextView,
        val switch: Switch,
    )

}

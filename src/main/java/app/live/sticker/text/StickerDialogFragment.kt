/*
 * Hosts a two-page sticker picker dialog whose pages read their data back through this fragment.
 * show builds the fragment, stores the decorations and data center in fields, records the room
 * orientation under "data_is_portrait" in the arguments and shows it. onCreate reads that flag to
 * choose the dialog style and outside-tap behaviour, then subscribes to events. onActivityCreated
 * sizes and places the window and connects the view pager to the tabs. The dialog closes on any
 * ItemHolder event, which a page posts when a sticker without tags is tapped, or on a RoomResult
 * with code 7 while it is showing.
 */
package app.live.sticker.text

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import app.accessibility.widget.CommonDialogFragment
import app.common.util.isPortrait
import app.common.util.rx.AutoDisposeHelper
import app.events.EventBus
import app.live.chatroom.proto.DecorationInfo
import app.live.events.ItemHolder
import app.live.events.RoomResult
import app.live.ui2.LiveBottomSheetDialog
import com.bytedance.android.livesdk.R
import com.bytedance.ies.sdk.widgets.DataCenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.ttlive_dialog_room_decoration_list_vcd.*

internal class StickerDialogFragment : CommonDialogFragment() {

    // The pager adapter reads this when it creates each page; show replaces a null input with an
    // empty DecorationInfo, so pages never receive null here.
    var decorations: DecorationInfo = DecorationInfo()

    // Holds only the RoomResult subscription; the ItemHolder subscription is instead bound to this
    // fragment's lifecycle through AutoDisposeHelper.
    private val disposables = CompositeDisposable()
    // Passed to every page and on to the setup fragments; when null, show records the orientation
    // as portrait.
    var dataCenter: DataCenter? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // The window feature must be requested before the dialog gets its content, so both calls
        // come before super, which attaches the content view.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)

        dialog!!.window?.run {
            // cancelableOutside was set from the orientation flag in onCreate: portrait docks the
            // dialog at the bottom, landscape at the end edge.
            setGravity(if (cancelableOutside) Gravity.BOTTOM else Gravity.END)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        // The synthetic view lookups used here only work once onCreateView has inflated the
        // layout.
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Missing arguments or a missing key both count as portrait, matching the default in show.
        val isPortrait: Boolean = arguments?.getBoolean("data_is_portrait", true) ?: true
        cancelableOutside = isPortrait
        setStyle(STYLE_NO_TITLE, when {
            isPortrait -> R.style.garvinia_decorate_dialog
            else -> R.style.garvinia_decorate_dialog_land
        })
        setBackPressProcessor(StickerListener())

        // Delivery is moved to the main thread because dismiss changes the UI.
        EventBus.getInstance().observe(ItemHolder::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bind(this))
                .subscribe { dismiss() }

        // No observeOn here, so the callback runs on the posting thread, and dismiss is only
        // called while the dialog is showing.
        disposables.add(EventBus.getInstance().observe(RoomResult::class.java)
                .subscribe { event ->
                    if (event.code == 7 && isShowingDialog()) dismiss()
                })
    }

    private fun setupViews() {
        // The child fragment manager makes the pages belong to this dialog rather than the
        // activity.
        stickerViewPager.adapter = StickerPagerAdapter(this, childFragmentManager)
        stickerViewPager.addOnPageChangeListener(PageChangeListener(this))
        stickerTabLayout.setupWithViewPager(stickerViewPager)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.garvinia_dialog_room_decoration_list_vcd, container, false)

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    companion object {
        /**
         * Opens the sticker picker over the room (AnchorStickerWrapperWidget's decoration button):
         * the pages list [decorations]; [args] (the compose title/content of a placed appointment
         * sticker) reach the pages and their setup fragment, with the room's orientation.
         */
        fun show(fragmentManager: FragmentManager, dataCenter: DataCenter?, decorations: DecorationInfo?, args: Bundle = Bundle()): StickerDialogFragment =
                StickerDialogFragment().apply {
                    this.decorations = decorations ?: DecorationInfo()
                    this.dataCenter = dataCenter
                    // The flag is written into the caller's bundle, which then becomes the
                    // arguments; the pages and setup fragments copy these arguments.
                    args.putBoolean("data_is_portrait", dataCenter?.let { isPortrait(it) } ?: true)
                    arguments = args
                    show(fragmentManager, "StickerDialogFragment")
                }
    }

    // Asks for full expansion and returns false for every state change.
    private class StickerListener : LiveBottomSheetDialog.SlideCallback {

        override fun shouldFullyExpand(): Boolean = true

        override fun onStateChanged(newState: Int): Boolean = false
    }
}

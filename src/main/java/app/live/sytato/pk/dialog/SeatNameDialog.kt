/*
 * Lets the user edit a seat's display name in a live room's link session, previewing the typed
 * name on a seat badge before submitting it. onCreate chooses one of two layouts from
 * KtvLinkHelper.isSceneTypeFive() and fills in the seat number and the starting name. It then
 * wires the text watcher, the Enter key and the submit button to submitName. submitName marks the
 * seat in the LinkUserInfoCenter apply list with verifyStatus 1, logs a submit event and sends
 * setPositionAttribute; on success it toasts, dismisses and logs a success event. The request's
 * subscription is kept in a CompositeDisposable that onDetachedFromWindow disposes, and that
 * method also hides the keyboard.
 */
package app.live.sytato.pk.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import app.common.util.ErrorToaster
import app.common.util.KeyboardUtils2
import app.common.util.ScreenUtils2
import app.ui.util.SimpleTextWatcher
import app.common.util.ToastUtils
import app.common.util.ViewLayoutUtils
import app.common.util.dpToPxInt
import app.common.util.setVisibilityGone
import app.common.util.setVisibilityVisible
import app.common.util.rx.RxTransformers
import app.common.image.ImageLoader
import app.core.ServiceManager
import app.network.api.NetworkManager
import app.live.stats.EventTracker
import app.live.ui2.BaseBottomDialog
import app.live.ktv.linkutil.KtvLinkHelper
import app.sytato.model.SeatState
import app.sytato.queue.LinkUserInfoCenter
import app.link.event.LinkLogger
import live.search.params.EventParams
import live.util2.LiveUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.renberex.R
import com.bytedance.android.live.renberex.api.IInteractService
import com.bytedance.android.livesdk.chatroom.roommanage.permission.LinkApi
import com.bytedance.android.livesdkapi.depend.model.live.Room
import io.reactivex.disposables.CompositeDisposable

/**
 * seatIndex is a var because the new layout resets a negative index to 0 in onCreate, and that
 * changed value is what submitName later sends to the server and logs.
 */
class SeatNameDialog(
    context: Context,
    private var seatIndex: Int,
    private val room: Room?,
    private val initialName: String? = "",
    private val isGuest: Boolean = false,
    private val isFirstEdit: Boolean = false
) : BaseBottomDialog(context) {

    /**
     * Disposed in onDetachedFromWindow; in RxJava, a disposable added after that point is disposed
     * at once.
     */
    private val disposables = CompositeDisposable()
    /**
     * Read once when the dialog is built; it picks the onCreate branch and which preview label
     * follows the typed text.
     */
    private val isNewLayout = KtvLinkHelper.isSceneTypeFive()

    override fun getLayoutId(): Int = R.layout.garvinia_dialog_input_position_name

    /**
     * A full-size transparent window at the bottom with ADJUST_RESIZE lets the content shrink
     * above the soft keyboard; clearing FLAG_FULLSCREEN is needed because resize does not apply to
     * fullscreen windows.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        window?.let {
            it.decorView.setPadding(0, 0, 0, 0)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
            it.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // One rounded drawable serves as the name label background in either layout, and only its
        // colour differs per branch.
        val bg = GradientDrawable()
        bg.cornerRadius = 2.dpToPxInt().toFloat()
        var dra: GradientDrawable? = null
        if (isNewLayout) {
            //设置编辑按钮
            dra = GradientDrawable()
            dra.setColor(ScreenUtils2.getColor3(R.color.white))
            dra.cornerRadius = 30.dpToPxInt().toFloat()
            (findViewById<View>(R.id.view_num_bg)!!).background = dra
            bg.setColor(Color.parseColor("#6CACD9"))
            (findViewById<TextView>(R.id.tv_name)!!).background = bg

            // 设置位置
            if (seatIndex < 0) {
                // Clamps to 0 before display, so the badge is one-based: index 2 shows "03".
                seatIndex = 0
            }
            (findViewById<TextView>(R.id.tv_num)!!).text = "0${seatIndex + 1}"

            // 设置背景图
            val bgImage: HSImageView = findViewById<HSImageView>(R.id.img_name_bg)!!
            ImageLoader.showUrl(
                bgImage,
                "https://images.example/obj/live-android/garvinia_edit_position_name_bg.png"
            )
            ViewLayoutUtils.setCornerRadius(bgImage, 2.dpToPxInt())
        } else {
            (findViewById<View>(R.id.fl_audio) as FrameLayout).setVisibilityGone()
            (findViewById<View>(R.id.fl_video) as FrameLayout).setVisibilityVisible()
            // The video-layout badge appends the raw index unless the scene is type twelve, where
            // it adds one: seatIndex 3 shows "03" or "04".
            bg.setColor(Color.parseColor("#8A99E5"))
            (findViewById<View>(R.id.tv_name_video) as TextView).background = bg
            (findViewById<TextView>(R.id.tv_num_video)!!).text  =
                if (!KtvLinkHelper.isSceneTypeTwelve()) LiveUtils.newBuilderWith("0").append(seatIndex).toString() else LiveUtils.newBuilderWith("0").append(seatIndex + 1).toString()
            ViewLayoutUtils.setCornerRadius(findViewById<View>(R.id.view_num_bg_video)!!, 4.dpToPxInt())
        }
        // A null initialName leaves the field empty and the button background unset until the
        // first edit; otherwise the cursor goes to the end of the text.
        if (initialName != null) {
            findViewById<EditText>(R.id.edt_name)!!.setText(initialName)
            findViewById<EditText>(R.id.edt_name)!!.setSelection(initialName.length)
            if (initialName.isNotEmpty()) {
                // Red when there is text and grey when empty, matching the rule the text watcher
                // applies on every edit.
                findViewById<TextView>(R.id.btn_submit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                if (isNewLayout) {
                    (findViewById<TextView>(R.id.tv_name)!!).text = findViewById<EditText>(R.id.edt_name)!!.text?.toString()
                } else {
                    (findViewById<TextView>(R.id.tv_name_video)!!).text = findViewById<EditText>(R.id.edt_name)!!.text?.toString()
                }
            } else {
                findViewById<TextView>(R.id.btn_submit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
            }
        }

        // Rebuilds the filter array from its first existing entry plus SingleLineFilter, so any
        // filters after the first are dropped.
        findViewById<EditText>(R.id.edt_name)!!.filters = arrayOf(
            (findViewById<EditText>(R.id.edt_name)!!).filters[0],
            SingleLineFilter
        )

        (findViewById<EditText>(R.id.edt_name)!!).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) {
                submitName()
            }
            false
        }

        (findViewById<EditText>(R.id.edt_name)!!).addTextChangedListener(object : SimpleTextWatcher() {
            // Each edit restyles the button and mirrors the current text onto the preview label of
            // the active layout.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if ((findViewById<EditText>(R.id.edt_name)!!).text?.isNotEmpty() == true) {
                    findViewById<TextView>(R.id.btn_submit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_red_btn)
                } else {
                    findViewById<TextView>(R.id.btn_submit)!!.setBackgroundResource(R.drawable.garvinia_bg_live_grey_btn)
                }
                if (isNewLayout) {
                    (findViewById<TextView>(R.id.tv_name)!!).text = findViewById<EditText>(R.id.edt_name)!!.text?.toString()
                } else {
                    (findViewById<TextView>(R.id.tv_name_video)!!).text = findViewById<EditText>(R.id.edt_name)!!.text?.toString()
                }
            }
        })

        findViewById<TextView>(R.id.btn_submit)!!.setOnClickListener { submitName() }

        // Show keyboard
        KeyboardUtils2.showKeyboard((findViewById<EditText>(R.id.edt_name)))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels a pending request, so its callbacks cannot toast or dismiss after the dialog is
        // gone.
        disposables.dispose()
        KeyboardUtils2.hideKeyboard((findViewById<EditText>(R.id.edt_name)))
    }

    /**
     * Returns silently when the name is null or empty or there is no room. Otherwise it updates
     * local seat state, logs, then sends the request, in that order.
     */
    private fun submitName() {
        val name = (findViewById<EditText>(R.id.edt_name)!!).text?.toString()
        if (name.isNullOrEmpty() || room == null) return

        val v = ServiceManager.getService(IInteractService::class.java) as IInteractService
        val userCenter = v.linkUserInfoCenter as LinkUserInfoCenter?
        if (userCenter != null) {
            // Uses a local clamp so a negative index maps to seat 0 in the apply list.
            var seat = seatIndex
            if (seat < 0) {
                seat = 0
            }
            val seatStates = userCenter.applyList
            // Reuses the SeatState at this position or appends a new one; both paths set
            // verifyStatus to 1 before the list is written back with setApplyList.
            var position = seatStates.find { s -> s.position == seat }
            if (position == null) {
                position = SeatState()
                position.verifyStatus = 1
                position.position = seat
                seatStates.add(position)
            } else {
                position.verifyStatus = 1
            }
            userCenter.setApplyList(seatStates)
        }

        // Captured once so the submit and success events report the same seat number.
        val currentSeat = seatIndex

        // 埋点：提交麦位名称
        val param = LiveUtils.singletonMap(name, "seatName") as HashMap<String, String>
        // Adds the scene type to the event parameters, and boolean flags are encoded as "1" or
        // "0".
        LinkLogger.putSceneFunctionType(param, KtvLinkHelper.getCurrentScene())
        param["seat_name"] = name
        param["seat_num"] = "$currentSeat"
        param["is_guest"] = if (isGuest) "1" else "0"
        param["is_first_edit"] = if (isFirstEdit) "1" else "0"
        EventTracker.getInstance()
            .sendLog(
                "livesdk_anchor_audience_connection_seat_name_submit",
                param,
                Room::class.java,
                EventParams::class.java,
            )

        // Sends seatIndex, not the clamped local seat, with the room id and name; applySchedulers
        // sets the threads used for the call and its callbacks.
        val disposable = NetworkManager.getInstance().getService(LinkApi::class.java)
            .setPositionAttribute(room.id, seatIndex, name)
            .compose(RxTransformers.applySchedulers())
            .subscribe(
                {
                    // The success path toasts and closes the dialog, then logs a success event
                    // whose parameters mirror the submit event.
                    ToastUtils.showResToast(R.string.garvinia_live_edit_sytato_submit_success)
                    dismiss()
                    
                    // 埋点：设置麦位名称成功
                    val param = LiveUtils.singletonMap(name, "seatName") as HashMap<String, String>
                    LinkLogger.putSceneFunctionType(param, KtvLinkHelper.getCurrentScene())
                    param["seat_name"] = name
                    param["seat_num"] = "$currentSeat"
                    param["is_guest"] = if (isGuest) "1" else "0"
                    param["is_first_edit"] = if (isFirstEdit) "1" else "0"
                    EventTracker.getInstance()
                        .sendLog(
                            "livesdk_anchor_audience_connection_seat_name_submit_success",
                            param,
                            Room::class.java,
                            EventParams::class.java,
                        )
                },
                { throwable -> ErrorToaster.showError(context, throwable) }
            )
        // Tracking the subscription ties its lifetime to the dialog's window.
        disposables.add(disposable)
    }

    // 过滤器，不允许单行输入换行符
    // 单行输入过滤器
    private object SingleLineFilter : InputFilter {
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            // Any non-null return replaces the inserted text, so a paste of "a\nb" becomes "ab",
            // and a null source yields an empty string.
            return source?.toString()?.replace("\n", "") ?: ""
        }
    }
}

/*
 * A bottom-sheet DialogFragment that previews a screenshot file and offers a row of actions under
 * it: chat share, a second share target, a clip download and a report entry, each shown only when
 * its conditions hold. newInstance stores the file path and DataCenter, which onViewCreated and
 * the click listeners read later. onViewCreated builds the entries, spreads them evenly across the
 * width, logs the panel show and starts a 10-second timer that dismisses the panel; onDismiss
 * stops that timer and removes the fragment. Each override first asks the Robust PatchProxy
 * whether a redirect handles the call, and skips its own body when isSupported is true.
 */
package app.live.ui2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.logging.LogUtils
import app.common.util.room
import app.accessibility.widget.CommonDialogFragment
import app.live.stats.EventTracker
import live.search.params.EventParams
import app.ui.util.ScreenUtil
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit
import app.live.recordpreview.PackageUtils

class ScreenShotShareDialog : CommonDialogFragment() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Creates the panel with a local screenshot path and the room's DataCenter. The fields are
         * assigned directly rather than through fragment arguments, so a panel re-created by the
         * system comes back with an empty url and a null dataCenter, and onCreateView dismisses
         * such a restored panel.
         */
        @JvmStatic
        fun newInstance(url: String, dataCenter: DataCenter?): ScreenShotShareDialog {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(url, dataCenter),
                null,
                changeQuickRedirect,
                true,
                87768
            )
            if (result.isSupported) {
                return result.result as ScreenShotShareDialog
            }
            val companionResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(url, dataCenter),
                this,
                changeQuickRedirect,
                false,
                87745
            )
            if (companionResult.isSupported) {
                return companionResult.result as ScreenShotShareDialog
            }
            val dialog = ScreenShotShareDialog()
            dialog.url = url
            dialog.dataCenter = dataCenter
            return dialog
        }

        /**
         * Static entry point for the click listeners: it adds request_page to the caller's map
         * through the dialog's putRequestPageInternal and returns that same map.
         */
        @JvmStatic
        fun putRequestPage(
            dialog: ScreenShotShareDialog,
            map: HashMap<String, String>
        ): HashMap<String, String> {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(dialog, map),
                null,
                changeQuickRedirect,
                true,
                87771
            )
            return if (result.isSupported) result.result as HashMap<String, String> else dialog.putRequestPageInternal(
                map
            )
        }
    }

    /**
     * Local file path of the screenshot, not a URI; it stays empty until newInstance sets it.
     */
    var url: String = ""

    /**
     * Lets each entry builder return null for a hidden action, so items holds only the entries to
     * show.
     */
    private fun addIfNotNull(list: MutableList<View>, view: View?) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(list, view),
                this,
                changeQuickRedirect,
                false,
                87756
            ).isSupported
        ) {
            if (view != null) {
                list.add(view)
            }
        }
    }

    /**
     * Called by the action listeners after they handle a tap. It only dismisses, which runs
     * onDismiss and removes the fragment.
     */
    fun reload() {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87761
            ).isSupported
        ) {
            dismiss()
        }
    }

    /**
     * Mutates and returns the given map. With no argument, a fresh map is created, which is how
     * the show events get a map holding only request_page.
     */
    fun putRequestPageInternal(map: HashMap<String, String> = HashMap()): HashMap<String, String> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(map),
            this,
            changeQuickRedirect,
            false,
            87751
        )
        if (result.isSupported) {
            return result.result as HashMap<String, String>
        }
        map["request_page"] = "live_screenshot"
        return map
    }

    /**
     * Room data source. When it is null, the record and report entries are omitted, and the chat
     * entry does nothing on tap.
     */
    var dataCenter: DataCenter? = null

    /**
     * Handle of the auto-dismiss timer, started in onViewCreated and disposed in onDismiss.
     */
    private var disposable: Disposable? = null

    private fun createItemView(): View {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            87762
        )
        if (result.isSupported) {
            return result.result as View
        }
        return LayoutInflater.from(context)
            .inflate(R.layout.garvinia_screen_shot_dialog_item, null)
    }

    private fun bindItem(view: View, imgResId: Int, text: String) {
        var icon: ImageView? = null
        if (PatchProxy.proxy(
                arrayOf<Any>(view, imgResId, text),
                this,
                changeQuickRedirect,
                false,
                87769
            ).isSupported
        ) {
            return
        }
        icon = view.findViewById(R.id.screen_shot_item_img)
        icon?.setBackgroundResource(imgResId)
        val textTextView = view.findViewById<TextView>(R.id.screen_shot_item_title)
        textTextView?.text = text
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                87766
            ).isSupported
        ) {
            return
        }
        // Window features must be requested before content is set, and DialogFragment sets the
        // content inside super.onActivityCreated, so these calls come first.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog!!.setCanceledOnTouchOutside(true)
        super.onActivityCreated(savedInstanceState)
        val window: Window? = dialog!!.window
        if (window != null) {
            // Anchors the panel to the bottom at full width with wrapped height, over a
            // transparent window background so the layout's own background shows.
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.also {
                it.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                87753
            ).isSupported
        ) {
            return
        }
        super.onCreate(savedInstanceState)
        // Applies the title-less bottom-dialog theme; it takes effect because the dialog itself is
        // created after onCreate.
        setStyle(
            STYLE_NO_TITLE,
            R.style.garvinia_common_bottom_dialog
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(
                inflater,
                container,
                savedInstanceState
            ),
            this,
            changeQuickRedirect,
            false,
            87759
        )
        if (result.isSupported) {
            return result.result as View?
        }
        if (savedInstanceState != null) {
            // a restored panel is not shown again
            dismiss()
        }
        return inflater.inflate(R.layout.garvinia_screen_shot_dialog_alert, container, false)
    }

    override fun onDismiss(dialog: DialogInterface) {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(dialog),
                this,
                changeQuickRedirect,
                false,
                87767
            ).isSupported
        ) {
            // Stops the pending timer so it cannot dismiss the panel again after this dismissal.
            disposable?.dispose()
            super.onDismiss(dialog)
            try {
                // Removes the fragment explicitly once it is dismissed, and returns when no
                // FragmentManager is attached. commit() throws IllegalStateException once state
                // has been saved; that exception is logged rather than rethrown.
                val manager = if (fragmentManager != null) fragmentManager else return
                val transaction = manager!!.beginTransaction()
                transaction.remove(this)
                transaction.commit()
            } catch (e: IllegalStateException) {
                LogUtils.errorThrowable("ScreenShotShareDialog", e)
            } catch (e: Exception) {
                LogUtils.errorThrowable("ScreenShotShareDialog", e)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(
                    view,
                    savedInstanceState
                ),
                this,
                changeQuickRedirect,
                false,
                87758
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        val file = File(url)
        requireView().findViewById<HSImageView>(R.id.screen_shot_img)
            .setImageURI(Uri.fromFile(file).toString())
        val barContainer = requireView().findViewById<LinearLayout>(R.id.screen_shot_grid)
        if (barContainer != null) {
            // Clears any views already in the row so entries are not added twice.
            barContainer.removeAllViews()
            val items = ArrayList<View>()
            val chatResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87763
            )
            var chatShareItem: View? = null
            if (chatResult.isSupported) {
                chatShareItem = chatResult.result as View?
            } else {
                chatShareItem = createItemView()
                // The chat entry is always added unless a redirect replaces it;
                // ChatMergeShareListener checks for a room on tap.
                bindItem(chatShareItem, R.drawable.garvinia_ic_share_friends, "私信好友")
                chatShareItem.setOnClickListener(ChatMergeShareListener(this))
            }
            addIfNotNull(items, chatShareItem)
            val wechatResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87764
            )
            var wechatShareItem: View? = null
            if (wechatResult.isSupported) {
                wechatShareItem = wechatResult.result as View?
            } else if (PackageUtils.isPackageInstalled(context, "com.tencent.mm")) {
                wechatShareItem = createItemView()
                bindItem(wechatShareItem, R.drawable.garvinia_ic_share_wechat, "分享微信")
                wechatShareItem.setOnClickListener(WeChatShareClickListener(this))
            }
            addIfNotNull(items, wechatShareItem)
            val recordResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87754
            )
            var recordClipItem: View? = null
            if (recordResult.isSupported) {
                recordClipItem = recordResult.result as View?
            } else if (LiveSettingKeys.LIVE_ENABLE_SCREENSHOT_RECORD.getValue()) {
                recordClipItem = createItemView()
                bindItem(recordClipItem, R.drawable.garvinia_ic_share_download, "下载刚刚60s")
                recordClipItem = if (dataCenter != null) {
                    EventTracker.getInstance().sendLog(
                        "livesdk_watched_record_button_show",
                        putRequestPageInternal(),
                        Room::class.java,
                        EventParams::class.java
                    )
                    recordClipItem.setOnClickListener(BacktraceRecordClickListener(this))
                    recordClipItem
                } else {
                    null
                }
            }
            addIfNotNull(items, recordClipItem)
            val reportResult: PatchProxyResult = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87760
            )
            var reportItem: View? = null
            if (reportResult.isSupported) {
                reportItem = reportResult.result as View?
            } else {
                reportItem = createItemView()
                val reportUrl = LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.getValue()
                // The report entry needs a non-empty report URL, a DataCenter and a room owner;
                // otherwise it is dropped, even though its view was already inflated.
                reportItem = if (!TextUtils.isEmpty(reportUrl) && dataCenter != null) {
                    val anchor = dataCenter!!.room()?.owner
                    if (anchor != null) {
                        bindItem(reportItem, R.drawable.garvinia_ic_share_report, "举报")
                        reportItem.setOnClickListener(ReportClickListener(this, reportUrl, anchor))
                        reportItem
                    } else {
                        null
                    }
                } else {
                    null
                }
            }
            addIfNotNull(items, reportItem)
            // Screen width minus 71 dp of fixed space and 64 dp per entry is split into items.size
            // + 1 gaps. For example, at density 3 on a 1080 px screen with four entries, 1080 -
            // 213 - 768 = 99, so padding is 99 / 5 = 19.8, truncated to 19 px as each entry's left
            // margin. A total wider than the screen gives a negative margin.
            val remainWidth =
                ScreenUtil.getSystemScreenWidth() - UIUtils.dip2Px(context, 71.0f) - items.size * UIUtils.dip2Px(context, 64.0f)
            val padding =
                remainWidth / (items.size + 1)
            for (item in items) {
                if (!PatchProxy.proxy(
                        arrayOf<Any?>(barContainer, item, padding.toInt()),
                        this,
                        changeQuickRedirect,
                        false,
                        87757
                    ).isSupported
                ) {
                    if (item == null) {
                        continue
                    }
                    // Each entry is 64 dp wide with wrap-content height (-2), matching the width
                    // reserved per entry in remainWidth.
                    val params =
                        LinearLayout.LayoutParams(UIUtils.dip2Px(context, 64.0f).toInt(), -2)
                    params.leftMargin = padding.toInt()
                    barContainer.addView(item, params)
                }
            }
        }
        // After 10 seconds, delivered on the main thread, the panel dismisses itself unless the
        // host activity is gone or finishing. The returned handle lets onDismiss cancel the timer
        // if the panel closes first.
        disposable = Observable.timer(10L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Long> {
                override fun accept(o: Long) {
                    if (!PatchProxy.proxy(
                            arrayOf<Any?>(o),
                            this,
                            changeQuickRedirect,
                            false,
                            87750
                        ).isSupported
                    ) {
                        val parent = activity
                        if (parent != null && !parent.isFinishing) {
                            this@ScreenShotShareDialog.dismiss()
                        }
                    }
                }
            })
        // Logged on each view creation, with a fresh map holding only request_page.
        EventTracker.getInstance().sendLog(
            "livesdk_screenshot_pannel_show",
            putRequestPageInternal(),
            Room::class.java,
            EventParams::class.java
        )
    }

    override fun onDestroyView() {
        if (!PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                87770
            ).isSupported
        ) {
            super.onDestroyView()
        }
    }

}

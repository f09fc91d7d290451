/*
 * Floating debug panel that lists the effect assets and shows download figures. init inflates the
 * layout, wires the adapter and the close and clear buttons, loads the current list from the
 * "effects" manager and observes that manager's LiveData. mHandler then polls every two seconds,
 * refreshing the list and the counter text from the adapter summary and the download producer. The
 * companion keeps one shared instance and a visible flag; showMiniWindow uses them to add the
 * panel to the window manager, and CloseClickListener uses them to remove it.
 */
package live.gift.debug.assets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.download2.DownloadProducer
import app.download2.ProducerSelector
import app.live.assets.AssetsManager2
import app.live.assets.AssetsManagerRegistry
import com.bytedance.android.live.gift.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class DebugAssetsView(context: Context) :
    FrameLayout(context) {
    /**
     * Assigned in init; ClearAllClickListener and mHandler both read it, so both depend on init
     * having run its main branch.
     */
    lateinit var mAssetsManager: AssetsManager2
    lateinit var mCount: TextView
    var adapter: AssetsAdapter? = null
    /**
     * mHandler fills this lazily from ProducerSelector.baseProducer once that value is a
     * DownloadProducer, and it stays null until then.
     */
    var producer: DownloadProducer? =
        null

    // Refreshes the asset list and the download statistics every two seconds
    @SuppressLint("HandlerLeak")
    var mHandler: Handler = object : Handler() {
        // This redirect belongs to the anonymous Handler and is separate from the companion's
        // redirect.
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun handleMessage(msg: Message) {
            if (PatchProxy.proxy(arrayOf<Any?>(msg), this, changeQuickRedirect, false, 64180)
                .isSupported
            ) {
                return
            }
            super.handleMessage(msg)
            // The LiveData value is read directly on each tick, so the list refreshes even without
            // observer callbacks; updateItems skips null or empty values.
            if (adapter != null) {
                adapter!!.updateItems(mAssetsManager.assetsLiveData?.value)
            }
            if (producer == null) {
                val current = ProducerSelector.baseProducer
                if (current is DownloadProducer) {
                    producer = current
                }
            }

            // Before a producer is found, the null arguments make the speed, average and count
            // fields print as null.
            mCount.text =
                StringBuilder().append("\u5171:").append(adapter?.summary).append("\n速(MB/s)：")
                    .append(String.format("%.2f", producer?.progress)).append(' ').append("均速： ")
                    .append(
                        String.format(
                            "%.2f",
                            if (producer != null) producer!!.totalBytes / producer!!.completedCount else null
                        )
                    ).append("| ").append(if (producer != null) producer!!.completedCount else null)
                    .append(' ').toString()
            // Rescheduling at the end keeps the two-second loop running; only
            // removeCallbacksAndMessages in onDetachedFromWindow stops it.
            sendEmptyMessageDelayed(0, 2000L)
        }
    }

    override fun onAttachedToWindow() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64186)
                .isSupported
        ) {
            super.onAttachedToWindow()
            // Attaching restarts the polling loop that detaching cleared.
            mHandler.sendEmptyMessageDelayed(0, 2000L)
        }
    }

    override fun onDetachedFromWindow() {
        if (!PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 64195)
                .isSupported
        ) {
            super.onDetachedFromWindow()
            // Dropping all pending messages stops polling while the panel is off screen.
            mHandler.removeCallbacksAndMessages(null)
        }
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        var instance: DebugAssetsView? = null
        @JvmField
        var visible = false
        fun getInstance(): DebugAssetsView? {
            val patchResult = PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                64178
            )
            return if (!patchResult.isSupported) instance else patchResult.result as DebugAssetsView?
        }

        /**
         * Adds the shared overlay to the window of the given context, creating it on first use;
         * does nothing while it is already shown. CloseClickListener removes it again.
         */
        fun showMiniWindow(context: Context) {
            if (visible) {
                return
            }
            val windowManager = context.getSystemService(WindowManager::class.java)
            if (instance == null) {
                // The first caller's context creates the view, and later calls reuse that view
                // even when given another context.
                instance = DebugAssetsView(context)
            }
            // WRAP_CONTENT sizes the window to the panel, and FLAG_NOT_FOCUSABLE keeps it from
            // taking key focus away from the app.
            windowManager.addView(
                instance,
                WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
                )
            )
            // The flag is set only after addView returns, so a failing addView leaves visible
            // false.
            setVisible(true)
        }

        fun setVisible(visible: Boolean) {
            if (!PatchProxy.proxy(
                    arrayOf<Any>((if (visible) 1 else 0).toByte()),
                    this,
                    changeQuickRedirect,
                    false,
                    64179
                ).isSupported
            ) {
                // The qualified name is needed because the parameter shadows the companion field.
                DebugAssetsView.visible = visible
            }
        }
    }

    init {
        // With attachToRoot true, the layout's children are added to this FrameLayout and root is
        // this view itself.
        val root =
            LayoutInflater.from(context).inflate(R.layout.garvinia_assets_info_fragment, this, true)
        if (!PatchProxy.proxy(
                arrayOf<Any?>(root, null),
                this,
                changeQuickRedirect,
                false,
                64193
            ).isSupported
        ) {
            val list = root.findViewById<View>(R.id.assets_list) as RecyclerView
            adapter = AssetsAdapter(context)
            list.layoutManager = LinearLayoutManager(context)
            list.adapter = adapter
            mCount = root.findViewById(R.id.assets_count)
            // The close listener receives the inflated root and uses its context to find the
            // window manager.
            root.findViewById<Button>(R.id.close_asset_info).setOnClickListener(
                CloseClickListener(
                    root
                )
            )
            // The manager is fetched before the clear button can fire and before the initial
            // updateItems calls below.
            mAssetsManager = AssetsManagerRegistry.getManager("effects")
            root.findViewById<Button>(R.id.clear_all_assets).setOnClickListener(
                ClearAllClickListener(
                    this
                )
            )
            if (adapter != null) {
                adapter!!.updateItems(mAssetsManager.assetsLiveData.value)
            }
            if (adapter != null) {
                adapter!!.updateItems(mAssetsManager.assetsLiveData.value)
            }
            // observeForever is not tied to any lifecycle, so lists keep reaching the adapter even
            // while the panel is detached.
            if (mAssetsManager.assetsLiveData != null) {
                mAssetsManager.assetsLiveData.observeForever(AssetsObserver(this))
            }
            // Polling starts here right away, independent of attachment.
            mHandler.sendEmptyMessageDelayed(0, 2000L)
        }
    }
}

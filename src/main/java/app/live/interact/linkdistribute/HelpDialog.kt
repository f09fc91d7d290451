/*
 * Shows a help page as a bottom-anchored dialog fragment and loads the URL either into a hybrid
 * card or into a web view record, depending on a live setting. onViewCreated wires the back and
 * close buttons, starts the loading animation and begins the load; when the hybrid card reports
 * success, attachWebView swaps the loading view for the page inside web_container. Views are found
 * through a per-id cache that is emptied when the view is destroyed, and both page holders are
 * released in onDestroy. Going back dismisses the dialog and tells the DismissListener, while
 * close only dismisses.
 */
package app.live.interact.linkdistribute

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.common.util.CoroutineUtils
import app.accessibility.widget.CommonDialogFragment
import app.live.ui2.LiveBottomSheetDialog.SlideCallback
import android.net.Uri
import app.hybrid.HybridView
import app.core.ServiceLocator
import app.view.BaseWebViewClient
import app.hybrid.component.HybridCard
import com.bytedance.android.live.browser.IBrowserService
import com.bytedance.android.live.renberex.R
import com.bytedance.android.livesdk.chatroom.ui.DoubleColorBallAnimationView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@SuppressLint("ValidFragment")
class HelpDialog(mHelpUrl: String, dismissListener: DismissListener?) : CommonDialogFragment(), View.OnClickListener {

    interface DismissListener {
        fun onDismiss()
    }

    private var helpUrl: String = ""
    private var dismissListener: DismissListener? = null
    /**
     * Set only on the fallback path of onViewCreated; released in onDestroy.
     */
    private var webViewRecord: HybridView? = null
    /**
     * Set only when the Annie container setting is on; released in onDestroy and handed to
     * attachWebView once its load succeeds.
     */
    private var hybridCard: HybridCard? = null
    /**
     * Maps view ids to found views; created on the first lookup and cleared when the view is
     * destroyed.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Resolves IBrowserService from ServiceLocator when first read through getBrowserService.
     */
    private val browserServiceLazy = CoroutineUtils.createLazy(object : () -> IBrowserService {
        override fun invoke(): IBrowserService {
            val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26923)
            if (result.isSupported) {
                return result.result as IBrowserService
            }
            return ServiceLocator.getService(IBrowserService::class.java)
        }
    })

    init {
        helpUrl = mHelpUrl
        this.dismissListener = dismissListener
    }

    /**
     * Dismisses first and then notifies the listener, which lets a caller reopen its own dialog;
     * returns false.
     */
    override fun interceptBack(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, HelpDialog.changeQuickRedirect, false, 26931)
        if (result.isSupported) {
            return result.result as Boolean
        }
        dismiss()
        dismissListener?.onDismiss()
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 26935).isSupported) {
            return
        }
        super.onActivityCreated(savedInstanceState)
        // Makes the window full width (-1 is MATCH_PARENT), as tall as its content, pinned to the
        // bottom and with a transparent background; dialog!! requires the dialog to exist by this
        // point.
        val window: Window? = dialog!!.window
        window?.let {
            val attributes: WindowManager.LayoutParams = it.attributes
            attributes.width = -1
            attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
            it.attributes = attributes
            it.setGravity(Gravity.BOTTOM)
            it.setBackgroundDrawable(ColorDrawable(0))
        }
    }

    override fun onClick(view: View?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 26927).isSupported) {
            return
        }
        val id: Int? = view?.id
        // Back goes through interceptBack and so notifies the DismissListener; close only
        // dismisses, so no listener is told.
        if (id != null && id == R.id.page_back) {
            interceptBack()
        } else if (id != null && id == R.id.close) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(savedInstanceState), this, changeQuickRedirect, false, 26925).isSupported) {
            return
        }
        super.onCreate(savedInstanceState)
        // Installs a slide callback that always asks for full expansion.
        setBackPressProcessor(AlwaysTrueFilter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 26929)
        if (result.isSupported) {
            return result.result as View?
        }
        return inflater.inflate(R.layout.garvinia_dialog_link_distribution_more_help, container, false)
    }

    override fun onDestroy() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26934).isSupported) {
            return
        }
        super.onDestroy()
        // Both holders are released here; at most one is set, depending on which branch
        // onViewCreated took.
        webViewRecord?.release()
        hybridCard?.release()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(view, savedInstanceState), this, changeQuickRedirect, false, 26928).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        (findCachedView(R.id.page_back) as ImageView?)?.setOnClickListener(this)
        findCachedView(R.id.close)?.setOnClickListener(this)
        (findCachedView(R.id.loading_view) as DoubleColorBallAnimationView?)?.visibility = View.VISIBLE
        (findCachedView(R.id.loading_view) as DoubleColorBallAnimationView?)?.startAnimation()
        // The loading animation stays visible until attachWebView hides it; with the setting on, a
        // hybrid card loads the URL and on success replaces the loading view, otherwise a web view
        // record is created and loaded.
        if (useAnnie()) {
            hybridCard = getBrowserService().getHybridCard(context as Activity, Uri.parse(helpUrl), object : BaseWebViewClient() {
                override fun onLoadSuccess(v: View?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(v), this, changeQuickRedirect, false, 26922).isSupported) {
                        return
                    }
                    // If hybridCard is null here nothing is attached and the loading animation
                    // keeps running.
                    hybridCard?.let { attachWebView(this@HelpDialog, it) }
                }
            })
            hybridCard?.loadUrl()
        } else {
            // Fallback: show the help page in a plain WebView instead of the hybrid card.
            if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26930).isSupported) {
                return
            }
            webViewRecord = getBrowserService().createWebViewRecord(context as Activity, PageFinishedListener(this))
            // Color 0 makes the web view transparent, and the new layout params size it to fill
            // its parent.
            webViewRecord!!.getHybridView().setBackgroundColor(0)
            webViewRecord?.getHybridView()?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webViewRecord?.loadUrl(helpUrl)
        }
    }

    // Whether the help page is shown in the Annie hybrid container.
    private fun useAnnie(): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26938)
        if (result.isSupported) {
            return result.result as Boolean
        }
        // Read on each call, so the branch follows the setting's value when the view is created.
        return LiveSettingKeys.LIVE_ENABLE_ANNIE_CONTAINER.value
    }

    fun findCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf<Any?>(id), this, changeQuickRedirect, false, 26933)
        if (result.isSupported) {
            return result.result as View?
        }
        // Lookups before the fragment has a view return null without touching the cache; an id
        // that is not found stores null, which reads back as absent, so it is searched again next
        // time.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var v: View? = viewCache!!.get(id)
        if (v == null) {
            v = view
            if (v == null) {
                return null
            }
            v = v.findViewById(id)
            viewCache!!.put(id, v)
        }
        return v
    }

    fun getBrowserService(): IBrowserService {
        val result = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26932)
        if (result.isSupported) {
            return result.result as IBrowserService
        }
        // Returns the instance held by browserServiceLazy.
        return browserServiceLazy.value
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26937).isSupported) {
            return
        }
        super.onDestroyView()
        // Clears the view cache so a recreated view is never served views from the destroyed one.
        checkPatch()
    }

    override fun checkPatch() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 26924).isSupported) {
            return
        }
        // The cache is still null if no view was ever looked up.
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Replaces the loading indicator with the loaded page view.
        @JvmStatic
        fun attachWebView(helpDialog: HelpDialog, view: View) {
            if (PatchProxy.proxy(arrayOf<Any?>(helpDialog, view), null, changeQuickRedirect, true, 26926).isSupported) {
                return
            }
            // A second PatchProxy check, made with the dialog as receiver, can skip the swap on
            // its own; otherwise the animation stops, the loading view is hidden and web_container
            // is emptied before the page view is added, so it holds only that view.
            if (!PatchProxy.proxy(arrayOf<Any?>(view), helpDialog, changeQuickRedirect, false, 26936).isSupported) {
                (helpDialog.findCachedView(R.id.loading_view) as DoubleColorBallAnimationView?)?.stopAnimation()
                (helpDialog.findCachedView(R.id.loading_view) as DoubleColorBallAnimationView?)?.visibility = View.GONE
                (helpDialog.findCachedView(R.id.web_container) as FrameLayout?)?.removeAllViews()
                (helpDialog.findCachedView(R.id.web_container) as FrameLayout?)?.addView(view)
            }
        }
    }

    object AlwaysTrueFilter : SlideCallback {
        override fun shouldFullyExpand() = true
    }
}

/*
 * Shows the QR-code login screen and reports its outcome through postResult. onViewCreated records
 * when the dialog was shown and the login host. initViewStyle then sets the title, wires the close
 * button and mask, schedules an optional auto close and calls initQrCode, which registers this
 * fragment with the QR component and starts its status check. A success posts LoginResult.Success,
 * and autoCloseRunnable posts LoginResult.Cancel. Views come from a lookup cache that is cleared,
 * along with any pending auto close, when the view is destroyed. Most methods first ask PatchProxy
 * and skip their own body when it reports the call as supported.
 */
package carplay.login.qrcode

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import account.login.base.LoginBaseFragment
import account.login.base.LoginResult
import account.login.qr.QrCodeCallback
import account.login.qr.QrCodeLoginSuccessListener
import app.ads.guide.LoginAnalytics
import app.ads.guide.LoginHelper
import app.carplay.cache.SharePrefCache
import app.nativeloader.LoaderInstaller
import app.result.QrCodeStatus
import app.result.TokenResult
import com.bytedance.common.utility.Logger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.carplay.account.common.LoginStep
import com.ss.android.ugc.aweme.carplay.account.ui.QRCodeViewComponent
import com.ss.android.ugc.aweme.views.AutoRTLImageView
import java.util.HashMap

class QrCodeLoginFragment : LoginBaseFragment(), QrCodeCallback, QrCodeLoginSuccessListener {

    /**
     * Maps view ids to found views. A null entry counts as a miss, so an id absent from the layout
     * is searched again on every call.
     */
    @JvmField
    internal var viewCache: HashMap<Int, View?>? = null

    /**
     * Main-thread handler holding the delayed auto-close task. onDestroyView drops everything
     * posted to it, so nothing fires after the view is gone.
     */
    private val autoCloseHandler = Handler(Looper.getMainLooper())

    /**
     * Logs an automatic trigger and closes the screen with a Cancel result tagged auto.
     */
    internal val autoCloseRunnable: Runnable = object : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129107).isSupported) {
                return
            }
            LoginAnalytics.trackTrigger("auto")
            postResult(LoginResult.Cancel("auto"))
        }
    }

    /**
     * The token is not used. The result only carries the qr channel and the current suggest state.
     */
    override fun onLoginSuccess(token: String) {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129122).isSupported) {
            return
        }
        val isSuggest = LoginAnalytics.getSuggestState()
        postResult(LoginResult.Success("qr", isSuggest))
    }

    override fun getPageName(): String {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129116)
        if (result.isSupported) {
            return result.result as String
        }
        return LoginStep.QR_CODE_LOGIN.name
    }

    override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(bundle), this, changeQuickRedirect, false, 129112).isSupported) {
            return
        }
        super.onCreate(bundle)
        LoaderInstaller.install()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        val result = PatchProxy.proxy(arrayOf(inflater, group, bundle), this, changeQuickRedirect, false, 129121)
        if (result.isSupported) {
            return result.result as View
        }
        return inflater.inflate(R.layout.fragment_scan_login, group, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129120).isSupported) {
            return
        }
        super.onDestroyView()
        // Removes the pending auto close task, if any, from the handler it was posted on.
        autoCloseHandler.removeCallbacksAndMessages(null)
        // Clearing the cache after the view is destroyed keeps getCachedView from handing out
        // views of the old hierarchy once a new view is created.
        releaseResources()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, bundle), this, changeQuickRedirect, false, 129118).isSupported) {
            return
        }
        super.onViewCreated(view, bundle)
        SharePrefCache.inst().lastShowLoginDialogTimeStamp.setCache(System.currentTimeMillis())
        LoginHelper.setHasShowLoginDialogInSession(true)
        val ttsType = arguments?.getSerializable("tts_type")
        // A missing tts_type, or one that is not a LoginHost, becomes null through the safe cast.
        LoginHelper.setLoginHost(ttsType as? LoginHelper.LoginHost)

        initViewStyle()
    }

    internal fun getLoginTitle(): String {
        val title = arguments?.getString("carplay_login_title")
        // Falls back to the default title string when the argument is absent.
        return title ?: resources.getString(R.string.default_login_title)
    }

    internal fun getAutoCloseDelay(): Int {
        // Bundle.getInt yields 0 for a missing key, and -1 only comes back when there are no
        // arguments. Both values disable auto close in initViewStyle.
        return arguments?.getInt("carplay_login_auto_close_delay") ?: -1
    }
    
    internal fun initViewStyle() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129114).isSupported) {
            return
        }
        val title = getLoginTitle()
        val titleTextView = getCachedView(R.id.login_title) as TextView?
        titleTextView?.setText(title)

        // The close button and the mask below must be in the layout; if either is missing, the !!
        // throws.
        getCachedView(R.id.login_qr_code_close_btn)?.run {
            this as AutoRTLImageView
        }!!.setOnClickListener(CloseButtonListener(this))

        var delayClose = getAutoCloseDelay()
        // Only a positive delay schedules the close. For example, 5000 posts AutoCloseTask to run
        // 5000 ms later.
        if (delayClose > 0) {
            autoCloseHandler.postDelayed(AutoCloseTask(this), delayClose.toLong())
        }

        getCachedView(R.id.translucent_mask)!!.setOnClickListener(MaskClickListener(this))
        
        LoginHelper.setQrScene(true)

        // Runs last, after the click listeners and the auto close are set up.
        initQrCode()
    }

    internal fun initQrCode() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129113).isSupported) {
            return
        }
        // The component is resolved through the cache, so each lookup returns the same view. Both
        // listeners are set before startQrCodeCheck, which receives the view's lifecycle owner.
        val qrCodeViewComponent = getCachedView(R.id.qr_code_view_container) as QRCodeViewComponent?
        qrCodeViewComponent?.qrCodeCallback = this

        (getCachedView(R.id.qr_code_view_container) as QRCodeViewComponent?)?.qrCodeLoginSuccessListener = this

        (getCachedView(R.id.qr_code_view_container) as QRCodeViewComponent?)?.startQrCodeCheck(getViewLifecycleOwner())
    }

    override fun onCheckStatusError(e: Throwable) {
        if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 129117).isSupported) {
            return
        }
        Logger.i("LoginLog", "checkQrCodeStatus, isActive:${isActive()}")
        // Once the fragment is inactive, the error is dropped after the first log line.
        if (!isActive()) {
            return
        }
        Logger.i("LoginLog", "Qr code scan status check error")
    }

    override fun onCheckStatusSuccess(qrCodeStatus: QrCodeStatus) {
        if (PatchProxy.proxy(arrayOf(qrCodeStatus), this, changeQuickRedirect, false, 129119).isSupported) {
            return
        }
        Logger.i("LoginLog", "checkQrCodeStatus, isActive:${isActive()}")
        if (!isActive()) {
            return
        }
    }

    override fun onGetQrCodeSuccess(tokenResult: TokenResult?) {}

    override fun onLoginFailure() {}

    /**
     * Always reports not ready.
     */
    override fun isReady(): Boolean {
        return false
    }

    // Looks up views by id once and keeps them for later calls
    internal fun getCachedView(id: Int): View? {
        val result = PatchProxy.proxy(arrayOf(id), this, changeQuickRedirect, false, 129115)
        if (result.isSupported) {
            return result.result as View?
        }
        // The cache is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![id]
        if (view == null) {
            // Without a view, for example before onCreateView or after the view is destroyed, null
            // is returned and nothing is cached.
            val view2 = getView() ?: return null
            view = view2.findViewById(id)
            viewCache!!.put(id, view)
        }
        return view
    }

    override fun releaseResources() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 129111).isSupported) {
            return
        }
        viewCache?.clear()
    }

    /**
     * Fixed analytics page name, separate from the step name that getPageName returns.
     */
    fun getEventPageName(): String {
        return "homepage_qrcode"
    }

    companion object {
        /**
         * Handed to every PatchProxy call in this class; it stays null unless assigned elsewhere.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

package app.ads.guide

import account.login.base.LoginManager
import account.login.param.LoginResultCallback
import account.login.param.LoginResultParam
import account.ui.resend.CommentLoginGuideFragment
import android.app.Activity
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.ss.android.ugc.aweme.app.AwemeApplication
import com.ss.android.ugc.aweme.profile.api.UserManager
import com.ss.android.ugc.aweme.profile.model.User
import java.lang.ref.WeakReference

/**
 * Entry point of the sign-in flow for pages that need a logged-in user. A page asks for login with
 * its class, a callback, a title, the host (which tells the login page what to announce) and the
 * enter method/source; the callback runs when the login flow ends, logged in or not (once the page
 * is resumed again if it is away then), unless the page was destroyed meanwhile. Resumed pages
 * register themselves, so the flow opens on their activity and their ended flows' callbacks run,
 * and those that listen for login success are added to UserManager.
 */
object LoginHelper {

    /** Runs when the login flow that a page started ends; callers check UserManager.isLogin. */
    fun interface LoginCallback {
        fun onLoginFinish()
    }

    /** Why the login page is shown; the login page picks its announcement from it. */
    enum class LoginHost {
        NO_TTS,
        LIKE,
        FOLLOW,
        VISIT_FOLLOW_LIST,
        HOST_PROFILE,
        COMMENT_QR_LOGIN_GUIDE,
        /** The login page popped up on its own. */
        AUTO_POP,
    }

    /** How the login page behaves on the pages given to [setPages]. */
    enum class Mode {
        DEFAULT,
        NO_TTS,
    }

    /**
     * Hands the end of a login flow to the page's callback, unless that page has been destroyed
     * since (see [onPageDestroyed]). While the page is away (the last registered page is of its
     * class or activity and is not resumed, as under the login page) the callback waits until the
     * page registers again on resuming (see [register]).
     */
    class LoginCallbackAdapter(private val callback: LoginCallback?) : LoginResultCallback {
        internal var pageClass: Class<*>? = null
        internal var ended = false

        override fun onResult(loginResultParam: LoginResultParam) = finish()

        override fun onCancel() = finish()

        private fun finish() {
            ended = true
            val page = currentPage?.get()
            val away = page != null && pageClass in classesOf(page) &&
                (page as? LifecycleOwner)?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true
            if (!away) run()
        }

        internal fun run() {
            val stillWaiting = synchronized(pending) { pending.remove(this) }
            if (stillWaiting) callback?.onLoginFinish()
        }
    }

    /** True while the login flow's screen is open; the flow clears it when it ends. */
    @JvmField
    var isLoginFlowActive = false

    /** True while a QR code for login is on screen. */
    @JvmField
    var qrCodeShowing = false

    /** Lets a logged-out user use the pages that otherwise ask for login first. */
    @JvmField
    var enableTouristMode = false

    private val pending = ArrayList<LoginCallbackAdapter>()
    private val pageModes = HashMap<String, Mode>()
    private var currentPage: WeakReference<Any>? = null
    private var loginHost: LoginHost? = null
    private var qrScene = false
    private var hasShowLoginDialogInSession = false

    @JvmStatic
    fun launch(args: CarplayLoginArgs) {
        val activity = pageActivity() ?: return
        val (param, callback) = args.createPage(activity)
        if (callback is LoginCallbackAdapter) {
            callback.pageClass = args.fragmentClass
            synchronized(pending) { pending.add(callback) }
        }
        isLoginFlowActive = true
        LoginManager.instance.login(param, callback)
    }

    /**
     * Builds the login guide that a page shows inside itself (the comment panel's QR guide);
     * for any other args the login flow is launched instead and null is returned.
     */
    @JvmStatic
    fun createLoginFragment(args: CarplayLoginArgs): Fragment? {
        if (args.attachToFragment.needAttach && args.attachToFragment.guideType == GuideType.COMMENT) {
            return CommentLoginGuideFragment(args)
        }
        launch(args)
        return null
    }

    @JvmStatic
    fun showLogin(
        pageClass: Class<*>?,
        callback: LoginCallback?,
        title: String?,
        host: LoginHost,
        enterParams: Array<String>,
    ) {
        launch(
            CarplayLoginArgs(
                fragmentClass = pageClass,
                callback = callback,
                title = title,
                ttsType = host,
                enterParams = enterParams,
            )
        )
    }

    @JvmStatic
    fun showLogin(pageClass: Class<*>?, callback: LoginCallback?, host: LoginHost, vararg enterParams: String) {
        showLogin(pageClass, callback, "", host, arrayOf(*enterParams))
    }

    @JvmStatic
    fun login(pageClass: Class<*>?, callback: LoginCallback?, title: String?, host: LoginHost, vararg enterParams: String) {
        showLogin(pageClass, callback, title, host, arrayOf(*enterParams))
    }

    /** Runs the callback at once when logged in, else after the login flow. */
    @JvmStatic
    fun requireLoginWithTitle(
        pageClass: Class<*>?,
        callback: LoginCallback,
        title: String?,
        host: LoginHost,
        vararg enterParams: String,
    ) {
        if (UserManager.inst().isLogin) {
            callback.onLoginFinish()
        } else {
            showLogin(pageClass, callback, title, host, arrayOf(*enterParams))
        }
    }

    @JvmStatic
    fun requireLogin(pageClass: Class<*>?, callback: LoginCallback, host: LoginHost, vararg enterParams: String) {
        requireLoginWithTitle(pageClass, callback, "", host, *enterParams)
    }

    @JvmStatic
    fun loginWithAction(pageClass: Class<*>?, callback: LoginCallback, host: LoginHost, vararg enterParams: String) {
        requireLoginWithTitle(pageClass, callback, "", host, *enterParams)
    }

    /** Takes the user that the login returned as the logged-in user. */
    @JvmStatic
    fun saveUser(user: User) {
        UserManager.inst().queryUserSync(user)
    }

    /**
     * Called by a page when it resumes; the login flow then opens on its activity, and the ended
     * flows that waited for the page (or its activity) run their callbacks.
     */
    @JvmStatic
    fun register(page: Any) {
        currentPage = WeakReference(page)
        if (page is UserManager.LoginSuccessListener) {
            val userManager = UserManager.inst()
            userManager.removeOnUserLoginSuccessListener(page)
            userManager.addOnUserLoginSuccessListener(page)
        }
        val classes = classesOf(page)
        synchronized(pending) { pending.filter { it.ended && it.pageClass in classes } }.forEach { it.run() }
    }

    /** The classes a page answers to: its own and, for a fragment, its activity's. */
    private fun classesOf(page: Any): List<Class<*>> = listOfNotNull(page.javaClass, (page as? Fragment)?.activity?.javaClass)

    @JvmStatic
    fun unregister(page: Any) {
        if (currentPage?.get() === page) currentPage = null
        if (page is UserManager.LoginSuccessListener) {
            UserManager.inst().removeOnUserLoginSuccessListener(page)
        }
    }

    /** Drops the callbacks that the destroyed page's class is still waiting for. */
    @JvmStatic
    fun onPageDestroyed(page: Any) {
        unregister(page)
        synchronized(pending) { pending.removeAll { it.pageClass == page.javaClass } }
    }

    @JvmStatic
    fun setPages(mode: Mode, pages: Array<String>) {
        synchronized(pageModes) { pages.forEach { pageModes[it] = mode } }
    }

    @JvmStatic
    fun getMode(page: String?): Mode = synchronized(pageModes) { pageModes[page] } ?: Mode.DEFAULT

    @JvmStatic
    fun setLoginHost(host: LoginHost?) {
        loginHost = host
    }

    @JvmStatic
    fun getLoginHost(): LoginHost? = loginHost

    @JvmStatic
    fun setQrScene(isQrScene: Boolean) {
        qrScene = isQrScene
    }

    @JvmStatic
    fun isQrScene(): Boolean = qrScene

    @JvmStatic
    fun setHasShowLoginDialogInSession(shown: Boolean) {
        hasShowLoginDialogInSession = shown
    }

    @JvmStatic
    fun hasShowLoginDialogInSession(): Boolean = hasShowLoginDialogInSession

    private fun pageActivity(): AppCompatActivity? {
        val page = currentPage?.get()
        val fromPage: Activity? = when (page) {
            is Fragment -> page.activity
            is Activity -> page
            else -> null
        }
        return (fromPage ?: AwemeApplication.getInstance().currentActivity) as? AppCompatActivity
    }
}

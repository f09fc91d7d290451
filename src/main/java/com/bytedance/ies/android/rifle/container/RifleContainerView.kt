/*
 * Extends the base container view so that, after the superclass handles each load event (view
 * created, params parsed, start, success, failure, release), the same event goes to an optional
 * root container. initRootContainer has to run first. It binds the core provider, builds the root
 * container from the host kit context's view factory, loads it, hooks up activity callbacks and
 * registers it as the WebContainerHost. loadUri then starts page loads and skips a URI equal to
 * the last one requested.
 */
package com.bytedance.ies.android.rifle.container

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.browser.webview.SSWebView
import com.bytedance.ies.bullet.ui.common.BulletActivityWrapper
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import app.rifle.web.event.ContainerCapabilities
import app.rifle.web.event.RifleCommonRootContainer
import rifle.container.RifleContainer
import app.rifle.util.ParamRegistry
import app.rifle.util.RifleContainerHelper
import app.rifle.util.RifleLogger
import app.rifle.util.RifleViewUtils
import kit.registry.KitContext
import kit.registry.KitContext as HostKitContext
import kit.process.HostContext
import g.a.r.b.c.b.WebKitInstance
import g.a.r.b.e.h.g.TypedParams
import g.a.r.b.e.h.g.TypedParams as EventBus
import g.a.r.b.f.a.ActivityLifecycleDelegate
import bullet.sdk.core.base.ui.activity.SettingItem2 as ActivityWrapper
import g.a.r.b.f.a.y.ViewFactoryProvider
import g.a.r.b.f.a.y.WebContainerHost
import g.a.r.b.f.a.z.ViewComponent

open class RifleContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : BulletContainerView(context, attrs, defStyle), ContainerCapabilities {
    /**
     * Set only in initActivityWrapper, from the wrapper's current activity; it becomes null when
     * the wrapper returns none.
     */
    var activity: Activity? = null
    private var activityWrapper: ActivityWrapper? = null

    private var coreProvider: KitContext.KitContextProvider? = null

    var rootContainer: RifleCommonRootContainer? = null

    private var kitParam: TypedParams? = null

    /**
     * String form of the last URI given to loadUri; a second call with an equal URI returns early,
     * so the page loads once.
     */
    private var loadedUri: String? = null

    private var loadingView: View? = null

    var webView: SSWebView? = null

  /**
   * Views release themselves on detach by default; both setters below can turn this off.
   */
  init {
    autoReleasableWhenDetached = true
  }

  fun getActivityWrapper(): ActivityWrapper? = activityWrapper

  override fun onKitViewCreated(
    viewComponents: List<ViewComponent<out View>>, uri: Uri,
    instance: HostContext, bottomIntercept: Boolean
  ) {
    super.onKitViewCreated(viewComponents, uri, instance, bottomIntercept)
    // webView changes only for WebKitInstance hosts; if that instance's view is not an SSWebView
    // it becomes null, and other hosts leave the previous value in place.
    if (instance is WebKitInstance) {
      val sswebView = instance.view as? SSWebView
      webView = sswebView
    }
    rootContainer?.onKitViewCreated(viewComponents, uri, instance, bottomIntercept)
  }

  override fun onLoadFail(uri: Uri, e: Throwable) {
    super.onLoadFail(uri, e)
    rootContainer?.onLoadFail(uri, e)
  }

  override fun bindCoreProvider(coreProvider: KitContext.KitContextProvider) {
    super.bindCoreProvider(coreProvider)
    this.coreProvider = coreProvider
  }

  override fun onParamsParsed(instance: HostContext, uri: Uri, param: EventBus) {
    super.onParamsParsed(instance, uri, param)
    // EventBus is an alias of TypedParams, so this cast cannot fail; the stored params supply the
    // background colour logged in onLoadSuccess.
    this.kitParam = param as TypedParams
    rootContainer?.onParamsParsed(instance, uri, param)
  }

  override fun isDismissable(): Boolean {
    // Calling this runs performDismiss as a side effect and then always returns true.
    performDismiss()
    return true
  }

  override fun isScrollable(): Boolean {
    performScroll()
    return true
  }

  override fun onLoadSuccess(view: View, uri: Uri, instance: HostContext) {
    RifleLogger.logDebug(LOG_TAG, kitParam?.containerBgColor?.value.toString())
    super.onLoadSuccess(view, uri, instance)
    // The background is cleared after the superclass finishes its success handling and before the
    // root container is told of the load.
    this.setBackgroundColor(Color.TRANSPARENT)
    rootContainer?.onLoadSuccess(view, uri, instance)
  }

  override fun setLoadingView(
    loadingView: View,
    gravity: Int,
    marginLeft: Int,
    marginRight: Int,
    marginTop: Int,
    marginBottom: Int
  ) {
    this.loadingView = loadingView
    super.setLoadingView(loadingView, gravity, marginLeft, marginRight, marginTop, marginBottom)
  }

  override fun onLoadStart(uri: Uri) {
    super.onLoadStart(uri)
    rootContainer?.onLoadStart(uri)
  }

  override fun release() {
    super.release()
    // The root container is released first and its download binding is dropped afterwards.
    rootContainer?.release()
    rootContainer?.unbindDownload()
  }

  companion object {
    const val LOG_TAG = "RifleContainerView"
  }

  /** Resolves the root container from the host kit context and binds it to this view. */
  fun initRootContainer(
    coreProvider: KitContext.KitContextProvider,
    rifleLoaderBuilder: RifleContainer,
    context: Context
  ) {
    bindCoreProvider(coreProvider)
    // A null key means no kit entry is looked up, so only the default kit entry's factory is
    // tried.
    val loaderKey =
      ParamRegistry.getLoaderKey(null, rifleLoaderBuilder.loaderCallback)
    val hostContext = this.coreProvider?.getEnvironment() as? HostKitContext
    // If the environment is not a HostKitContext, rootContainer keeps its earlier value, which may
    // be null. Every later step here then skips it.
    if (hostContext != null) {
      // Prefer the kit registered for the loader key, then fall back to the default kit
      rootContainer = ((loaderKey?.let { hostContext.kitEntries[it] }
        ?.getContextWrap()
        ?.obtain(ViewFactoryProvider::class.java)
        ?.factoryProvider
        ?.invoke(hostContext.context))
        ?: hostContext.defaultKitEntry
          ?.getContextWrap()
          ?.obtain(ViewFactoryProvider::class.java)
          ?.factoryProvider
          ?.invoke(hostContext.context)) as? RifleCommonRootContainer
    }

    // The root container is loaded and configured before the activity wiring, so setActivity and
    // the callbacks reach a loaded container.
    attachRootContainer(rifleLoaderBuilder)

    initActivityWrapper()
    rootContainer?.let {
      providerFactory.register(WebContainerHost::class.java, it)
    }
  }

  override fun setActivityWrapper(activityWrapper: ActivityWrapper) {
    super.setActivityWrapper(activityWrapper)
    this.activityWrapper = activityWrapper
  }

  fun setAutoReleaseWhenDetached(value: Boolean) {
    autoReleasableWhenDetached = value
    // A destroy delegate is added only when roomEngineProvider is false and a wrapper exists; each
    // call adds another delegate.
    if (!roomEngineProvider) {
      activityWrapper?.addDelegate(object : ActivityLifecycleDelegate() {

        override fun onActivityDestroyed(activity: Activity) {
          this@RifleContainerView.release()
        }
      })
    }
  }

  fun setIsAutoReleasableWhenDetached(value: Boolean) {
    autoReleasableWhenDetached = value
  }

  /**
   * Init activity wrapper
   */
  fun initActivityWrapper() {
    // A wrapper is built only when none is set and the view's context is itself an Activity.
    if (activityWrapper == null) {
      val context = context
      if (context is Activity) {
        activityWrapper = BulletActivityWrapper(context)
      }
    }
    activityWrapper?.let {
      // Calling setActivityWrapper again passes the wrapper to the superclass as well, even when
      // it was already set.
      setActivityWrapper(it)
    }
    rootContainer?.let {
      activityWrapper?.let { wrapper ->
        activity = wrapper.getActivity()?.let { current ->
          it.setActivity(current)
          current
        }
      }
      // Each call adds a new callbacks delegate, so calling initActivityWrapper twice registers
      // two.
      val job = it.createActivityCallbacks()
      activityWrapper?.addDelegate(job)
    }
  }

  /**
   * Load url
   */
  fun loadUri(rifleLoaderBuilder: RifleContainer, uri: Uri) {
    if (this.loadedUri == uri.toString()) {
      return
    }

    this.loadedUri = uri.toString()
    // A default loading view is built only when none was supplied and the loader is ready.
    if (loadingView == null && rifleLoaderBuilder.isReady) {
      loadingView = context.run {
        RifleViewUtils.createLoadingView(this)
      }.also {
        // Gravity and all four margins are passed as zero.
        setLoadingView(it, 0, 0, 0, 0, 0)
      }
    }
    RifleContainerHelper.prepareContainer(rifleLoaderBuilder.pageState, rifleLoaderBuilder)
    super.loadUri(uri, rifleLoaderBuilder.extras, rifleLoaderBuilder.pageState, null)
  }

  /**
   * onStop unbinds downloads and onStart binds them again; the host should call both in order.
   */
  open fun onStop() {
    rootContainer?.unbindDownload()
  }

  open fun onStart() {
    rootContainer?.bindDownload()
  }

  open fun attachRootContainer(rifleLoaderBuilder: RifleContainer) {
    (rootContainer)?.load(context, rifleLoaderBuilder, true, parent as? ViewGroup)
    rootContainer?.containerConfig = this
  }
}

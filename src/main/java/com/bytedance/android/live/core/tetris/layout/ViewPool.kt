/*
 * Keeps layouts inflated ahead of time so callers can take a ready view instead of inflating on
 * demand. prefetchView starts an AsyncLayoutInflater job, and its callback stores the result as a
 * CREATED wrapper in the set for that layout id. acquireView hands out one such view, marking it
 * USING and removing it from the set, so each pooled view is given out once. inflate2 uses a
 * pooled view when there is one and otherwise inflates synchronously. release, tied to ON_DESTROY,
 * empties the pool and notifies releaseCallback.
 */
package com.bytedance.android.live.core.tetris.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import app.viewpool.ViewState
import app.viewpool.ViewWrapper

class ViewPool(val activity: AppCompatActivity) : LifecycleObserver {
  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;
  }

  interface PoolReleaseCallback {

    fun onRelease(activity: AppCompatActivity)
  }

  private var released = false

  var releaseCallback: PoolReleaseCallback? = null

  var callbackRegistered = false

  /**
   * For each layout id, holds the wrappers not yet handed out; acquireView removes the ones it
   * returns.
   */
  private val viewWrapperMap: HashMap<Int, HashSet<ViewWrapper>> = HashMap<Int, HashSet<ViewWrapper>>()

  private val asyncInflater = AsyncLayoutInflater(activity)
  /**
   * Holds one parent instance per ViewGroup class, reused by later prefetches of the same class.
   */
  private val groupByClass = mutableMapOf<Class<out View>, ViewGroup>()

  var poolSize = 1

  private val inflateCallback = object: AsyncLayoutInflater.OnInflateFinishedListener {
    override fun onInflateFinished(
      view: View,
      resId: Int,
      group: ViewGroup?,
    ) {
      val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(view, resId, group),
              this, changeQuickRedirect, false, 8831);
      if (patchDispatch0.isSupported) {
        return;
      }
      val viewWrapper = ViewWrapper(view, ViewState.CREATED)
      // The set for a layout id is created on first delivery, so ids that were never prefetched
      // have no entry.
      val hashSet: HashSet<ViewWrapper> =
        if (viewWrapperMap[resId] != null) viewWrapperMap[resId]!! else run {
          val hash = HashSet<ViewWrapper>()
          viewWrapperMap[resId] = hash
          hash
        }

      hashSet.run {
        add(viewWrapper)
      }
    }
  }

  fun acquireView(resId: Int): View? {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(resId),
            this, changeQuickRedirect, false, 8839);
    if (patchDispatch0.isSupported) {
      return patchDispatch0.result as View?;
    }
    // Returns null when the id was never prefetched or nothing is ready; after two completed
    // prefetches of one id, one call here drops getPooledCount from 2 to 1.
    val hashSet = viewWrapperMap[resId] ?: return null
    val viewWrapper = hashSet.firstOrNull {
      it.viewState == ViewState.CREATED
    }
    if (viewWrapper != null) {
      viewWrapper.viewState = ViewState.USING
      hashSet.remove(viewWrapper)
    }
    return viewWrapper?.view
  }

  fun getPooledCount(resId: Int): Int {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(resId),
            this, changeQuickRedirect, false, 8833);
    if (patchDispatch0.isSupported) {
      return patchDispatch0.result as Int;
    }
    val hashSet = viewWrapperMap[resId]
    if (hashSet == null) {
      return 0
    } else {
      return hashSet.size
    }
  }

  // Uses a prefetched view when one is ready, otherwise inflates synchronously
  fun inflate2(resId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = true): View {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(resId, parent, attachToRoot),
            this, changeQuickRedirect, false, 8836);
    if (patchDispatch0.isSupported) {
      return patchDispatch0.result as View;
    }
    if (hasCreatedView(resId)) {
      val view = acquireView(resId)
      // A pooled view is returned itself even when attached, while the fallback inflate returns
      // parent when attachToRoot is true and parent is non-null.
      if (attachToRoot && parent != null) {
        parent.addView(view)
      }
      view?.run {
        return this
      }
    }
    return LayoutInflater.from(activity).inflate(resId, parent, attachToRoot)
  }

  fun hasCreatedView(resId: Int): Boolean {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(resId),
            this, changeQuickRedirect, false, 8838);
    if (patchDispatch0.isSupported) {
      return patchDispatch0.result as Boolean;
    }
    return viewWrapperMap[resId]?.any {
      it.viewState == ViewState.CREATED
    } ?: false
  }

  fun prefetchView(resId: Int, clazz: Class<out View>?) {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any?>(resId, clazz),
            this, changeQuickRedirect, false, 8832);
    if (patchDispatch0.isSupported) {
      return;
    }
    // clazz needs a constructor taking one Context and must be a ViewGroup; a null clazz inflates
    // with no parent.
    val parent = clazz?.run {
      if (groupByClass.containsKey(this)) {
        groupByClass[this]
      } else {
        getDeclaredConstructor(Context::class.java).newInstance(activity)
          .also { groupByClass[this] = it as ViewGroup }
      }
    }
    asyncInflater.inflate(resId, parent as ViewGroup?, inflateCallback)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
  fun release() {
    val patchDispatch0 = PatchProxy.proxy(arrayOf<Any>(),
            this, changeQuickRedirect, false, 8840);
    if (patchDispatch0.isSupported) {
      return;
    }
    viewWrapperMap.clear()
    releaseCallback?.onRelease(activity)
    // Clearing the callback means a second release does not notify again.
    releaseCallback = null
  }
}

/*
 * Wraps a plain Android View as a layer element: createView builds or inflates the view from its
 * spec, bindView stores it, and createContent and getEventResolver hand that stored view back out.
 * The view must be bound before createContent or getEventResolver runs, since both read the
 * lateinit field. Each overridable method first lets an installed ChangeQuickRedirect supply the
 * result through PatchProxy.
 */
package com.bytedance.android.live.core.tetris.layer.core.element.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bytedance.android.live.core.tetris.layer.core.element.Element
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import app.layer.LayerContext
import app.layer.core.ViewLayerSpec
import com.bytedance.android.live.core.tetris.layer.core.event.ElementEventResolver

class ViewElement(layerContext: LayerContext, private val viewElementAttribute: ViewLayerSpec) :
  Element<View>(layerContext) {

  /**
   * Set only by bindView with a non-null view; reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view: View

  override fun createView(context: Context, group: ViewGroup?): View? {
    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(context, group), this, changeQuickRedirect, false, 8522)
      if (PatchProxy.isSupported) {
        return PatchProxy.result as View?
      }
    }
    // Prefer a view built by the attribute, otherwise inflate its non-zero layout resource
    return viewElementAttribute.createView(context) ?: viewElementAttribute.getPriority().takeIf { it != 0 }?.let {
      // Passing false keeps the inflated view detached, so group only supplies layout params and
      // the caller adds the view itself.
      LayoutInflater.from(context).inflate(it, group, false)
    }
  }

  /**
   * A null view is ignored, leaving any previously bound view in place.
   */
  override fun bindView(view: View?) {
    if (view != null) {
      this.view = view
    }
  }

  override fun getEventResolver(): ElementEventResolver? {

    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8519)
      if (PatchProxy.isSupported) {
        return PatchProxy.result as ElementEventResolver?
      }
    }
    // The bound view acts as the resolver only if its class implements ElementEventResolver;
    // otherwise the result is null.
    return (createContent() as? ElementEventResolver)
  }

  override fun onPreRelease() {
  }

  override fun createContent(): View {

    if (changeQuickRedirect != null) {
      val PatchProxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 8521)
      if (PatchProxy.isSupported) {
        return PatchProxy.result as View
      }
    }
    return view
  }

  companion object {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}

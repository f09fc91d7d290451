/*
 * Derives a single visible flag for a fragment from its host's resume state or its parent's flag,
 * Fragment.isVisible() and userVisibleHint, and pushes each change down to registered children.
 * Child VisibilityFragments register with a VisibilityFragment parent in onAttach and leave in
 * onDetach, so changes flow from parent to child through onVisibilityChanged. Attach, detach,
 * hide, hint, resume, pause and window attach events of the view all funnel into updateVisibility,
 * which recomputes and notifies only when the flag actually changes.
 */
package app.discovery.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.activity.BaseFragment
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import discovery.learning.callback.VisibilityListener

abstract class VisibilityFragment : BaseFragment(), VisibilityListener, View.OnAttachStateChangeListener {

    /**
     * Whether the host is resumed; consulted only when there is no visibilityParent.
     */
    private var hostVisible: Boolean = false
    var visibilityParent: VisibilityFragment? = null
    /**
     * The derived flag that children read through visibilityParent and that updateVisibility
     * compares against.
     */
    var visibleState = false
    /**
     * Created on the first child registration; stays null for fragments that never have
     * VisibilityFragment children.
     */
    var childListeners: MutableList<VisibilityListener>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 132493).isSupported) return
        super.onViewCreated(view, savedInstanceState)
        // Registering here lets window attach and detach of this view drive updateVisibility until
        // onDestroyView removes the listener.
        view.addOnAttachStateChangeListener(this)
        val args = arguments
        onContentReady()
        subscribeDisplay(view)
    }

    open fun onContentReady() {}

    /**
     * Also used by onResume and onPause; since a parent's state wins, this changes visibleState
     * only for a fragment without a visibilityParent.
     */
    fun setHostVisible(visible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (visible) 1 else 0).toByte()), this, changeQuickRedirect, false, 132496).isSupported) return
        hostVisible = visible
        updateVisibility(visible)
    }

    /**
     * Called by the parent's notifyChildren after the parent's visibleState is set, so the
     * recompute reads the new value.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 132492).isSupported) return
        updateVisibility(isVisible)
    }

    override fun onAttach(context: Context) {
        if (PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 132491).isSupported) return
        super.onAttach(context)
        // Only a parent of this same type is linked; under other parents hostVisible alone stands
        // for the parent state.
        val parent = parentFragment as? VisibilityFragment
        parent?.let {
            visibilityParent = it
            it.addChildListener(this)
        }
        // No view exists yet at attach, so Fragment.isVisible() is false and this can only keep
        // visibleState false.
        updateVisibility(true)
    }

    override fun onDetach() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132504).isSupported) return
        // Unregistering before super stops the parent from notifying this fragment;
        // visibilityParent is cleared last so the final recompute still reads it.
        visibilityParent?.removeChildListener(this)
        super.onDetach()
        updateVisibility(false)
        visibilityParent = null
    }

    override fun onViewAttachedToWindow(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 132488).isSupported) return
        updateVisibility(true)
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 132501).isSupported) return
        // The listener stays registered until the view is destroyed, so a later reattach of the
        // same view calls onViewAttachedToWindow again.
        updateVisibility(false)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisibleToUser) 1 else 0).toByte()), this, changeQuickRedirect, false, 132503).isSupported) return
        super.setUserVisibleHint(isVisibleToUser)
        updateVisibility(isVisibleToUser)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (hidden) 1 else 0).toByte()), this, changeQuickRedirect, false, 132495).isSupported) return
        super.onHiddenChanged(hidden)
        // Hidden maps to not visible; the recompute also reads isVisible(), which is false while
        // hidden.
        updateVisibility(!hidden)
    }

    override fun onResume() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132497).isSupported) return
        super.onResume()
        setHostVisible(true)
    }

    override fun onPause() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132502).isSupported) return
        super.onPause()
        setHostVisible(false)
    }

    private fun addChildListener(listener: VisibilityListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 132498).isSupported) return
        if (childListeners == null) {
            childListeners = mutableListOf()
        }
        childListeners?.add(listener)
    }

    private fun removeChildListener(listener: VisibilityListener) {
        if (PatchProxy.proxy(arrayOf(listener), this, changeQuickRedirect, false, 132506).isSupported) return
        childListeners?.remove(listener)
    }

    /**
     * The argument only decides whether to recompute: a value equal to visibleState returns at
     * once. Otherwise the state becomes parent-or-host visible AND isVisible() AND
     * userVisibleHint; e.g. with the parent visible, the view attached and the hint true, a call
     * with true sets the state to true, but if the hint is false it stays false and nothing is
     * sent.
     */
    fun updateVisibility(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 132499).isSupported) return
        if (isVisible == visibleState) return
        // The new state is derived from the parent (or host) state and the fragment's own visibility
        val parentVisible = visibilityParent?.visibleState ?: hostVisible
        val nextState = parentVisible && super.isVisible() && userVisibleHint
        if (nextState == visibleState) return
        visibleState = nextState
        // Children are told only after visibleState is set, since each child reads it back through
        // visibilityParent.
        notifyChildren(nextState)
    }

    private fun notifyChildren(isVisible: Boolean) {
        if (PatchProxy.proxy(arrayOf<Any>((if (isVisible) 1 else 0).toByte()), this, changeQuickRedirect, false, 132489).isSupported) return
        // Listeners are called in registration order; each child's recompute may in turn notify
        // its own children.
        childListeners?.forEach { listener ->
            listener.onVisibilityChanged(isVisible)
        }
    }

    private fun subscribeDisplay(view: View) {
        if (PatchProxy.proxy(arrayOf(view), this, changeQuickRedirect, false, 132494).isSupported) return
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132505).isSupported) return
        // Removed before super so the listener does not outlive this view.
        view?.removeOnAttachStateChangeListener(this)
        super.onDestroyView()
        clearFindViewByIdCache()
    }

    /**
     * Empty hook called after the view is destroyed; overriders can drop view references here.
     */
    open fun clearFindViewByIdCache() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 132487).isSupported) return
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}

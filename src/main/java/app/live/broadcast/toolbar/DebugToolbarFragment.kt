/*
 * Shows a debug dialog listing which toolbar buttons a ToolbarMutex is showing and which are still
 * pending, and lets the user force a chosen button visible or gone through the ToolbarManager.
 * mutexHelper must be assigned before the view is created. onViewCreated wires two buttons and
 * fills both spinners from it, and onResume and each button click re-read its maps through
 * updateButtonLists. Every method first offers its call to PatchProxy; when a redirect is
 * installed and the proxy reports the call as supported, the proxy's result replaces the normal
 * body.
 */
package app.live.broadcast.toolbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SimpleAdapter
import android.widget.Spinner
import android.widget.TextView
import app.common.util.ToastUtils
import com.bytedance.android.live.room.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import androidx.fragment.app.DialogFragment

class DebugToolbarFragment : DialogFragment() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * Static entry point used by both click handlers; it only redraws the given fragment's
         * lists, so that fragment's view must exist or requireView throws.
         */
        @JvmStatic
        fun refresh(fragment: DebugToolbarFragment) {
            if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(fragment), null, changeQuickRedirect, true, 46358).isSupported) {
                return
            }
            fragment.updateButtonLists()
        }
    }

    /**
     * Supplies the showing and pending button maps and the constraint items listed in the button
     * spinner; as a lateinit, reading it before assignment throws.
     */
    lateinit var mutexHelper: ToolbarMutex

    /**
     * Formats the items as a bracketed, comma-separated list of their debug names; for example,
     * items named A and B give "[A, B]", and an empty collection gives "[]".
     */
    fun joinButtonNames(collection: Collection<ToolbarItem2>): String {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(collection), this, changeQuickRedirect, false, 46363)
            if (proxy.isSupported) {
                return proxy.result as String
            }
        }
        return collection.joinToString(prefix = "[", postfix = "]", transform = ButtonNameMapper)
    }

    /**
     * Wraps each string in a one-entry map under the key "item" so the stock single-line layout
     * binds it to text1; the action click handler later reads that map back to get the button
     * name.
     */
    @Suppress("SameParameterValue")
    fun createAdapter(collection: Collection<String>): SimpleAdapter {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(collection), this, changeQuickRedirect, false, 46356)
            if (proxy.isSupported) {
                return proxy.result as SimpleAdapter
            }
        }
        return SimpleAdapter(
                requireContext(),
                collection.map { (mapOf("item" to it)) },
                android.R.layout.simple_list_item_1,
                arrayOf("item"),
                intArrayOf(android.R.id.text1)
        )
    }

    /**
     * Writes the showing buttons' names into one text view and the pending ones into another, and
     * a button that is both showing and pending is listed only as showing. It needs the view, so
     * it must run after onCreateView, and it shows a toast on every call.
     */
    fun updateButtonLists() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46360).isSupported) {
            return
        }
        val showingSet = mutexHelper.showingButtons.keys
        requireView().findViewById<TextView>(R.id.tv_showing_buttons).text = joinButtonNames(showingSet)
        val pendingButtons = requireView().findViewById<TextView>(R.id.tv_waiting_buttons)
        // Copying the keys before removeAll leaves the helper's own pending map untouched; for
        // example, pending {A, B} with showing {B} displays "[A]".
        val pendingSet = mutexHelper.pendingButtons.keys.toMutableSet().also { it.removeAll(showingSet) }
        pendingButtons.text = joinButtonNames(pendingSet)
        ToastUtils.showToast("Bingo！")
    }

    /**
     * Stateless transform handed to joinToString that turns each item into its debugName().
     */
    object ButtonNameMapper : Function1<ToolbarItem2, String> {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun invoke(item: ToolbarItem2): String {
            if (changeQuickRedirect != null) {
                val proxy = PatchProxy.proxy(arrayOf(item), this, changeQuickRedirect, false, 46353)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return item.debugName()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (changeQuickRedirect != null) {
            val proxy = PatchProxy.proxy(arrayOf(inflater, container, savedInstanceState), this, changeQuickRedirect, false, 46366)
            if (proxy.isSupported) {
                return proxy.result as View
            }
        }
        // Fails early when the helper has not been set before the view is created.
        mutexHelper
        return inflater.inflate(R.layout.garvinia_fragment_dialog_debug_toolbar, container, false)
    }

    override fun onDestroyView() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46364).isSupported) {
            return
        }
        super.onDestroyView()
    }

    /**
     * Redraws the lists each time the dialog resumes, after the base class has resumed.
     */
    override fun onResume() {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 46359).isSupported) {
            return
        }
        super.onResume()
        updateButtonLists()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(view, savedInstanceState), this, changeQuickRedirect, false, 46362).isSupported) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // The refresh button only redraws the lists and changes no button state.
        requireView().findViewById<Button>(R.id.btn_toolbar_debug_refresh).setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 46354).isSupported) {
                    return
                }
                refresh(this@DebugToolbarFragment)
            }
        })
        // Applies the selection: the visibility spinner's first row means show and any other row
        // means hide, and the button spinner's selected row is the map built by createAdapter,
        // whose single value is the button name.
        requireView().findViewById<Button>(R.id.btn_toolbar_debug_action).setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                if (changeQuickRedirect != null && PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 46355).isSupported) {
                    return
                }
                val spinnerVisibility = requireView().findViewById<Spinner>(R.id.spinner_visibility)

                @Suppress("SpellCheckingInspection")
                val visibilityPresent = spinnerVisibility.selectedItemId == 0L
                @Suppress("SpellCheckingInspection")
                val visibility = if (visibilityPresent) View.VISIBLE else View.GONE

                val spinnerButtons = requireView().findViewById<Spinner>(R.id.spinner_all_buttons)
                // A selection that is not a map, or an empty map, becomes a null name for
                // fromName, and the safe call skips extended() whenever fromName returns null.
                val button = spinnerButtons.selectedItem.let{
                    when(it) {
                        is Map<*, *> -> it.values.firstOrNull()
                        else -> null
                    }
                }.let {
                    ToolbarButton.fromName(it as? String)
                }?.extended()
                // Stops with a toast when no toolbar button can be derived from the selection.
                if (button == null) {
                    ToastUtils.showToast("Illegal Argument Exception")
                    return
                }
                // The cast throws if the shared instance is not a ToolbarManager.
                val toolbarMgr = ToolbarManager2.getInstance() as ToolbarManager
                val listener = toolbarMgr.getListener(button)
                // A button with no registered listener is reported as not loaded and left
                // unchanged.
                if (listener == null) {
                    ToastUtils.showToast("${button.debugName()} not loaded yet")
                    return
                }
                when(visibility) {
                    View.VISIBLE -> toolbarMgr.show(button)
                    else -> toolbarMgr.hide(button)
                }
                // Redraws the lists so they reflect the manager's state after show or hide.
                refresh(this@DebugToolbarFragment)
            }
        })
        // Lists every key of the mutex constraints' items; the action handler maps the chosen name
        // back to a button through ToolbarButton.fromName.
        requireView().findViewById<Spinner>(R.id.spinner_all_buttons).adapter = createAdapter(mutexHelper.constraints.items.keys)
        requireView().findViewById<Spinner>(R.id.spinner_visibility).adapter = createAdapter(listOf("VISIBLE", "GONE"))
        // Shows the fragment's tag, or "{nil}" when it was shown without one.
        requireView().findViewById<TextView>(R.id.text_tag).text =  tag ?: "{nil}"
    }
}

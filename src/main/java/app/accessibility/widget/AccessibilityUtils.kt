/*
 * Helpers that set what Android accessibility services read for a view, and that work with the
 * system AccessibilityManager. Most setters install an AccessibilityDelegateCompat through
 * ViewCompat, and that delegate fills the node info each time it is built. Each such call replaces
 * any delegate set earlier on the same view. The other helpers get the manager from a Context to
 * check touch exploration, register state listeners, send announcements, tag log parameters or
 * delay an event.
 */
@file:JvmName("AccessibilityUtils")

package app.accessibility.widget

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.Button
import com.bytedance.android.live.ui.R
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.ViewCompat

/**
 * Same as the subtext variant with no subtext, so no role description is set.
 */
fun setAccessibilityText(
    view: View?,
    text: String?,
) {
    setAccessibilityTextWithSubtext(view, text, null)
}

/**
 * Sets the content description only, with no Button class name; a non-empty subtext becomes the
 * role description.
 */
fun setAccessibilityTextWithSubtext(
    view: View?,
    text: String?,
    subtext: String?,
) = setAccessibilityTextInternal(view, text, false, subtext)

/**
 * Sets no role description; isButton makes services treat the view as a Button.
 */
fun setButtonAccessibility(
    view: View?,
    text: String?,
    isButton: Boolean,
) = setAccessibilityTextInternal(view, text, isButton, null)

/**
 * The description is read when the node info is built, so it stays current as state changes. A
 * non-empty description is passed to info.setRoleDescription as extra text.
 */
fun setDynamicDescription(
    view: View?,
    description: String? = "",
    getDescription: () -> String,
) {
    if (view == null) return

    ViewCompat.setAccessibilityDelegate(
        view,
        DescriptionDelegate(
            descriptionProvider = getDescription,
            description = description,
        ),
    )
}

/**
 * Like setButtonAccessibility, but also fixes the selected state. The captured selected value does
 * not change, so call this again whenever the selection changes.
 */
fun setSelectableButtonAccessibility(
    view: View?,
    text: String?,
    selected: Boolean,
    isButton: Boolean,
) {
    if (view == null || text == null) return

    ViewCompat.setAccessibilityDelegate(
        view,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View?,
                info: AccessibilityNodeInfoCompat?,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info == null) return
                // An empty text keeps the description the view already reports through super.
                if (text.isNotEmpty()) info.unwrap().contentDescription = text
                if (isButton) info.unwrap().className = Button::class.java.name
                info.unwrap().isSelected = selected
            }
        },
    )
}

/**
 * A null delegate is passed through, which clears the view's delegate.
 */
fun setAccessibilityDelegate(
    view: View?,
    delegate: AccessibilityDelegateCompat?,
) {
    if (view == null) return
    ViewCompat.setAccessibilityDelegate(view, delegate)
}

/**
 * Only the listed ordinals get a description; any other button leaves the view's accessibility
 * untouched.
 */
fun setToolbarButtonDescription(
    view: View?,
    button: ToolbarButton?,
) {
    if (view == null || button == null) return
    val res = view.context.resources

    // Matched by ToolbarButton ordinal
    when (button.ordinal) {
        // Ordinals 30 and 32 share one description string.
        30, 32 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_broadcast_interaction),
        )
        36 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_pk),
        )
        38 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_close_living),
        )
        40 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_toolbar_more),
        )
        80 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_broadcast_interaction_game),
        )
        84 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_broadcast_effect),
        )
        103 -> setAccessibilityText(
            view,
            res.getString(R.string.garvinia_a11y_toolbar_gift),
        )
        else -> {
        }
    }
}

/**
 * Shared body of the text setters. A null view or null text returns without touching the delegate.
 * An empty text still installs a delegate for the class name or role description.
 */
private fun setAccessibilityTextInternal(
    view: View?,
    text: String?,
    isButton: Boolean,
    subtext: String?,
) {
    if (view == null || text == null) return

    ViewCompat.setAccessibilityDelegate(
        view,
        object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(
                host: View?,
                info: AccessibilityNodeInfoCompat?,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                if (info == null) return
                if (text.isNotEmpty()) info.unwrap().contentDescription = text
                if (isButton) info.unwrap().className = Button::class.java.name
                if (!subtext.isNullOrEmpty()) info.setRoleDescription(subtext)
            }
        },
    )
}

/**
 * A null context gives null; otherwise the system accessibility service is cast to
 * AccessibilityManager.
 */
fun getAccessibilityManager(context: Context?): AccessibilityManager? {
    if (context == null) return null
    return context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        as AccessibilityManager
}

/**
 * Delayed accessibility event.
 */
fun sendAccessibilityEventDelayed(view: View?) {
    // Posts through the view, so the hover-enter event is sent about 100 ms after this call rather
    // than at once.
    if (view == null) return
    view.postDelayed(
        object : Runnable {
            override fun run() {
                view.sendAccessibilityEvent(
                    AccessibilityEvent.TYPE_VIEW_HOVER_ENTER,
                )
            }
        },
        100,
    )
}

/**
 * Returns true if touch exploration is enabled.
 */
fun isTalkBackEnabled(context: Context): Boolean {
    // The as? cast and the elvis operator make a missing service report false.
    return (context.getSystemService(Context.ACCESSIBILITY_SERVICE)
        as? AccessibilityManager)
        ?.isTouchExplorationEnabled ?: false
}

/** Calls [listener] when touch exploration is turned on or off; nothing without the service. */
fun addTouchExplorationStateChangeListener(
    context: Context,
    listener: AccessibilityManagerCompat.TouchExplorationStateChangeListener,
) {
    val manager = getAccessibilityManager(context) ?: return
    AccessibilityManagerCompat.addTouchExplorationStateChangeListener(manager, listener)
}

/**
 * Counterpart of addTouchExplorationStateChangeListener; pass the same listener instance that was
 * added there.
 */
fun removeTouchExplorationStateChangeListener(
    context: Context,
    listener: AccessibilityManagerCompat.TouchExplorationStateChangeListener,
) {
    val manager = getAccessibilityManager(context) ?: return
    AccessibilityManagerCompat.removeTouchExplorationStateChangeListener(manager, listener)
}

/**
 * Has the screen reader announce [text]; nothing while accessibility is off, since the manager
 * refuses events then.
 */
fun reportToTalkBack(context: Context, text: String) {
    val manager = getAccessibilityManager(context) ?: return
    if (!manager.isEnabled) return
    // TYPE_ANNOUNCEMENT events carry the spoken text in their text list.
    val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
    event.text.add(text)
    manager.sendAccessibilityEvent(event)
}

/**
 * Assign key:is_from_read in [params] based on accessibility status
 */
fun putTalkBackParam(
    params: MutableMap<String, String>,
    context: Context?,
) {
    if (context == null) return
    // Writes "1" when touch exploration is on and "0" otherwise; a null context leaves params
    // unchanged.
    params["is_from_read"] = if (isTalkBackEnabled(context)) "1" else "0"
}

/**
 * Blanks the description and marks the view as not important; any delegate installed earlier stays
 * attached.
 */
fun clearAccessibility(view: View?) {
    if (view == null) return
    view.contentDescription = ""
    // 2: not important for accessibility
    ViewCompat.setImportantForAccessibility(view, 2)
}

/*
 * Holds a view, possibly null, for AccessibilityDelegate to install itself on.
 */
package app.live.sdk.feature.accessibility.adapter

import android.view.View

class AccessibilityViewWrapper(val view: View?)

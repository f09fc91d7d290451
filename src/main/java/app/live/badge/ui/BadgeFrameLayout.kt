/*
 * A FrameLayout built only from code, passing no attributes and a default style of zero.
 */
package app.live.badge.ui

import android.content.Context
import android.widget.FrameLayout

class BadgeFrameLayout(context: Context) : FrameLayout(context, null, 0)

/*
 * Opens LivePlayerContainer for subclassing, passing showFrom on with null and 0 as the remaining
 * constructor arguments.
 */
package app.live.equaltalk

import android.annotation.SuppressLint
import android.content.Context

@SuppressLint("ViewConstructor")
open class NineWindowContainer(context: Context, showFrom: Int) : LivePlayerContainer(context, showFrom, null, 0)

/*
 * Named slot pairing a name with an optional value, used by vertices and as a template edge.
 */
package com.ss.android.ugc.aweme.voice.interact.model

import androidx.annotation.Keep

@Keep
data class Slot(var name: String, var value: String?)

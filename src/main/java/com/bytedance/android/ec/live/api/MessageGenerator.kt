/*
 * Declares an empty marker interface, kept from shrinking, with no members.
 */
package com.bytedance.android.ec.live.api

import androidx.annotation.Keep

@Keep
interface MessageGenerator

/*
 * Names the value kinds a readable value may take, preserved by @Keep.
 */
package com.bytedance.ies.bullet.kit.lynx.api

import androidx.annotation.Keep

@Keep
enum class BulletReadableType {
    Null, Boolean, Int, Number, String, Map, Array
}

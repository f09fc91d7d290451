/*
 * Service contract, kept from code shrinking, that supplies a SettingKeyProvider.
 */
package com.bytedance.android.live.core.broadcast

import androidx.annotation.Keep
import g.a.a.b.o.settings.SettingKeyProvider
import app.live.Marker

@Keep
interface IBroadcastCoreService : Marker {
  fun getLiveEffectAbHelper(): SettingKeyProvider
}

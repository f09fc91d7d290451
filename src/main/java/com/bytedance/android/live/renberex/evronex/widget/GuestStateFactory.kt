/*
 * A no-argument function object that creates a new GiftViewModelManager each time it is invoked.
 */
package com.bytedance.android.live.renberex.evronex.widget

import app.live.sdk.core.interact.scene.gift.GiftViewModelManager

object GuestStateFactory : () -> GiftViewModelManager {
    override fun invoke(): GiftViewModelManager {
        return GiftViewModelManager()
    }

}

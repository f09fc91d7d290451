/*
 * Stateless provider. Each call looks up the interact service via ServiceManager and returns its
 * multi-anchor link config, with both flags false.
 */
package com.bytedance.android.livesdk.chatroom.ui

import app.core.ServiceManager
import app.live.interact.pk.PkWidgetHost
import com.bytedance.android.live.renberex.api.IInteractService

object MultiAnchorServiceProvider : () -> PkWidgetHost {
    override fun invoke(): PkWidgetHost {
        return ServiceManager.getService(IInteractService::class.java).multiAnchorService.getLinkConfig(false, false)
    }

}

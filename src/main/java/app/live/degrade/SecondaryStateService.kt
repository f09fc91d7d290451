/*
 * Declares a view-model service whose data delegate registers an AudioTalkContext with an empty
 * block and hands it out through getLinkService.
 */
package app.live.degrade

import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.ViewModelService
import com.bytedance.live.datacontext.data

class SecondaryStateService : ViewModelService() {
    private val service by data<AudioTalkContext> {
        register {
        }
    }

    fun getLinkService(): IConstantNullable<AudioTalkContext> {
        return service
    }
}

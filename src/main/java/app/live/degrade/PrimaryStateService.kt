/*
 * Declares a view-model service whose data delegate registers a VoiceChatAdminContext with an
 * empty block and hands it out through getSeatService.
 */
package app.live.degrade

import com.bytedance.live.datacontext.IConstantNullable
import com.bytedance.live.datacontext.ViewModelService
import com.bytedance.live.datacontext.data

class PrimaryStateService : ViewModelService() {
    private val service by data<VoiceChatAdminContext> {
        register {
        }
    }

    fun getSeatService(): IConstantNullable<VoiceChatAdminContext> {
        return service
    }
}

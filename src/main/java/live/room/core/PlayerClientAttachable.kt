/*
 * Lets a component receive the ILivePlayerClient it should work with.
 */
package live.room.core

import com.bytedance.android.livesdkapi.roomplayer.ILivePlayerClient

interface PlayerClientAttachable {
    fun attachPlayerClient(client: ILivePlayerClient)
}

/*
 * A LivePlayerClient built from an identifier and preview scene, also typed as
 * ExtendedPlayerClient without adding members.
 */
package app.live.player.k3

import app.player.api.ExtendedPlayerClient
import live.room.core.PreviewScene
import com.bytedance.android.livesdk.player.LivePlayerClient

class SceneLivePlayerClient(
    identifier: String,
    clientScene: PreviewScene
) : LivePlayerClient(identifier, clientScene), ExtendedPlayerClient

/*
 * Supplies a LivePlayerController per room id and one start-live preview controller.
 */
package live.player.control

interface LivePlayerControllerProvider {

    fun getController(roomId: String): LivePlayerController

    fun getStartLivePreviewController(): StartLivePreviewController
}

/*
 * Value passed to the view holding a downloaded effect's file path and the action to run when
 * playback ends; only filePath and onPlayEnd are kept as properties.
 */
package live.shoot.effect

class ShootAsset(assetId: Long, val filePath: String, val onPlayEnd: () -> Unit) {

}

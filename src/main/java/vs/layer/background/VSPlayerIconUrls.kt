/*
 * Holds the image addresses for the play, pause, lock and unlock shadow, and rotation icons. Each
 * is joined from a scheme, a host and a path, and each is a var, so any caller can reassign it.
 */
package vs.layer.background

object VSPlayerIconUrls {
    var playIconUrl = "http://" + "static-cdn.example" + "/obj/webcast/vs_play_low_30.webp"

    var pauseIconUrl = "http://" + "static-cdn.example" + "/obj/webcast/vs_pause_low_30.webp"

    var lockingShadowUrl = "http://" +
        "static-cdn.example" +
        "/obj/webcast/vs_screen_locking_shadow" + ".webp"

    var unlockingShadowUrl = "http://" +
        "static-cdn.example" +
        "/obj/webcast/vs_screen_unlocking_shadow" + ".webp"

    var rotationIconUrl = "http://" +
        "static-cdn.example" +
        "/obj/webcast/vs_screen_rotation_low" + ".webp"
}

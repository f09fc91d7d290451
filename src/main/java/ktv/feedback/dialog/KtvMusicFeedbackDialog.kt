package ktv.feedback.dialog

/**
 * The feedback sheet about one song (a wrong or bad accompaniment, lyrics, ...), opened from the
 * friend-KTV panels and the song info of the room's KTV: [FACTORY] builds it for a scene.
 */
object KtvMusicFeedbackDialog {
    /** Where the feedback comes from; [thirdPartyScene] is the scene the feedback server gets. */
    enum class FeedbackScene(val thirdPartyScene: String) {
        FRIEND_KTV("friend_ktv"),
        PRIVINIX_SONG_INFO("privinix_song_info")
    }

    @JvmField
    val FACTORY = Factory()

    class Factory {
        /**
         * The sheet for the song of [content], with [source] as its request page. [autoPlay] (the
         * sheet opens by itself after a cut) changes nothing in the sheet itself.
         */
        fun create(scene: FeedbackScene, content: FeedbackPredicateContent, source: String, autoPlay: Boolean = false): KtvFeedbackDialog =
            KtvFeedbackDialog.newSongInstance(source, scene.thirdPartyScene, content)
    }
}

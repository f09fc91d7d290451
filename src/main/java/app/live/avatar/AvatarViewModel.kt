package app.live.avatar

import app.event3.CompletableViewModel
import app.event3.event
import app.event3.nullableProperty
import app.event3.property
import app.live.emoji.model.TalkEmoji
import app.renberex.ktv.videomode.MediaType
import com.bytedance.live.datacontext.getViewModel
import live.digitavatar.AvatarType
import live.digitavatar.SetVideoShowModeResult

/**
 * The avatar state of the current user in a link (video talk, voice chat, KTV): how the user shows
 * (video or audio), which media the KTV singer streams, which avatar type is chosen, the mic and
 * camera permission states, and the avatar emoji and follow-face events. One instance is shared by
 * the room's widgets.
 */
class AvatarViewModel : CompletableViewModel() {
    /** How the user shows in the link: VIDEO or AUDIO. */
    val showMode by property(AvatarType.AUDIO)

    /** The media the KTV singer streams. */
    val mediaType by property(MediaType.AUDIO)

    /** The avatar type the user chose (video, audio or the digital avatar); null before a choice. */
    val avatarType by nullableProperty<AvatarType>()

    /** The current user's digital avatar state; null until one is known. */
    val avatarState by nullableProperty<AvatarState>()

    /** Asks for the avatar to be updated to the given gender and model. */
    val updateAvatarEvent by event<UpdateAvatarParams>()

    /** Whether the digital avatar may be used. */
    val digitAvatarEnabled by property(false)

    /** Whether the microphone permission is granted. */
    val micStatus by property(false)

    /** Whether the camera permission is granted. */
    val cameraStatus by property(false)

    /** The recorded face file of the digital avatar; null until one is recorded. */
    val recordFile by nullableProperty<String>()

    /** The room background colour behind the avatars. */
    val backgroundColor by nullableProperty<Int>()

    /** Emojis sent with an avatar action; the avatar plays them. */
    val talkEmojiChannel by event<TalkEmoji>()

    /** Switches the digital avatar's follow-face on or off. */
    val followFaceChannel by event<Boolean>()

    /** The result of each show mode switch. */
    val showModeResult by event<SetVideoShowModeResult>()

    /** Set when the beauty preview switched the show mode to audio. */
    var switchedByBeautyPreview = false

    /** Set when a show mode change is waiting for the camera switch. */
    var pendingFlag = false

    /** Set when the user chose the avatar type on this device. */
    var localSet = false

    /** Publishes the current avatar state again, so its observers pick up a changed field. */
    fun refreshAvatar() {
        avatarState.value = avatarState.value
    }

    companion object {
        /** The shared instance, made on the first ask. */
        @JvmStatic
        fun getInstance(): AvatarViewModel? = getViewModel(AvatarViewModel::class.java, AvatarViewModel::class.java)
    }
}

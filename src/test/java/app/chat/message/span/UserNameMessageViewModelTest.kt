package app.chat.message.span

import app.live.message.AudioChatMessage
import app.live.room.callback.MessageScene
import app.live.room.chat.BaseMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UserNameMessageViewModelTest {
    @Test
    fun sequenceIsTheMessageIdNotTheAudioDuration() {
        val message = AudioChatMessage().apply {
            baseMessage = BaseMessage().apply { messageId = 42L }
            audioDuration = 7L
        }

        assertEquals(42L, UserNameMessageViewModel(message, MessageScene.PUBLIC_SCREEN).getSequence())
    }
}

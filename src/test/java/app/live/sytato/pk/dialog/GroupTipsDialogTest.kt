package app.live.sytato.pk.dialog

import app.splash.LiveRoomPath
import app.splash.WithBackend
import com.bytedance.android.live.base.model.ImageModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The viewer's group chat tips, as a join guide opens them with only the anchor's avatar. */
@RunWith(WithBackend::class)
class GroupTipsDialogTest {
    @Test
    fun tipsWithOnlyTheAnchorsAvatarOpen() {
        val main = LiveRoomPath.start()
        val url = "https://cdn.example/avatar.png"
        val tips = GroupTipsDialog(main, false, "Group chat", "Join the anchor's group",
            listOf(ImageModel(url, listOf(url))), "1", "1")

        tips.show()

        assertTrue(tips.isShowing)
    }
}

package app.feed.card.presenter

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.ui.query.Query
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.Music
import com.ss.android.ugc.aweme.feed.quick.model.VideoItemParams
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MusicTitleBinderTest {

    @Test
    fun disabledMusicClickDropsTheEarlierListener() {
        val context = RuntimeEnvironment.getApplication()
        val title = TextView(context).apply { id = R.id.music_title }
        val root = FrameLayout(context).apply {
            addView(title)
            addView(ImageView(context).apply { id = R.id.music_icon })
        }
        val binder = MusicTitleBinder()
        binder.query = Query(root)
        val aweme = Aweme().apply { music = Music().apply { musicName = "song" } }
        binder.onModelBound(VideoItemParams().apply { this.aweme = aweme })
        binder.onModelBound(VideoItemParams().apply { this.aweme = aweme; musicClickDisabled = true })
        assertFalse(title.hasOnClickListeners())
    }
}

package app.live.interact.linkdistribute

import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSources
import com.facebook.imagepipeline.image.CloseableImage
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PkScoreBitmapSubscriberTest {
    @Test
    fun aResultWithoutBitmapLeavesTheScoreAsItIs() {
        val layout = PkResultLayout(RuntimeEnvironment.getApplication(), null)

        PkScoreBitmapSubscriber(layout).onNewResult(DataSources.immediateDataSource<CloseableReference<CloseableImage>>(null))
    }
}

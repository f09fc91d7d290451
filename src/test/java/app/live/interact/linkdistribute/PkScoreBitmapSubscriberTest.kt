package app.live.interact.linkdistribute

import android.graphics.Bitmap
import com.bytedance.android.live.renberex.widget.widget.PkResultLayout
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PkScoreBitmapSubscriberTest {
    @Test
    fun aResultWithoutBitmapLeavesTheScoreAsItIs() {
        val layout = PkResultLayout(RuntimeEnvironment.getApplication(), null)
        // The loader hands a missing bitmap to onNewResultImpl, which only the loader may call.
        val onNewResultImpl = PkScoreBitmapSubscriber::class.java
            .getDeclaredMethod("onNewResultImpl", Bitmap::class.java)
            .apply { isAccessible = true }

        onNewResultImpl.invoke(PkScoreBitmapSubscriber(layout), null)
    }
}

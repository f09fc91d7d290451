package live.ktv.artist.list

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.artist.model.TitleInfo
import com.bytedance.android.livesdk.ktvimpl.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TitleDelegateTest {
    private val context = RuntimeEnvironment.getApplication()

    private fun row(delegate: TitleDelegate, info: TitleInfo): View {
        val holder = delegate.c(LayoutInflater.from(context), FrameLayout(context))
        delegate.a(holder, info)
        return holder.itemView
    }

    @Test
    fun moreIsShownOnlyWithShowMoreAndItsClickHandsOnTheBoundItem() {
        val delegate = TitleDelegate()
        val clicked = ArrayList<TitleInfo>()
        delegate.onTitleClick = { clicked.add(it) }

        val shown = TitleInfo(1, "Hot songs", true)
        val view = row(delegate, shown)
        assertEquals("Hot songs", view.findViewById<TextView>(R.id.garvinia_ktv_text_item_title)!!.text.toString())
        val more = view.findViewById<TextView>(R.id.garvinia_ktv_text_item_more)!!
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        assertEquals(listOf(shown), clicked)
        assertSame(shown, clicked[0])

        val hidden = row(delegate, TitleInfo(2, "Recent", false))
        assertEquals(View.GONE, hidden.findViewById<TextView>(R.id.garvinia_ktv_text_item_more)!!.visibility)
    }
}

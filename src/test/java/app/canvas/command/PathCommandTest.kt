package app.canvas.command

import android.graphics.RectF
import g.a.a.o.canvas.DrawState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PathCommandTest {
    @Test
    fun arcToRoundsTheCornerWithTheRadius() {
        val state = DrawState()
        PathCommand().parse(mapOf("st" to "mt", "x" to 0.0, "y" to 0.0), state)

        PathCommand().parse(mapOf("st" to "at", "x1" to 10.0, "y1" to 0.0, "x2" to 10.0, "y2" to 10.0, "r" to 5.0), state)

        // A line to (5, 0), then a quarter circle about (5, 5) ending at (10, 5).
        val bounds = RectF()
        state.paths.last().computeBounds(bounds, true)
        assertEquals(10f, bounds.right, 0.01f)
        assertEquals(5f, bounds.bottom, 0.01f)
    }

    @Test
    fun aRedrawReusesEachCommandForItsOwnType() {
        val factory = ElementFactory().apply { drawDataManager = DrawState() }
        val frame = listOf(hashMapOf<String, Any>("tp" to "ps", "st" to "mt", "x" to 0.0, "y" to 0.0),
            hashMapOf<String, Any>("tp" to "pas", "st" to "sr", "v" to 2.0))
        factory.addElements(frame)
        factory.addElements(frame)

        assertTrue(factory.getElements()[0] is PathCommand)
        assertTrue(factory.getElements()[1] is PaintCommand)
    }
}

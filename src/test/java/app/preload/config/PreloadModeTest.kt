/*
 * fromValue gives PUSH only for the exact, case-sensitive text push, and PULL for anything else,
 * null included; playerTypeName names type 1 and throws IllegalArgumentException for type 2.
 */
package app.preload.config

import app.player.flow.PlayerTypeNames
import org.junit.Assert.assertEquals
import org.junit.Test

class PreloadModeTest {

    @Test
    fun configStringMatchesExactlyElsePull() {
        assertEquals(PreloadMode.PUSH, PreloadMode.fromValue("push"))
        assertEquals(PreloadMode.PULL, PreloadMode.fromValue("pull"))
        assertEquals(PreloadMode.PULL, PreloadMode.fromValue("Push"))
        assertEquals(PreloadMode.PULL, PreloadMode.fromValue(null))
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownPlayerTypeHasNoName() {
        assertEquals("TT", PlayerTypeNames.playerTypeName(1))
        PlayerTypeNames.playerTypeName(2)
    }
}

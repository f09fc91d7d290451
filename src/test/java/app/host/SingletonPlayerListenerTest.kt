package app.host

import ad.player.PlayerHelper
import org.junit.Assert.assertNull
import org.junit.Test

class SingletonPlayerListenerTest {
    @Test
    fun removeUnregistersTheListener() {
        PlayerHelper.playerListener = SingletonPlayerListener.instance

        SingletonPlayerListener.instance.remove()

        assertNull(PlayerHelper.playerListener)
    }
}

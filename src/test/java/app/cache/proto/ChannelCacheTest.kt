package app.cache.proto

import org.junit.Assert.assertNull
import org.junit.Test

class ChannelCacheTest {

    @Test
    fun getInstanceBeforeAnythingIsLoadedGivesNull() {
        val cache = ChannelCache<String>("protobuf/none.json") { channel, _ -> channel }

        assertNull(cache.getInstance("default"))
    }
}

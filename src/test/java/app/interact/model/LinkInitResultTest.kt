package app.interact.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test

class LinkInitResultTest {
    @Test
    fun stationIdBeyondIntRangeParses() {
        val result = Gson().fromJson("""{"sytato_id":3000000000,"rival_sytato_id":3000000001}""", LinkInitResult::class.java)
        assertEquals(3000000000L, result.sytatoId)
    }
}

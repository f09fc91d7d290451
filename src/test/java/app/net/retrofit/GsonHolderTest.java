/*
 * GsonHolder.GSON parses into BaseResponse but throws ApiException when status_code is non-zero,
 * carrying status_code and status_msg as its code and message; with a zero status the parsed
 * object comes back with nested fields such as extra.now filled in.
 */
package app.net.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.ss.android.ugc.aweme.base.api.BaseResponse;

import org.junit.Test;

import app.loading.ApiException;

/** The shared Gson of the retrofit clients checks the response envelope while it parses. */
public class GsonHolderTest {

    @Test
    public void nonZeroStatusFailsAsApiExceptionWithItsCodeAndMessage() {
        try {
            GsonHolder.GSON.fromJson("{\"status_code\":8,\"status_msg\":\"please log in\"}", BaseResponse.class);
            // Reached only if parsing returned instead of throwing.
            fail("a non-zero status_code must fail");
        } catch (ApiException e) {
            assertEquals(8, e.getErrorCode());
            assertEquals("please log in", e.getErrorMsg());
        }
    }

    @Test
    public void zeroStatusGivesTheParsedEnvelope() {
        BaseResponse response = GsonHolder.GSON.fromJson("{\"status_code\":0,\"extra\":{\"now\":5}}", BaseResponse.class);
        assertEquals(0, response.status_code);
        assertEquals(5L, response.extra.now);
    }
}

/*
 * Tests UriUtils.matchesRoute, where each ':name' segment of a route stands for any one path
 * segment, and the route's query names must open the tested URI's query in the same order. It also
 * checks parsePathSegments.
 */
package app.link.uri

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UriUtilsTest {

    @Test
    fun placeholderSegmentsMatchAnyValueButNotAnotherShape() {
        val route = "aweme://challenge/detail/:id"
        // The tested URI's query does not stop a match when the route has no query.
        assertTrue(UriUtils.matchesRoute(route, "aweme://challenge/detail/1234?challenge_name=x"))
        // One placeholder stands for exactly one segment.
        assertFalse(UriUtils.matchesRoute(route, "aweme://challenge/detail/12/34"))
        // Fixed segments, the host and the scheme must be equal.
        assertFalse(UriUtils.matchesRoute(route, "aweme://challenge/list/1234"))
        assertFalse(UriUtils.matchesRoute(route, "aweme://music/detail/1234"))
        assertFalse(UriUtils.matchesRoute(route, "sslocal://challenge/detail/1234"))
        // Empty input never matches.
        assertFalse(UriUtils.matchesRoute(route, ""))
    }

    @Test
    fun routeQueryNamesMustComeFirstAndInOrder() {
        val route = "sslocal://trending_words/:keywords?words=&lynx_fragid="
        // Extra parameters after the route's own names are allowed.
        assertTrue(UriUtils.matchesRoute(route, "sslocal://trending_words/tech?words=tech&lynx_fragid=10&extra=1"))
        // The same names in another order do not match.
        assertFalse(UriUtils.matchesRoute(route, "sslocal://trending_words/tech?lynx_fragid=10&words=tech"))
        // A URI that lacks one of the route's query names does not match.
        assertFalse(UriUtils.matchesRoute(route, "sslocal://trending_words/tech?words=tech"))
    }

    @Test
    fun pathSegmentsOfEmptyInputAreEmpty() {
        // Null input gives an empty list rather than null.
        assertEquals(emptyList<String>(), UriUtils.parsePathSegments(null))
        // The host is not counted among the path segments.
        assertEquals(listOf("user", "profile", "42"), UriUtils.parsePathSegments("aweme://host/user/profile/42"))
    }
}

/*
 * Maps a token to a source string, where null means there is no result.
 */
package app.effect.channel

interface SourceResolver {
    fun resolve(token: String): String?
}

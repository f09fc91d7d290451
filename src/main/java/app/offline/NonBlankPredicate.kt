/*
 * Filter that keeps only channeled configs whose config string has a non-whitespace character.
 */
package app.offline

import app.offline.ConfigSource.ChanneledConfig
import io.reactivex.functions.Predicate

internal object NonBlankPredicate : Predicate<Any> {
    override fun test(config: Any): Boolean = !(config as ChanneledConfig).configString.isBlank()
}

/*
 * Orders guide styles by ascending priority; elements must be VoiceGuideStyle instances, or the
 * cast throws.
 */
package voice.guide

import java.util.Comparator

class StyleComparator<T> : Comparator<T> {
    override fun compare(
        lhs: T,
        rhs: T,
    ): Int {
        return compareValues((lhs as VoiceGuideStyle).priority, (rhs as VoiceGuideStyle).priority)
    }
}

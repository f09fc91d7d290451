package app.live.banner

import io.reactivex.subjects.BehaviorSubject

/**
 * Exposes the enabled flag as a stream of changes; its current value is readable at once.
 */
interface EnabledProvider {
	fun observeEnabled(): BehaviorSubject<Boolean>
}

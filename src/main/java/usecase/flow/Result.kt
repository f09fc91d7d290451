/*
 * Serializable sealed outcome: Success holds data and Error holds an optional throwable. The
 * accessors read either side without a when, giving null for the side that is absent.
 */
package usecase.flow

import java.io.Serializable

sealed class Result<out SuccessType> : Serializable {
	data class Success<out R>(
		val data: R
	) : Result<R>()

	/**
	 * Error() with no argument is allowed, so throwableOrNull can be null even on an error.
	 */
	data class Error(
		val throwable: Throwable? = null
	) : Result<Nothing>()

	val orNull: SuccessType? get() = (this as? Success<SuccessType>)?.data

	fun throwableOrNull(): Throwable? {
		return when (this) {
			is Error ->
				this.throwable
			is Success<*> ->
				null
		}
	}

	val isError: Boolean
		get() {
			return this is Error
		}
	val isSuccess: Boolean
		get() {
			return this is Success<*>
		}

	fun requireData(): SuccessType {
		// Throws NullPointerException on Error, and also on a Success whose data is null.
		return this.orNull!!
	}

	companion object {
		fun <R> success(data: R): Success<R> {
			return Success(data = data)
		}

		fun failure(throwable: Throwable): Error {
			return Error(throwable = throwable)
		}
	}
}

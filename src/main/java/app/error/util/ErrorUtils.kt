/*
 * Extension helpers that reduce any Throwable to a readable message and an integer code.
 */
package app.error.util

import app.core2.network.http.error.HttpException
import app.loading.ApiException
import app.loading.WrappedException
import live.network.NetworkException

fun Throwable.errorMsg(): String {
  val message = message
  // A null or empty message falls back to toString, which for a Throwable includes its class name.
  if (message.isNullOrEmpty()) {
    return toString()
  }
  return message
}

fun Throwable.errorCode(): Int {
  return when (this) {
    is ApiException -> errorCode
    is HttpException -> statusCode
    is WrappedException -> errorCode
    is NetworkException -> statusCode
    else -> -1
  }
}

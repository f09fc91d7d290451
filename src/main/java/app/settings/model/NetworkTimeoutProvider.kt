/*
 * Returns timeouts 15, 15 and 60, the same as NetworkTimeout's no-arg constructor.
 */
package app.settings.model

class NetworkTimeoutProvider {
  fun getNetworkTimeout(): NetworkTimeout {
    return NetworkTimeout(15, 15, 60)
  }
}

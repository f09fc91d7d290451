package netlib.tag

/**
 * Stand-in for the network library's request-tag context (outside code, netlib.tag): it says how
 * the app was launched and whether the user is new, for the "x-tt-request-tag" header. The
 * stand-in knows neither: a normal launch (0) and not a new user.
 */
open class NetworkTagContextProvider {
    open fun launchType(): Int = 0

    open fun isNewUser(): Boolean? = false
}

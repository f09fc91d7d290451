package app.bridge.handler

/** The state of a page's pending send: told whether the comment it sent went out. */
interface DefaultService {
    fun onSuccess()

    fun onFailure()
}

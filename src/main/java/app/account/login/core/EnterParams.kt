/*
 * Holds the current enter method and source, both empty until set, which appendEnterParams adds to
 * event params.
 */
package app.account.login.core

object EnterParams {
    var enterMethod: String = ""
    var enterFrom: String = ""

    fun ParamsBuilder.appendEnterParams(): Map<String, String> {
        putString("enter_from", enterFrom)
        return putString("enter_method", enterMethod)
    }
}

package app.ads.guide

import app.task.Task2

/**
 * The sign-in flow's last steps (CommonFetch): the bookkeeping task it waits on before the user
 * counts as signed in, and the success report.
 */
object LoginUtils {

    /**
     * The bookkeeping task of a finished sign-in. The app keeps no bookkeeping of its own beyond
     * what the flow does in the task's continuation (UserManager.setLogin), so it is complete at
     * once and the continuation runs right away on its executor.
     */
    @JvmStatic
    fun defaultTask(): Task2<*> = Task2.forResult<Any?>(null)

    /** Reports the sign-in success with its method and the env ticket ids it used (if any). */
    @JvmStatic
    fun trackLoginSuccess(loginMethod: String, usedEnvTicketVIDs: Map<String, String>?) {
        LoginAnalytics.trackLoginSuccess(loginMethod, usedEnvTicketVIDs)
    }

    /** "1" when the sign-in ended with the suggested (default) method, else "0". */
    @JvmStatic
    fun getIsSuggest(): String = LoginAnalytics.getSuggestState()
}

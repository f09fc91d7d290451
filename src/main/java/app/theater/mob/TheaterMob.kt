package app.theater.mob

import app.account.login.core.reportEvent

/**
 * Events of the screening (theater) page.
 */
object TheaterMob {

    /** A tab of the screening page was chosen, by "click" or by "voice". */
    @JvmStatic
    fun reportScreeningTabClick(tabName: String, enterMethod: String) {
        reportEvent("click_screening_tab") { builder ->
            builder.putString("enter_from", "homepage_screening")
            builder.putString("tab_name", tabName)
            builder.putString("enter_method", enterMethod)
        }
    }

    /** The "updated" notice of a history entry was clicked; a null tab name is left out. */
    @JvmStatic
    fun mobUpdateNotifyClick(enterFrom: String, tabName: String?) {
        reportEvent("click_update_notify") { builder ->
            builder.putString("enter_from", enterFrom)
            if (tabName != null) builder.putString("tab_name", tabName)
            builder.params
        }
    }
}

/*
 * Declares one call with no parameters, bound to the user settings path, whose result type wraps
 * UserSettings in e.
 */
package com.ss.android.ugc.aweme.carplay.profile.util

import g.a.f0.c0.h
import g.l.b.e.a.e

interface UserSettingsApi {

    @h("/aweme/v1/user/settings/")
    fun getUserSettings(): e<UserSettings>
}

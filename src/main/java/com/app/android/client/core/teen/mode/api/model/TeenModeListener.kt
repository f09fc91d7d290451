package com.app.android.client.core.teen.mode.api.model

import user.callback.UserUpdateListener

/**
 * A listener of both the teen profile answer and the signed-in user, so one object can follow
 * teen mode and account changes together.
 */
interface TeenModeListener : TeenStateListener, UserUpdateListener

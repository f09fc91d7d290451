package com.app.android.client.core.teen.mode.api.model

/** Told when the teen profile answer changes, with the previous one (null at first) and the new one. */
interface TeenStateListener {
    fun onChanged(old: TeenResponse?, new: TeenResponse)
}

// Replaces the hybrid-container SDK's resource-update listener
// (com.bytedance.ies.android.rifle.initializer.depend.global.OnUpdateListener).
package com.bytedance.ies.android.rifle.initializer.depend.global

interface OnUpdateListener {
    fun onUpdateSuccess(channels: List<String>) {}

    fun onUpdateFailed(channels: List<String>, error: Throwable?) {}
}

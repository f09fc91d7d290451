/*
 * View helpers: run an action on the parent only when it is a ViewGroup, cast a view to the
 * container view, and convert a BundleContainer into a BundleInfo.
 */
package view.container

import android.view.View
import android.view.ViewGroup
import com.bytedance.ies.bullet.ui.common.BulletContainerView
import bullet.model.BundleContainer
import bullet.model.BundleInfo

/**
 * 在View上，执行动作 resolve(View的parent)
 */
fun View.withParent(resolve: (ViewGroup) -> Unit) {
    (parent as? ViewGroup)?.let(resolve)
}

/**
 * 从View中找到BulletContainerView
 */
fun View?.findBulletContainer(): BulletContainerView? {
    // A safe cast: a null receiver or any other view type yields null.
    return this as? BulletContainerView
}

fun BundleContainer.transform(): BundleInfo {
    return BundleInfo(channel, bundlePath, extra)
}

/*
 * Hook for building a custom f. Returning null makes LynxGroupManager construct a default one.
 */
package app.lynx.config

import g.r.f.f

interface GroupFactory {
    fun createGroup(businessType: String?, containerId: Array<String>?, isPreload: Boolean, enableCanvas: Boolean): f?
}

// Stand-in for the hybrid-container SDK's activity container config: which activity class pages
// that open as activities run in (RifleBootstrap names RifleContainerActivity).
package bullet.service.container

class ActivityContainerConfig private constructor(val activityClazz: Class<*>?) {
    class ActivityClassHolder {
        private var activityClazz: Class<*>? = null

        fun setActivityClazz(clazz: Class<*>): ActivityClassHolder = apply { activityClazz = clazz }

        fun build(): ActivityContainerConfig = ActivityContainerConfig(activityClazz)
    }
}

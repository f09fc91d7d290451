/*
 * Hands out a new default crash config per call, with handling off and no ignore rules.
 */
package app.crash.handler

class CrashConfigProvider {
    fun getConfig(): CrashPerformanceConfig {
        return CrashPerformanceConfig()
    }
}

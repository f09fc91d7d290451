/*
 * Holds a tuning type with mutable start and end values defaulting to 0.
 */
package app.ktv.musicpanel

class TuningConfig(val type: String, var startValue: Int = 0, var endValue: Int = 0)

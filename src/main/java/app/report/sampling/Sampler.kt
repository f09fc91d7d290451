package app.report.sampling

import app.report.info.Settings

/** Decides the "can_sample" value (1 or 0) of a custom event from its bid's setting. */
fun interface Sampler {
    fun sample(settings: Settings): Int

    companion object {
        /** Sampled exactly when the setting says the bid hits the sample. */
        @JvmField
        val BY_SETTING = Sampler { if (it.hitSample) 1 else 0 }
    }
}

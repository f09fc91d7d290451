package com.bytedance.android.live.ai.api;

/** The AI service's feature collection (IAiService.getFeatureManager). */
public interface AiFeatureManager {
    /** Starts collecting; called once when the AI service is set up. */
    void init();
}

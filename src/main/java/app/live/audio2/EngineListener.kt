package app.live.audio2

import com.ss.ttvideoengine.VideoEngineListener

/**
 * The audio player's listener on its playback engine; it overrides only the engine events it
 * needs (completion, error).
 */
interface EngineListener : VideoEngineListener

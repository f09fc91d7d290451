/*
 * Chain handler typed to TouchEvent, with no members beyond its base.
 */
package app.live.events.input

import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainHandler

class TouchUpObserver : ChainHandler<TouchEvent>()

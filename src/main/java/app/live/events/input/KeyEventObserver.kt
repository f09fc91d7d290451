/*
 * Chain handler typed to ProcessKeyEvent, with no behaviour of its own.
 */
package app.live.events.input

import com.bytedance.android.live.core.tetris.layer.core.event.processor.ChainHandler

class KeyEventObserver : ChainHandler<ProcessKeyEvent>()

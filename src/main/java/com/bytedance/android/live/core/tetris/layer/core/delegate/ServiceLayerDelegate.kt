package com.bytedance.android.live.core.tetris.layer.core.delegate

import app.layer.LayerContext
import app.live.room.base.core.tetris.layer.core.Layer

/**
 * Service layer delegate bound to Layer rather than Layer2.
 */
abstract class ServiceLayerDelegate<C : LayerContext> : LayerDelegate<Layer, C>()

/*
 * Joins the layer base class with the Tetris contract and adds no behaviour of its own.
 */
package app.layer.core

import app.layer.LayerContext

abstract class TetrisLayer<T : LayerContext> : Layer<T>(), TetrisComponent

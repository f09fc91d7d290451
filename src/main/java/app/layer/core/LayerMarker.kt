/*
 * Empty marker shared by the view, widget and Tetris layer contracts.
 */
package app.layer.core

interface LayerMarker

/*
 * Implements ProgressTag with no members of its own; the constructor argument is neither stored
 * nor used.
 */
package app.bridge.handler

import app.playback.progress.ProgressTag

class PlaceholderHandler(listener: ProgressHandler) : ProgressTag

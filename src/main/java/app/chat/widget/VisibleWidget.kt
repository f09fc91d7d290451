/*
 * Adds no members of its own to VisibilityListener.
 */
package app.chat.widget

import app.lifecycle.VisibilityListener

interface VisibleWidget: VisibilityListener

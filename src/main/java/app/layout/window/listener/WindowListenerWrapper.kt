/*
 * Holds one LayoutWindowListener; WindowSeiPresenter wraps itself and calls through it.
 */
package app.layout.window.listener

class WindowListenerWrapper(val listener: LayoutWindowListener)

/*
 * Abstract Runnable base that declares no members of its own.
 */
package app.thread2

abstract class BaseRunnable : Runnable

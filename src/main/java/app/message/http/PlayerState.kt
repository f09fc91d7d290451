/*
 * Root type for the states the machine enters: StartState and StopState.
 */
package app.message.http

sealed class PlayerState

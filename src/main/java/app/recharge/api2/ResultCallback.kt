/*
 * Declares the empty callback type that recharge requests take at construction.
 */
package app.recharge.api2

interface ResultCallback

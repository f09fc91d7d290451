/*
 * An empty class with no fields, constructor parameters or methods.
 */
package app.recharge.contract

class PendingGiftItem

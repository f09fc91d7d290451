/*
 * Declares an empty class with no members beyond its default constructor.
 */
package app.recharge.model

class RechargeUtils

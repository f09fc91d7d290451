/*
 * Declares an empty singleton object with no members.
 */
package account.login.base

object StepFragmentFactory

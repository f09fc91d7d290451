/*
 * Abstract presenter base for bell settings that passes its PkBellFragment to BasePresenter2.
 */
package app.pk.base

abstract class PkBellPresenter(fragment: PkBellFragment) : BasePresenter2<PkBellFragment>(fragment)

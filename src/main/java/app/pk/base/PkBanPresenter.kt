/*
 * Abstract presenter base for ban screens that passes its PkBanFragment to BasePresenter2.
 */
package app.pk.base

abstract class PkBanPresenter(fragment: PkBanFragment) : BasePresenter2<PkBanFragment>(fragment)

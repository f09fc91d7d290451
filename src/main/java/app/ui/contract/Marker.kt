/*
 * Declares an empty marker interface that presenters receive when binding.
 */
package app.ui.contract

interface Marker

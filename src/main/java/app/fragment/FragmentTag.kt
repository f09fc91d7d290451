/*
 * A marker interface with no members, usable only as a type.
 */
package app.fragment

interface FragmentTag

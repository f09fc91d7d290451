/*
 * Defines a contract for supplying a Fragment and accepting a listener. The nested interfaces
 * declare no members.
 */
package app.fragment

import androidx.fragment.app.Fragment

interface FragmentProvider {

    /**
     * 返回 fragment
     */
    fun getFragment(): Fragment


    fun setListener(listener: FragmentListener)

    /**
     * 通过 setListener 设置的监听
     */
    interface FragmentListener

    interface FragmentCallback
}

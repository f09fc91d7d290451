/*
 * Single-method callback that receives an Int index.
 */
package app.resource.core

interface IndexListener {

    fun onIndexChanged(index: Int)
}

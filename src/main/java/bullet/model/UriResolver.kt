/*
 * Single-method contract mapping a nullable URI and bundle to a nullable URI.
 */
package bullet.model

import android.net.Uri
import android.os.Bundle

interface UriResolver {

    /**
     * 这个方法的作用是将输入的uri，根据Bundle，将输入的uri按照该方法的实现，改成另一个uri
     */
    fun resolve(uri: Uri?, gecko: Bundle?): Uri?
}

/*
 * URI mapping contract with no nulls: input and output must both be present.
 */
package bullet.model

import android.net.Uri

interface UriTransformer {

    /**
     * 这个方法的作用是将uri转成目的地的uri
     */
    fun transform(uri: Uri): Uri
}

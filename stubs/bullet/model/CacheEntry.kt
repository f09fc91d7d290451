// Stand-in for the hybrid-container SDK's loaded-resource entry: the channel a resource belongs to
// and the local file it was found at.
package bullet.model

import java.io.File

class CacheEntry(val channel: String, val file: File?)

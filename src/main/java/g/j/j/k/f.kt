package g.j.j.k

/** The decoded image's info (width, height, quality) under its short name. */
typealias f = com.facebook.imagepipeline.image.ImageInfo

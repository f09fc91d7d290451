package live.publish.rx

import java.io.File

/** The file name of a local path: "/sdcard/draft/a.mp4" gives "a.mp4". */
fun String.fileName(): String = File(this).name

/** The folder of a local path: "/sdcard/draft/a.mp4" gives "/sdcard/draft"; a bare name gives "". */
fun String.filePath(): String = File(this).parent ?: ""

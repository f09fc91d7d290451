package com.bytedance.android.livesdk.ktvimpl.ksong.v2.anchor.viewmodel

/**
 * The anchor's karaoke play mode that an entry opens: 2 (background music) from the toolbar's
 * "bgm" entry, 3 (multi-singer) from a link ("interact"), else 1 (singing).
 */
fun getModeByEnterFrom(enterFrom: String?): Int = when (enterFrom) {
    "bgm" -> 2
    "interact" -> 3
    else -> 1
}

/** The play source reported for an entry: "bgm" for the background-music entry, else "privinix". */
fun getSourceByEnterFrom(enterFrom: String?): String = if (enterFrom == "bgm") "bgm" else "privinix"

/*
 * Holds the directory name used as the base for fdio save files.
 */
package com.bytedance.common.jato.fdio;

public class FDIOConstants {
  public static final String BASE_SAVE_FILE_DIR = "jato_fdio";
}

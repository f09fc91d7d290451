/*
 * Static file helpers for checking that a path exists, creating directories, reading a text file
 * into one string, deleting a directory tree and copying one stream into another. readFileToString
 * uses isValidFilePath first, so a missing file gives an empty string instead of an exception.
 */
package app.common.util;

import android.text.TextUtils;


import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * @description: 文件工具类
 **/
public class FileUtils2 {

  /**
   * 检测文件路径是否有效，是否可选性
   */
  public static boolean isValidFilePath(String filePath) {
    if (TextUtils.isEmpty(filePath)) {
      return false;
    }

    // Any existing path counts, directories included; null or an empty string returns false before
    // a File is built.
    return new File(filePath).exists();
  }

  /**
   * 创建文件路径（包括父目录）
   */
  public static boolean ensureDirectory(final File dir) {
    // 没有文件： 返回是否创建成功
    // 有文件： 返回 true
    if(!dir.exists()){
      dir.mkdirs();
    }
    // The return value of mkdirs is not used; checking exists again gives true whenever the path
    // is present afterwards, even if it is a plain file.
    return dir.exists();
  }

  public static String readFileToString(File file) {
    if (!isValidFilePath(file.getPath())) {
      return "";
    }

    FileReader r = null;
    BufferedReader br = null;
    String s = "";
    String tempString;
    try {
      r = new FileReader(file);
      br = new BufferedReader(r);
      // 一次读入一行，直到读入null为文件结束
      while ((tempString = br.readLine()) != null) {
        // readLine drops line terminators and none are added back, so a file holding "a", a
        // newline and "b" is returned as "ab".
        s += tempString;
      }

    } catch (Exception e) {
      // Read errors are logged, and an empty string is returned instead of partial content.
      e.printStackTrace();
      s = "";
    } finally {
      if (r != null) {
        try {
          r.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
      if (br != null) {
        try {
          br.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return s;
  }

  public static void deleteRecursively(File dir) {
    if (dir.isDirectory()) {
      File[] children = dir.listFiles();
      // listFiles gives null on an I/O error, and then only deleting dir itself is tried.
      if (children == null || children.length <= 0) {
        dir.delete();
        return;
      }

      for (File f : children) {
        if (f.isDirectory()) {
          deleteRecursively(f);
        } else {
          f.delete();
        }
      }

      // Children are removed first because File.delete fails on a non-empty directory; a plain
      // file passed as dir is left alone, since the isDirectory check fails.
      dir.delete();
    }
  }


  /**
   * Copies everything the input gives to the output, then closes both, also when the copy fails.
   */
  public static void copyFile(InputStream input, OutputStream output) throws IOException {
    try {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = input.read(buffer)) != -1) {
        output.write(buffer, 0, read);
      }
      output.flush();
    } finally {
      try {
        input.close();
      } finally {
        output.close();
      }
    }
  }
}

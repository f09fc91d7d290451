/*
 * Declares the file operations the download code relies on. A real disk file (LocalFile) and a
 * storage-less placeholder (EmptyFile) can then be handled through one type.
 */
package app.download.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件操作封装接口
 */
public interface FileAccess {

    public String getAbsolutePath();

    public String getPath();

    public boolean isDirectory();

    public boolean setLastModified(long time);

    public boolean delete();

    public String getName();

    public boolean exists();

    public File getParentFile();

    public File getFile();

    /**
     * The implementations here return 1 for a local file and -1 for the placeholder.
     */
    public int getType();

    public long lastModified();

    public FileInputStream openInputStream() throws IOException;

    public FileOutputStream openOutputStream() throws IOException;

    public boolean canWrite();

    public long length();

    public boolean renameTo(DownloadFile dest);
}

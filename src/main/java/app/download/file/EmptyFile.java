/*
 * Stands in for a file that has no storage behind it. Only the name given to the constructor is
 * kept. Every other FileAccess query answers with a fixed neutral value: false, 0, null, an empty
 * string or type -1.
 */
package app.download.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class EmptyFile implements FileAccess {

    /**
     * Returned unchanged by getName; the constructor always overwrites this empty default.
     */
    public String name = "";

    public EmptyFile(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAbsolutePath() {
        return "";
    }

    @Override
    public String getPath() {
        return "";
    }

    @Override
    public boolean isDirectory() {
        return false;
    }

    @Override
    public boolean setLastModified(long time) {
        return false;
    }

    @Override
    public boolean delete() {
        return false;
    }

    @Override
    public boolean exists() {
        return false;
    }

    @Override
    public File getParentFile() {
        return null;
    }

    @Override
    public File getFile() {
        return null;
    }

    @Override
    public int getType() {
        // Type -1 marks this placeholder, while LocalFile reports 1.
        return -1;
    }

    @Override
    public long lastModified() {
        return 0;
    }

    @Override
    public FileInputStream openInputStream() {
        // Returns null rather than a stream, so callers must check before reading.
        return null;
    }

    @Override
    public FileOutputStream openOutputStream() {
        // Returns null here as well, so any write path must check before use.
        return null;
    }

    @Override
    public boolean canWrite() {
        return false;
    }

    @Override
    public long length() {
        return 0;
    }

    @Override
    public boolean renameTo(DownloadFile dest) {
        return false;
    }
}

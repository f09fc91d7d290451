/*
 * Reports that the target file already exists and keeps its path and name. It uses the no-argument
 * DownloadException constructor, so no error code or message is set here.
 */
package app.download.error;

public class FileExistsException extends DownloadException {

    public String existTargetFileName;
    public String existTargetFilePath;

    public FileExistsException(String path, String name) {
        existTargetFilePath = path;
        existTargetFileName = name;
    }

    public String getExistTargetFileName() {
        return existTargetFileName;
    }

    public String getExistTargetFilePath() {
        return existTargetFilePath;
    }

}

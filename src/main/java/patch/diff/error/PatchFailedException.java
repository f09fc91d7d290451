/*
 * Patch exception for a failed patch run, reporting error code 1004. buildMessage starts with the
 * diff's own text, then adds the algorithm code, the output file's length and a checksum of the
 * output made with the verifier type recorded for the old package.
 */
package patch.diff.error;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import patch.DiffFile;
import patch.diff.info.PackageVerifier;
import patch.diff.info.PackageVerifyInfo;

import java.io.File;

public class PatchFailedException extends PatchException {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PatchFailedException(DiffFile diffFile, File outputFile, int algorithmType, Throwable cause) {
        super(buildMessage(diffFile, outputFile, algorithmType), cause);
    }

    public PatchFailedException(DiffFile diffFile, File outputFile, int algorithmType) {
        this(diffFile, outputFile, algorithmType, null);
    }

    private static String buildMessage(DiffFile diffFile, File outputFile, int algorithmType) {
        // When the static redirect hook reports this call as supported, its string replaces the
        // message built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{diffFile, algorithmType, outputFile}, null, changeQuickRedirect, true, 102247);
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuilder builder = new StringBuilder("Failed to patch the diff file. ");
        // diffFile must be non-null, because its text is appended outside the try.
        builder.append(diffFile.toString());
        // Best effort: any Throwable here, such as an unknown verify type from the factory, ends
        // the message at what was already appended and does not escape the constructor.
        try {
            builder.append("\n")
                    .append("algorithmCode: ").append(algorithmType).append("\n")
                    .append("outputNewFileLength: ").append(outputFile.length()).append("\n");
            PackageVerifier packageVerifier = PackageVerifier.PackageVerifierFactory.create(diffFile.oldPkgVerifyInfo.type);
            PackageVerifyInfo outputVerifyInfo = packageVerifier.verifyFile(outputFile);
            builder.append("outputNewFilePkgVerify: ").append(outputVerifyInfo.toString());
        } catch (Throwable ignore) {

        }
        return builder.toString();
    }

    @Override
    public int getErrorCode() {
        return ERROR_CODE_PATCH_FAILED;
    }
}

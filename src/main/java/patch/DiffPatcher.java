/*
 * Turns an old package file plus a diff file into a new package file. The constructor checks that
 * both inputs exist, parses the diff into patchInfo and builds a PatchSession from the diff's
 * extra info. run may first strip the old file's signing block, then checks the old package
 * against the diff's recorded values, applies the diff with the applier registered for its
 * algorithm, and checks the output. Temp files are gathered in tempFiles and deleted in run's
 * finally block, including when a step throws.
 */
package patch;

import applier.registry.ApplierRegistry;
import live.util2.LiveUtils;
import patch.diff.error.OldPkgSignatureDeleteFailedException;
import patch.diff.error.PatchErrorCodeException;
import patch.diff.info.PackageVerifier;
import patch.diff.info.PackageVerifyInfo;
import patch.listener.StepNotifier;
import patch.model.PatchData;
import patch.model.PatchSession;
import app.signing2.ApkSigningBlockReader;
import patch.util.FileUtils2;

import java.io.File;
import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

/**
 * Patcher for diff file
 */
public class DiffPatcher {

    private static final String TAG = "DiffFilePatcher";

    public final DiffFile patchInfo;
    public final File newFile;
    public final PatchSession options;
    /**
     * Directory handed to createTempFile for the stripped copy; it is passed on unchanged, even
     * when it was never set.
     */
    public File tempDir;
    public final Set<File> tempFiles = new HashSet<File>();
    public final StepNotifier hooks = new StepNotifier();
    /**
     * Not final, because deleteOldSignature points it at the stripped temp copy.
     */
    public File oldFile;

    public Logger2 logger = Logger2.DEFAULT;

    /**
     * Only the two inputs must exist; newFile is the output and is not checked.
     */
    public DiffPatcher(final File oldFile, final File diffFile, final File newFile) {
        if (!oldFile.exists()) {
            throw new IllegalArgumentException(LiveUtils.concat("old file not exists ", oldFile));
        }
        if (!diffFile.exists()) {
            throw new IllegalArgumentException(LiveUtils.concat("diff file not exists ", diffFile));
        }
        this.oldFile = oldFile;

        try (DiffFileParser diffFileParser = new DiffFileParser(diffFile)) {
           this.patchInfo = diffFileParser.read();
        }

        this.newFile = newFile;
        // The options come from the diff's own extra info, so the diff decides whether the old
        // signature is stripped.
        this.options = parseOptions(this.patchInfo.extraInfo);
    }

    private PatchSession parseOptions(final JSONObject extraInfo) {
        final PatchSession session = new PatchSession(new PatchData());
        session.parse(extraInfo);
        return session;
    }

    /**
     * The set is not cleared, so a later call tries to delete the same files again.
     */
    public final void deleteTempFiles() {
        final Iterator<File> it = tempFiles.iterator();
        while (it.hasNext()) {
            final File tempFile = it.next();
            FileUtils2.delete(tempFile);
        }
    }

    /**
     * Stripping must run before verifyOldPackage, because with stripping enabled that check reads
     * the bytes unsign stores in the session data.
     */
    public void run(final ApplierRegistry registry) {
        try {
            deleteOldSignature();
            verifyOldPackage();

            // The applier reads oldFile, which by now may be the stripped temp copy and not the
            // caller's file.
            registry.get(patchInfo.algorithm).apply(this.oldFile, this.patchInfo, this.newFile);

            verifyNewPackage();
        } finally {
            deleteTempFiles();
        }
    }

    public final void deleteOldSignature() {
        final PatchData data = this.options.data;
        // With the flag off, oldFile stays as given and no step events are sent.
        if (!data.done) {
            return;
        }

        hooks.dispatchStep("delete_old_pkg_signature", "step_before");

        final File deleted = unsign(this.oldFile, data);
        final String msg = String.format("redirect old file to %s after deleting signature", deleted);
        logger.log(TAG, msg);
        // The stripped copy (tracked for cleanup by unsign) replaces oldFile for every later step.
        this.oldFile = deleted;

        hooks.dispatchStep("delete_old_pkg_signature", "step_after");
    }

    /**
     * For example, a listener on "delete_old_pkg_signature" gets a step_before and a step_after
     * event around the signature removal.
     */
    public void addListener(String step, StepNotifier.StepListener l) {
        this.hooks.on(step, l);
    }

    /**
     * The verifier type is taken from the diff's recorded value, and a mismatch with the output
     * file throws error code 1003's counterpart, 1005.
     */
    public final void verifyNewPackage() {
        final PackageVerifyInfo control = this.patchInfo.newPkgVerifyInfo;
        final PackageVerifyInfo calculated = PackageVerifier.PackageVerifierFactory.
                create(control.type).
                verifyFile(this.newFile);
        if (!Objects.equals(control, calculated)) {
            throw new PatchErrorCodeException(1005, "verify new package failed \n" +
                    "control value: " + control +
                    "\ncalculated value: " + calculated);
        }
    }

    public final void verifyOldPackage() {
        final PackageVerifyInfo control = this.patchInfo.oldPkgVerifyInfo;
        final PackageVerifier verifier = PackageVerifier.PackageVerifierFactory.
                create(control.type);

        final PackageVerifyInfo calculated;
        final PatchData data = this.options.data;
        // With stripping enabled, the check runs on the cleared bytes, not on any file; null bytes
        // mean deleteOldSignature did not run first.
        if (data.done) {
            if (data.bytes == null) {
                throw new IllegalStateException("Failed to generate old pkg verify info, set clear signature option, but cleared signature bytes is null");
            }
            calculated = verifier.verifyBytes(data.bytes);
        } else {
            calculated = verifier.verifyFile(this.oldFile);
        }

        if (!Objects.equals(control, calculated)) {
            throw new PatchErrorCodeException(1003, "verify old package failed \n" +
                    "control value: " + control +
                    "\ncalculated value: " + calculated);
        }
    }

    /**
     * Copies the old file without its signature into a temp file and stores the cleared bytes in the data.
     */
    private File unsign(final File oldFile, final PatchData data) {
        final File unsigned;
        try {
            unsigned = FileUtils2.createTempFile("sign-delete", "", this.tempDir);
        } catch (final IOException e) {
            throw new OldPkgSignatureDeleteFailedException("Failed to create temp file for deleting old pkg signature", e);
        }
        // The file is tracked before the copy, so it is still deleted if copying fails.
        tempFiles.add(unsigned);

        try (ApkSigningBlockReader signatureReader = new ApkSigningBlockReader(oldFile)) {
            // The reader writes the old file's content, without its signing block, into the temp
            // file and returns bytes that verifyOldPackage later checks.
            data.bytes = signatureReader.copyAndWrite(unsigned);
        } catch (final IOException e) {
            throw new OldPkgSignatureDeleteFailedException("Failed to delete old pkg signature", e);
        }

        return unsigned;
    }
}

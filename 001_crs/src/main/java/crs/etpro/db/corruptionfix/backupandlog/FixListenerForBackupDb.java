/*
 * Keeps a database snapshot around each fix pass. preFix takes one labelled with the pass id and
 * stores it in a field. postFix exports it into the backup directory when a fix was needed, and
 * otherwise releases it. Because of the shared field, preFix and postFix must be called in pairs,
 * for one pass at a time. Every failure is logged as a warning and none reaches the fixer.
 */
package crs.etpro.db.corruptionfix.backupandlog;

import crs.etpro.db.corruptionfix.FixerImpl;
import crs.etpro.modules.db.snapshot.Snapshot;
import crs.etpro.modules.db.snapshot.SnapshotManager;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class FixListenerForBackupDb implements FixerImpl.FixListener {

    private IFileGenerator fileGenerator;
    private SnapshotManager snapshotManager;
    /**
     * Set by preFix and read by postFix; null when taking the snapshot failed.
     */
    private Snapshot snapshot = null;

    public FixListenerForBackupDb(SnapshotManager snapshotManager, IFileGenerator fileGenerator, Snapshot snapshot) {
        this.snapshotManager = snapshotManager;
        this.fileGenerator = fileGenerator;
        this.snapshot = snapshot;
    }

    public FixListenerForBackupDb(SnapshotManager snapshotManager, IFileGenerator fileGenerator) {
        this(snapshotManager, fileGenerator, null);
    }

    public FixListenerForBackupDb() {
        this(loadSnapshotManager(), new FileGeneratorForBackup());
    }

    private static SnapshotManager loadSnapshotManager() {
        // Uses the platform's global Lookup; if no manager is registered the result is null, and
        // the snapshot step then fails and is logged in createBackupOfDbForLog.
        return Lookup.getDefault().lookup(SnapshotManager.class);
    }

    @Override
    public void preFix(long fixid) {
        snapshot = createBackupOfDbForLog(fixid, snapshotManager);
    }

    @Override
    public void postFix(long fixid, boolean fixRequired) {
        if (fixRequired) {
            try {
                File originalFile = snapshot.getOriginalFile();
                // With the default generator, id 1700 and a snapshot of etpro.db give
                // 1700_etpro.db in the backup directory.
                File destFile = generateDestinationFile(fixid, originalFile);
                storeBackupOfDbForLog(snapshot, destFile, snapshotManager);

            } catch (RuntimeException e) {
                Logger.getLogger(getClass().getName()).log(Level.WARNING, "backupDb fail storing.", e);
            }
        } else {
            // When no fix was needed, the snapshot is not kept.
            removeBackupOfDbForLog(snapshot, snapshotManager);
        }
    }

    private Snapshot createBackupOfDbForLog(long fixId, SnapshotManager snapshotManager) {
        try {
            return snapshotManager.takeSnapshot("" + fixId);
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, "backupDb fail!", ex);
            return null;
        }
    }

    private void removeBackupOfDbForLog(Snapshot snapshot, SnapshotManager snapshotManager) {
        try {
            snapshotManager.releaseSnapshot(snapshot);
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING, "backupDb removing fail!", ex);
        }
    }

    private void storeBackupOfDbForLog(Snapshot snapshot, File destFile, SnapshotManager snapshotManager) {
        try {
            snapshotManager.exportSnapshot(snapshot, destFile);
        } catch (Exception ex) {
            Logger.getLogger(getClass().getName()).log(Level.WARNING,
                    "backupDb fail storing: " + snapshot.getOriginalFile() + "   in: " + destFile, ex);
        }
    }

    private File generateDestinationFile(long fixId, File originalFile) {
        return fileGenerator.generateFile(fixId, originalFile);
    }
}

/*
 * Interface for taking a snapshot with a comment, releasing it, returning to it (which yields a
 * File) and exporting it to a target file; every operation can throw SnapshotException.
 */
package crs.etpro.modules.db.snapshot;

import java.io.File;

public interface SnapshotManager {
    
    Snapshot takeSnapshot(String comment) throws SnapshotException;

    void releaseSnapshot(Snapshot snapshot) throws SnapshotException;
    
    File returnToSnapshot(Snapshot snapshot) throws SnapshotException;

    void exportSnapshot(Snapshot snapshot, File target) throws SnapshotException;
}

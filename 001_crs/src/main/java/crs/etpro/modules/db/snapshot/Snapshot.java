/*
 * Interface for a named snapshot of a file: it can be applied to a target file and released, and
 * it exposes both the original file and the snapshot file.
 */
package crs.etpro.modules.db.snapshot;

import java.io.File;

public interface Snapshot {

    void applyTo(File target) throws SnapshotException;

    String getName();

    void release() throws SnapshotException;

    File getOriginalFile();

    File getSnapshotFile();
}

/*
 * Checks that applying a snapshot to a path inside a directory that does not exist raises
 * SnapshotException instead of returning normally.
 */
package crs.etpro.core.snapshot.tofile;

import static org.junit.Assert.fail;

import crs.etpro.modules.db.snapshot.SnapshotException;

import java.io.File;

import org.junit.Test;

public class SnapshotToFileTest {

    @Test
    public void applyToReportsAFailedMove() throws Exception {
        File snapshot = File.createTempFile("snap", ".bck");
        snapshot.deleteOnExit();
        // System.nanoTime makes the directory name unlikely to exist already.
        File target = new File(new File(snapshot.getParentFile(), "missing-dir-" + System.nanoTime()), "plant.db");
        try {
            new SnapshotToFile(snapshot, target).applyTo(target);
            fail("the snapshot was not moved, yet no SnapshotException was raised");
        } catch (SnapshotException expected) {
        }
    }
}

package crs.etpro.core.snapshot.tofile;

import crs.etpro.modules.db.snapshot.Snapshot;
import crs.etpro.modules.db.snapshot.SnapshotException;

import java.io.File;
import java.io.IOException;

/** Questo oggetto rappresenta uno snapshot su file.
 * <br>Lo snapshot e' contenuto in un file temporaneo, associato al
 * plantFile da cui e' stato creato.
 */
public class SnapshotToFile implements Snapshot {

    private File originalFile;
    private File snapshotFile;
    private String name;
    
    /**Costruttore
     * @param snapshot file contente lo snapshot
     * @param original plantFile da cui e'stato creato lo snapshot
     */
    public SnapshotToFile(File snapshot, File original){
        // Name is null, so toString shows name=null.
        this(snapshot, original, null);
    }

    public SnapshotToFile(File snapshot, File original, String name){
        this.snapshotFile = snapshot;
        this.originalFile = original;
        this.name = name;
    }

    public String getName(){
        return this.name;
    }

    /**Ritorna riferimento all'originale per cui e'stato creato lo snapshot.
     * @return il file
     */
    public File getOriginalFile() {
        return this.originalFile;
    }

    public File getSnapshotFile(){
        return this.snapshotFile;
    }

    /** {@inheritDoc}
     */
    public void applyTo(File plantFile) throws SnapshotException {
        try{
            // File.renameTo reports failure by returning false rather than throwing, so that
            // result is checked here and a failed rename raises SnapshotException.
            if (!snapshotFile.renameTo(plantFile)) {
                throw new IOException("Cannot rename " + snapshotFile + " to " + plantFile);
            }
        } catch (Exception e) {
            throw new SnapshotException(e);
        }
    }

    /** {@inheritDoc}
     */
    public void release() throws SnapshotException{
        try{
            // Deletion is deferred to JVM exit; the snapshot file stays on disk until then.
            snapshotFile.deleteOnExit();
        } catch (Exception e) {
            throw new SnapshotException(e);
        }
    }

    @Override
    public String toString() {
        return "SnapshotToFile{" + " name=" + name + " original=" + originalFile + " snapshot=" + snapshotFile + '}';
    }

    
}

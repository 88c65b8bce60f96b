/*
 * Implements snapshots as plant exports written to temporary ".bck" files. takeSnapshot exports
 * the open plant into a new temp file and pairs it with the current plant file. returnToSnapshot
 * closes the plant, moves the snapshot data into a "regenerated_" file beside the current plant
 * file and opens it. releaseSnapshot hands cleanup to the snapshot itself.
 */
package crs.etpro.core.snapshot.tofile;

import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.snapshot.Snapshot;
import crs.etpro.modules.db.snapshot.SnapshotException;
import crs.etpro.modules.db.snapshot.SnapshotManager;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Questa classe gestisce logica di gestione delle operazioni con gli snapshot.
 */
public class SnapshotToFileManager implements SnapshotManager{
    
    private static final Logger LOG = Logger.getLogger(SnapshotToFileManager.class.getName());
    
    private PlantFileManager plantFileManager;
    private PlantFileUtils plantFileUtils;
    
    /**
     * Uses the shared PlantFileManager and a new PlantFileUtils; the private constructor takes
     * both explicitly.
     */
    public SnapshotToFileManager(){
        this(PlantFileManager.getInstance(), new PlantFileUtils());
    }

    private SnapshotToFileManager(PlantFileManager plantFileManager, PlantFileUtils plantFileUtils){
        this.plantFileManager = plantFileManager;
        this.plantFileUtils = plantFileUtils;
    }
    
    /** {@inheritDoc}
     */
    public SnapshotToFile takeSnapshot(String name) throws SnapshotException {
        try{
            String snapshotName = calcolateSnapshotName(name);
            File tmpBckFile = createTempFile(snapshotName);
            plantFileManager.exportPlant(tmpBckFile);
            // Stores the name as given, so a snapshot taken with a null name reports a null name
            // although its temp file uses the default prefix.
            SnapshotToFile snapshot = new SnapshotToFile(tmpBckFile,currentPlantFile(),name);
            LOG.log(Level.INFO, "Take {0}", snapshot);
            return snapshot;
        } catch(Exception e){
            throw new SnapshotException(e);
        }
    }

    /** {@inheritDoc}
     * @throws SnapshotException
     * @return {@inheritDoc}
     */
    public File returnToSnapshot(Snapshot snapshot) throws SnapshotException {
        // Closes the plant in the UI and then in the manager before the regenerated file is
        // written and reopened.
        closeCurrentPlant();
        
        // For a current plant file /data/plant.db the target becomes /data/regenerated_plant.db.
        File regeneratedFile = regenerateFileFrom(currentPlantFile());
        // For a SnapshotToFile this renames the temp file onto the target, so the snapshot no
        // longer exists under its old path afterwards.
        exportSnapshot(snapshot, regeneratedFile);
        PlantFileUtils.openSelectedFile(regeneratedFile);
        
        LOG.log(Level.INFO, "ReturnTo {0} in: {1}", new Object[]{snapshot, regeneratedFile});
        return regeneratedFile;
    }

    /** {@inheritDoc}
     * @throws SnapshotException
     */
    public void releaseSnapshot(Snapshot snapshot) throws SnapshotException {
        try{
            snapshot.release();
            LOG.log(Level.INFO, "Release {0}", snapshot);
        } catch(Exception e){
            throw new SnapshotException(e);
        }
    }
    
    public void exportSnapshot(Snapshot snapshot, File destinationFile) throws SnapshotException{
        snapshot.applyTo(destinationFile);
    }
    
    private File regenerateFileFrom(File currentFileName) {
        String regeneratedFileName = "regenerated_" + currentFileName.getName();
        return new File(currentFileName.getParent(), regeneratedFileName);
    }
    
    private void closeCurrentPlant() {
        PlantFileUtils.closeCurrentPlant();
        plantFileManager.closePlant();
    }
    
    private File currentPlantFile() {
        return plantFileManager.getCurrentFilename();
    }
    
    /**
     * A null name gives the prefix "EtPro_Backup_"; any other name, even an empty one, is used
     * unchanged.
     */
    private String calcolateSnapshotName(String name) {
        String snapshotName = "EtPro_Backup_";
        if (name != null) {
            snapshotName = name;
        }
        return snapshotName;
    }
    
    /**
     * Appends "_" to the prefix and passes ".bck" as suffix, so a name "daily" gives the prefix
     * "daily_" and a null name gives "EtPro_Backup__".
     */
    private File createTempFile(String snapshotName) throws IOException {
        return plantFileUtils.createTempFile(snapshotName+"_",".bck");
    }
    
}

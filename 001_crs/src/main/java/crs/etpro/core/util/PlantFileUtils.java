package crs.etpro.core.util;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.IBusinessLogic;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.migrations.MigrationManager;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.tableQuery.ImpiantoQuery;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.exception.DBNotWritableFileException;

import java.io.File;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

/** 
 * Utils for operations on ETPro Plant files (Impianto)
 */
public class PlantFileUtils {
    public static final Logger LOGGER = Logger.getLogger( "PlantFileUtils" );
    public static final String BUNDLE = "crs/etpro/core/Bundle";

    /**
     * Returns null, not an empty list, when the query fails.
     */
    public static List<Impianto> loadAvailablePlants() {
        IGenericDao dao = Utils.findDBFactory().getDao( Impianto.class );
        List<Impianto> plants = null;
        try {
            plants = dao.select( new ImpiantoQuery() );
        } catch( SQLException ex ) {
            ErrorManager.getDefault().notify( ex );
        }
        return plants;
    }

    public static Impianto loadPlant( int plantId, IGenericDbFactory dbFact ) throws SQLException {

        List<Impianto> result = new ArrayList<Impianto>();

        ImpiantoQuery plantQuery = new ImpiantoQuery();
        plantQuery.setId( plantId );

        IGenericDao dao = dbFact.getDao( Impianto.class );
        result.addAll( dao.select( plantQuery ) );

        // result is never null here; an empty select is turned into SQLException so callers get
        // one error path.
        if( ( result == null ) || result.isEmpty() ) {
            throw new SQLException( "The searched plant doesn't exists in the database, plantQuery: " + plantQuery );
        }

        assert( result.size() == 1 );
        return result.get( 0 );
    }

    public static void closeCurrentPlant() {
        IBusinessLogic bl = CoreUtils.getBusinessLogic();
        bl.closeCurrentPlant();
    }

    public static void closeCurrentPlantAndEmptyDBFile() {
        closeCurrentPlant();
        
        PlantFileManager.getInstance().closePlant();
    }

    /**
     * If the current file is null, openSelectedFile throws NullPointerException on exists().
     */
    public static void reopenCurrentPlant() {
        File precedentPlant = PlantFileManager.getInstance().getCurrentFilename();
        closeCurrentPlant();
        // Closing the plant also closes its file, so openSelectedFile no longer sees the file as
        // current and reopens it.
        openSelectedFile( precedentPlant );
    }

    /**
     * Opens the given plant file, if it exists and is not the current one, and then its first plant.
     * @param selectedFile
     */
    public static Impianto openSelectedFile( File selectedFile )
    {
        //1. validate new file
        boolean canOpenPlant = false;
        // A missing file or the file already current returns null without closing anything.
        if( selectedFile.exists() ) {
            File prevFileName = PlantFileManager.getInstance().getCurrentFilename();
            canOpenPlant = !selectedFile.equals( prevFileName );
        }
        if( !canOpenPlant ) {
            return null;
        }
        //2.open new file (alert, close curr)
        try {

            // close previous plant, before open a new one
            closeCurrentPlant();

            // Each error case below closes the file and returns null at once.
            PlantFileManager.getInstance().openPlant( new File( selectedFile.getPath() ) );
        } catch( MigrationManager.DBVersionTooNewException e ) {
            ErrorManager.getDefault().showErrorDialog( NbBundle.getBundle( BUNDLE ).getString( "DLG_InvalidFile_tooNew" ) ); //$NON-NLS-1$
            closeCurrentPlantAndEmptyDBFile();
            return null;
        } catch( MigrationManager.DBVersionTooOldException e ) {
            ErrorManager.getDefault().showErrorDialog( NbBundle.getBundle( BUNDLE ).getString( "DLG_InvalidFile_tooOld" ) ); //$NON-NLS-1$
            closeCurrentPlantAndEmptyDBFile();
            return null;
        } catch( DBNotWritableFileException e ) {
            ErrorManager.getDefault().showErrorDialog( NbBundle.getBundle( BUNDLE ).getString( "DLG_ReadOnlyFile" ) ); //$NON-NLS-1$
            closeCurrentPlantAndEmptyDBFile();
            return null;
        } catch( Exception ex ) {
            closeCurrentPlantAndEmptyDBFile();
            ErrorManager.getDefault().showErrorDialog(
                    NbBundle.getBundle( BUNDLE ).getString( "DLG_InvalidFile" ) ); //$NON-NLS-1$
            LOGGER.log( Level.WARNING, "Error during opening file", ex ); //$NON-NLS-1$
            return null;
        }
        // Opens only the first plant in the file, even when several are stored.
        return openFirstPlant();
    }

    // ------------------------------------------------------------------------------

    public static Impianto openFirstPlant() {
        List<Impianto> plants = null;

        IGenericDbFactory dbf = Utils.findDBFactory();

        IGenericDao dao = dbf.getDao( Impianto.class );
        try {
            // A failed query leaves plants null, so null is returned after closing.
            plants = dao.select( new ImpiantoQuery() );
        } catch( SQLException ex ) {
            ErrorManager.getDefault().notify( ex );
        }

        // Closes any open plant before opening the first one, even when none can be opened.
        closeCurrentPlant();

        if( ( plants == null ) || plants.isEmpty() )
            return null;

        try {

            Impianto plant = plants.get( 0 );

            IBusinessLogic bl = CoreUtils.getBusinessLogic();
            bl.openPlant( plant );

            // Diagnosis results are reset with an empty map so the new plant does not show old
            // entries.
            bl.updateDiagnosisResult( new HashMap<>() );

            return plant;

        } catch( Exception ex ) {
            ErrorManager.getDefault().notify( ex );
            // On failure the db file is closed too, so the plant is not left half open.
            PlantFileManager.getInstance().closePlant();
            return null;
        }
    }

    // ------------------------------------------------------------------------------

    /** Creates a temporary new file.
     *
     * The name of the file is generated by concatenating some ramdom
     * strings to the provided prefix.
     *
     * @param prefix The first three letters of the file's name.
     *
     * @param suffix The extension of the file. Note that the period is
     * part fo the extension; in other words: <code>.tmp</code>, not ,
     * <code>tmp</code>.
     *
     * @return the temporary file created.
     *
     * @throws IOException If an error occors creating the file.
     */
    public File createTempFile( String prefix, String suffix ) throws IOException {
        // The Javadoc asks for three letters because File.createTempFile rejects prefixes shorter
        // than three characters.
        return File.createTempFile( prefix, suffix );
    }

    public static Impianto getCurrentPlant() {
        return CoreUtils.getCurrentPlant();
    }
}

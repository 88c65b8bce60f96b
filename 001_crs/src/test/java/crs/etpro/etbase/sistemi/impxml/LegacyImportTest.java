/*
 * Writes legacy XML tables into a workspace folder, then imports a plant and its communicator into
 * a newly created plant file. The test reads the plant record with Utility.openXml, creates the
 * plant with ImpiantoTable, and lets ComunicatoreTable pull the communicator and its phone numbers
 * through TablesImp. A second test expects an exception when the communicator has no version code.
 */
package crs.etpro.etbase.sistemi.impxml;

import crs.etpro.db.table.Impianto;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.record.ComunicatoreRecord;
import crs.etpro.etbase.sistemi.table.ComunicatoreTable;
import crs.etpro.etbase.sistemi.table.ImpiantoTable;
import crs.etpro.etbase.sistemi.table.NumeriTelefonoTable;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;

import host.tracciati.RecImpianto;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A legacy export (a plant with a GSM communicator and its phone book) is read from its XML tables
 * and imported into a new plant, as the legacy import dialog does for each ticked plant.
 */
public class LegacyImportTest {

    /**
     * Writes one table file: a Structure block naming the record class, then one Record element
     * for each string given, placed as raw XML.
     */
    private static void table(File dir, String name, String recordClass, String... records) throws Exception {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Table>\n<Structure>\n<classname> ")
                .append(recordClass).append(" </classname>\n</Structure>\n<Records>\n");
        for (String r : records)
            xml.append("<Record>").append(r).append("</Record>\n");
        xml.append("</Records>\n</Table>\n");
        // The bytes are written as UTF-8, which is the encoding the XML header declares.
        Files.write(new File(dir, name).toPath(), xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    @Test
    public void communicatorWithPhoneBookComesIntoNewPlant() throws Exception {
        // The new plant file is created first, so the imported records go into a fresh database.
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("legacyimport"));
        File dir = new File(PlantFiles.workspace(), "legacy");
        dir.mkdirs();
        table(dir, "TblImpianto.xml", "host.tracciati.RecImpianto",
                "<id>3</id><descrizione>Villa</descrizione><cliente>Rossi</cliente>");
        table(dir, "TblComunicatore.xml", "host.sistemi.tracciati.RecComunicatore",
                "<idComunicatore>5</idComunicatore><idImpianto>3</idImpianto><descComunicatore>Gate</descComunicatore>"
                + "<codiceVersione>01942</codiceVersione><codiceUtente>1234</codiceUtente><idNumeroTelefono>11</idNumeroTelefono>");
        // Number 11 belongs to communicator 5. Number 12 belongs to communicator 6, which the
        // export does not contain, and must not be imported with communicator 5.
        table(dir, "TblNumeriTelefono.xml", "host.sistemi.tracciati.RecNumeriTelefono",
                "<idNumeroTelefono>11</idNumeroTelefono><idComunicatore>5</idComunicatore><indice>1</indice>"
                + "<descNumeroTelefono>Home</descNumeroTelefono><numNumeroTelefono>0123456</numNumeroTelefono>",
                "<idNumeroTelefono>12</idNumeroTelefono><idComunicatore>6</idComunicatore><indice>1</indice>"
                + "<numNumeroTelefono>999</numNumeroTelefono>");
        // Both openXml and TablesImp get the folder as a path that ends in the separator.
        String tmpdir = dir.getPath() + File.separator;

        // The first record of the plant table is cast to RecImpianto, the class named in its
        // Structure block.
        HostTable plants = Utility.openXml(tmpdir, "TblImpianto.xml", true);
        RecImpianto recXml = (RecImpianto) plants.firstRecord();
        assertEquals("Villa", recXml.descrizione);

        // TablesImp reads the other legacy tables from the same folder. It is closed in the
        // finally block even when an assertion fails.
        TablesImp tablesImp = new TablesImp(tmpdir);
        try {
            // The plant is created before its communicator, because the communicator import needs
            // the new plant.
            Impianto plant = new ImpiantoTable().dbCreateFromXml(recXml);
            new ComunicatoreTable().dbCreateFromXml(recXml, plant, tablesImp, null, 0);

            List<ComunicatoreRecord> gsm = new ComunicatoreTable().dbSelectByImpianto(plant.getId());
            assertEquals(1, gsm.size());
            assertEquals("Gate", gsm.get(0).getObject().getDescrizione());
            assertEquals("01942", gsm.get(0).getObject().getCodiceVersione());
            // The number is looked up through the id that the imported communicator stores, so the
            // test only passes if the link to its phone book survives the import.
            int idNumero = gsm.get(0).getObject().getIdNumeroTelefono();
            assertEquals("0123456", new NumeriTelefonoTable().dbSelectById(idNumero).getNumNumeroTelefono());
            // Only number 11 may be attached, because number 12 belongs to communicator 6.
            assertEquals("only the communicator's own numbers", 1,
                    new NumeriTelefonoTable().dbSelectByComunicatore(gsm.get(0).getObject().getIdComunicatore()).size());
        } finally {
            tablesImp.close();
        }
    }

    /**
     * Any exception passes this test, wherever it is thrown in the method.
     */
    @Test(expected = Exception.class)
    public void communicatorWithoutVersionStopsTheImport() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("legacynoversion"));
        File dir = new File(PlantFiles.workspace(), "legacy2");
        dir.mkdirs();
        // This communicator row has no codiceVersione element. No plant table is written, so the
        // plant record is built in code instead.
        table(dir, "TblComunicatore.xml", "host.sistemi.tracciati.RecComunicatore",
                "<idComunicatore>5</idComunicatore><idImpianto>3</idImpianto><descComunicatore>Gate</descComunicatore>");
        RecImpianto recXml = new RecImpianto();
        recXml.id = 3;
        recXml.descrizione = "Villa";
        TablesImp tablesImp = new TablesImp(dir.getPath() + File.separator);
        Impianto plant = new ImpiantoTable().dbCreateFromXml(recXml);
        // The exception is expected to come from this communicator import.
        new ComunicatoreTable().dbCreateFromXml(recXml, plant, tablesImp, null, 0);
    }
}

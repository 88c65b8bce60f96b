/*
 * Runs the same check on the intrusion and the home-automation alarm tables. Two alarms of one
 * system are stored, one on communicator 5 and one on communicator 4; after dbCheckPuntoAccesso
 * with a system on communicator 5, only the communicator 5 alarm is left. The helper inserts an
 * alarm with both system ids and passes 0 for the system type not under test.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.record.AllarmiTecniciRecord;
import crs.etpro.etbase.sistemi.record.SistemaADomesticaRecord;
import crs.etpro.etbase.sistemi.record.SistemaAntintrusioneRecord;
import crs.etpro.functional.FunctionalPlants;

import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Checking a system's access point drops only the alarms of another communicator and keeps those
 * of the system's own communicator.
 */
public class AllarmiTecniciTableTest {

    /**
     * idAI and idAD set the intrusion and home system ids; each test passes 0 for the system its
     * table does not hold.
     */
    private static void alarm(AllarmiTecniciTable table, int indice, int idComunicatore, int idAI, int idAD) throws Exception {
        AllarmiTecniciRecord rec = new AllarmiTecniciRecord();
        rec.setIndice(indice);
        rec.setIdComunicatore(idComunicatore);
        rec.setIdSistemaAntintrusione(idAI);
        rec.setIdSistemaADomestica(idAD);
        table.dbInsertWithAutoKey(rec);
    }

    @Test
    public void intrusionSystemKeepsAlarmsOfItsCommunicator() throws Exception {
        // Each test opens a configured plant under its own name, so each one starts from its own
        // plant.
        FunctionalPlants.withConfigurator("alarmsai");
        AllarmiTecniciTableAI table = new AllarmiTecniciTableAI();
        alarm(table, 1, 5, 1, 0);
        alarm(table, 2, 4, 1, 0);
        SistemaAntintrusioneRecord system = new SistemaAntintrusioneRecord();
        system.setIdSistemaAntintrusione(1);
        system.setIdComunicatore(5);

        // The system's communicator is 5, so the alarm on communicator 4 is the one that must go.
        table.dbCheckPuntoAccesso(system);

        List<AllarmiTecniciRecord> left = table.dbSelectBySistemaAntintrusione(1);
        assertEquals(1, left.size());
        // getIdComunicatore returns an Integer, so the expected value is boxed to let equals
        // compare the two.
        assertEquals(Integer.valueOf(5), left.get(0).getIdComunicatore());
    }

    @Test
    public void homeSystemKeepsAlarmsOfItsCommunicator() throws Exception {
        FunctionalPlants.withConfigurator("alarmsad");
        AllarmiTecniciTableAD table = new AllarmiTecniciTableAD();
        alarm(table, 1, 5, 0, 1);
        alarm(table, 2, 4, 0, 1);
        SistemaADomesticaRecord system = new SistemaADomesticaRecord();
        system.setIdSistemaADomestica(1);
        system.setIdComunicatore(5);

        // Same check for the home system: communicator 5 stays and the alarm on 4 is removed.
        table.dbCheckPuntoAccesso(system);

        List<AllarmiTecniciRecord> left = table.dbSelectBySistemaADomestica(1);
        assertEquals(1, left.size());
        assertEquals(Integer.valueOf(5), left.get(0).getIdComunicatore());
    }
}

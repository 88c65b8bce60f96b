/*
 * A communicator's crono program with its heating and cooling set points, plus helpers that create
 * its seven weekday program rows. Each helper asks the matching table to create one record per day
 * and then saves the whole list in one dbUpdateList call.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.CronoProgram;
import crs.etpro.etbase.sistemi.table.CronoCoolingProgramTable;
import crs.etpro.etbase.sistemi.table.CronoHeatingProgramTable;

import java.util.ArrayList;
import java.util.List;

public class CronoProgramRecord extends CronoProgram implements IRecordConfig, IRecordIndice {

  private RecordConfig config = new RecordConfig();


  public RecordConfig getConfig() {
    return config;
  }

  public void setConfig(RecordConfig config) {
    this.config = config;
  }

  /**
   * Days 1 to 7 are created before anything is saved, so an exception from createRecord stops this
   * method before its single dbUpdateList call.
   */
  public void dbInsertHeatingProgram() throws Exception {
    CronoHeatingProgramTable tblHeating = new CronoHeatingProgramTable();
    List<CronoHeatingProgramRecord> list = new ArrayList<CronoHeatingProgramRecord>();
    int i;

    // un record per ogni giorno della settimana
    for (i = 1; i <= 7; i++) {
      list.add(tblHeating.createRecord(this, i));
    }
    tblHeating.dbUpdateList(list);
  }

  /**
   * Same sequence as the heating helper, using the cooling table and its record type.
   */
  public void dbInsertCoolingProgram() throws Exception {
    CronoCoolingProgramTable tblCooling = new CronoCoolingProgramTable();
    List<CronoCoolingProgramRecord> list = new ArrayList<CronoCoolingProgramRecord>();
    int i;

    // un record per ogni giorno della settimana
    for (i = 1; i <= 7; i++) {
      list.add(tblCooling.createRecord(this, i));
    }
    tblCooling.dbUpdateList(list);
  }

  // ridefinire solo per debug
  public String toString() {
    // One-line dump of the communicator id and every set point, for logging.
    String record =
        "idComunicatore = " + getIdComunicatore() + "  T0SetPoint = " + getT0SetPoint()
            + "  T1SetPointHeating = " + getT1SetPointHeating() + "  T2SetPointHeating = "
            + getT2SetPointHeating() + "  T3SetPointHeating = " + getT3SetPointHeating()
            + "  T1SetPointCooling = " + getT1SetPointCooling() + "  T2SetPointCooling = "
            + getT2SetPointCooling() + "  T3SetPointCooling = " + getT3SetPointCooling();

    return (record);
  }

}

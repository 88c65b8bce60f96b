/*
 * Rewrites the data string of audio channel properties before export. isToConvert accepts only the
 * table named ChannelProperty, and only when at least one record is recognised by either of two
 * conversions (a receiver-group one and a call-module one), both built for the same central id.
 * exportConvert on a list then changes each record in place and returns the same list object.
 */
package crs.etpro.etbase.sistemi.preexport.properties4audio;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.ChannelProperty;
import crs.etpro.etbase.sistemi.preexport.IPreExportOperation;
import crs.etpro.etbase.sistemi.table.conversion.IChannelPropertyConversion;
import crs.etpro.etbase.sistemi.table.conversion.IrReceiverAudioCallModulePropertyConversion;
import crs.etpro.etbase.sistemi.table.conversion.IrReceiverAudioReceiverGroupPropertyConversion;

import java.util.List;

public class ExportOperationForAudioChannelProperty implements IPreExportOperation {

  /**
   * Both conversions are created once in init and queried for every record; the receiver-group one
   * is always asked first.
   */
  protected IChannelPropertyConversion m_irReceiverAudioReceiverPropertyConversion;
  protected IChannelPropertyConversion m_irReceiverAudioCallModulePropertyConversion;

  public ExportOperationForAudioChannelProperty(int idCentraleByMe) {
    init(idCentraleByMe);
  }

  private void init(int idCentraleByMe) {
    this.m_irReceiverAudioReceiverPropertyConversion = new IrReceiverAudioReceiverGroupPropertyConversion(idCentraleByMe);
    this.m_irReceiverAudioCallModulePropertyConversion = new IrReceiverAudioCallModulePropertyConversion(idCentraleByMe);
  }

  @Override
  public <T extends IGenericRecord> List<T> exportConvert(List<T> records) {
    // Return values are ignored here: records are changed in place, and non-ChannelProperty items
    // are left as they are.
    for (T t : records) {
      exportConvert(t);
    }
    return records;
  }

  @Override
  public <T extends IGenericRecord> boolean isToConvert(String tableName, List<T> records) {
    // The && short-circuits, so records are scanned only when the table name matches; a null
    // tableName throws.
    return isChannelPropertyTable(tableName) && containsPropertyToConvert(records);
  }

  private boolean isChannelPropertyTable(String tableName) {
    return tableName.equals("ChannelProperty");
  }

  private <T extends IGenericRecord> boolean containsPropertyToConvert(List<T> records) {
    for (T t : records) {
      if (isToExportConvert(t)) {
        return true;
      }
    }
    return false;
  }

  public <T extends IGenericRecord> boolean isToExportConvert(T record) {
    boolean result = false;

    if (record instanceof ChannelProperty) {
      ChannelProperty cp = (ChannelProperty) record;
      // Either conversion recognising the record makes it convertible; other record types give
      // false.
      result = result || m_irReceiverAudioReceiverPropertyConversion.isAudioProperty(cp);
      result = result || m_irReceiverAudioCallModulePropertyConversion.isAudioProperty(cp);
    }

    return result;
  }

  public <T extends IGenericRecord> T exportConvert(T record) {
    if (!(record instanceof ChannelProperty)) {
      // Unlike the list overload, this single-record overload returns null for other types instead
      // of the record.
      return null;
    }

    ChannelProperty cp = (ChannelProperty) record;
    cp.setData(calculatePackData(cp));
    return record;
  }

  protected String calculatePackData(ChannelProperty cp) {
    //la conversione da applicare dipende dal tipo di proprietà
    String result = cp.getData();
    // When both conversions accept a property, only the receiver-group packing runs; when neither
    // does, the current data is returned unchanged.
    if (m_irReceiverAudioReceiverPropertyConversion.isAudioProperty(cp)) {
      result = m_irReceiverAudioReceiverPropertyConversion.calculatePackData(cp);
    } else if (m_irReceiverAudioCallModulePropertyConversion.isAudioProperty(cp)) {
      result = m_irReceiverAudioCallModulePropertyConversion.calculatePackData(cp);
    }
    return result;
  }
}

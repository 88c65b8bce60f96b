/*
 * Records that carry a RecordConfig expose it for reading and replacing.
 */
package crs.etpro.etbase.sistemi.record;

public interface IRecordConfig {
  void setConfig(RecordConfig config);

  RecordConfig getConfig();
}

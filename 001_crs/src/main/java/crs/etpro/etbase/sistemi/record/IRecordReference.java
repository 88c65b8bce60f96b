/*
 * Returns the names of reference fields; GroupDescriptionRecord returns only groupIndex.
 */
package crs.etpro.etbase.sistemi.record;

public interface IRecordReference {
  String[] getReferenceFields();
}

/*
 * Extends reference records with factories for the list and for its elements.
 */
package crs.etpro.etbase.sistemi.record;

import java.util.List;

public interface IRecordReferenceList extends IRecordReference {
  List createList(String fieldRefName);

  IRecordReference createListElement(String fieldRefName);
}

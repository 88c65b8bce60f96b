/*
 * Records with a numeric index expose it through these two accessors.
 */
package crs.etpro.etbase.sistemi.record;

public interface IRecordIndice {
  Integer getIndice();

  void setIndice(Integer indice);
}

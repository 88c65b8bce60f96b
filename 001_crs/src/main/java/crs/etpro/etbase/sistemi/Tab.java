package crs.etpro.etbase.sistemi;

import crs.etpro.db.IGenericRecord;

/**
 * Version-dependent tab handling of a module frame: created by class name for the frame's version
 * code (FrmModulo.newObject), then given the frame, the code and the current record, and asked to
 * show or hide its tabs in initialize.
 */
public class Tab
{
  protected FrmModulo frmModulo = null;
  private String codiceVersione = null;
  private IGenericRecord currentRecord = null;

  /**
   * Until this runs all three fields are null, so it must come before initialize, where subclasses
   * read them.
   */
  public void setParam(FrmModulo frmModulo, String codiceVersione, IGenericRecord currentRecord)
  {
    this.frmModulo = frmModulo;
    this.codiceVersione = codiceVersione;
    this.currentRecord = currentRecord;
  }

  /** Shows or hides the frame's tabs; the base version leaves them all as they are. */
  public void initialize()
  {
  }

  public String getCodiceVersione()
  {
    return codiceVersione;
  }

  public IGenericRecord getCurrentRecord()
  {
    return currentRecord;
  }
}

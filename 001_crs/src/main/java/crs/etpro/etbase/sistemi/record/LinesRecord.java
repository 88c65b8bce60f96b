/*
 * Area and line row; setDefault zeroes area, line and the real field, and toString prints all
 * three.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Lines;

public class LinesRecord extends Lines
                         implements IRecordCentrale {
  public LinesRecord() {
    super();
  }

  public void setDefault() {
    setArea(0);
    setLine(0);
    setReal(0);
  }

  public String toString() {
    String result;
    result = "area = " + getArea();
    result += "  line = " + getLine();
    result += "  real = " + getReal();

    return result;
  }

}

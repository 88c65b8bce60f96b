/*
 * Carries one line row under IGenericQuery: its id, an idCentraleByMe value, the area and line
 * numbers, and a real value. All five are boxed Integers that start null and pass through their
 * accessors unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class LinesQuery implements IGenericQuery
{
    protected Integer idLines = null;
    protected Integer idCentraleByMe = null;
    protected Integer area = null;
    protected Integer line = null;
    /**
     * real is an Integer, so it holds whole numbers or null; nothing restricts its range.
     */
    protected Integer real = null;

    public Integer getIdLines()
      { return idLines; }
    public void setIdLines(Integer idLines)
      { this.idLines = idLines; } 
    public Integer getIdCentraleByMe()
      { return idCentraleByMe; }
    public void setIdCentraleByMe(Integer idCentraleByMe)
      { this.idCentraleByMe = idCentraleByMe; } 
    public Integer getArea()
      { return area; }
    public void setArea(Integer area)
      { this.area = area; } 
    public Integer getLine()
      { return line; }
    public void setLine(Integer line)
      { this.line = line; }
    public Integer getReal()
      { return real; }
    public void setReal(Integer real)
      { this.real = real; }
}

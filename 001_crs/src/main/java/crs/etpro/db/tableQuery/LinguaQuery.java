/*
 * Holds a single codiceLingua string under IGenericQuery; it starts null, and the accessors store
 * and return it unchanged.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class LinguaQuery implements IGenericQuery
{
	private String codiceLingua = null; 
  
    public String getCodiceLingua()
      { return codiceLingua; }
    public void setCodiceLingua(String codiceLingua)
      { this.codiceLingua = codiceLingua; }  
}

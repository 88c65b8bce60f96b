/*
 * A VocaliTable variant that allows indexes 1 and 2 only, each with a fixed message from its own
 * two-row table, which the overridden setMessaggioFisso uses in place of the parent's.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.record.VocaliRecord;

public class VocaliTable_01942 extends VocaliTable
{
    private final static int MAX_RECORDS = 2;
    private final static int MAX_INDEX_MODIFY = 0;
    private final static int MAX_INDEX_TEL = 2;
    
	private final static Object[][] MESSAGGI_FISSI = {
		new Object[] { new Integer(1), "DescGruppoVocaleAI", new Integer(2), Boolean.TRUE },
		new Object[] { new Integer(2), "DescGruppoVocaleAT", new Integer(2), Boolean.TRUE }
	};

    public int getMaxRecords()
    {
        return MAX_RECORDS;
    }
    
    public int getMaxIndexModify()
    {
    	return MAX_INDEX_MODIFY;
    }
    
    public int getMaxIndexTel()
    {
    	return MAX_INDEX_TEL;
    }
    
    public int getNumMsgFissi()
    {
    	return MESSAGGI_FISSI.length;
    }
    
    /**
     * Same mapping as the parent, but over this class's two rows: indice 1 sets DescGruppoVocaleAI
     * and indice 2 sets DescGruppoVocaleAT, both with tipoModifica 2 and evento true; any other
     * index leaves the record unchanged.
     */
    protected void setMessaggioFisso(VocaliRecord recVocali, int indice, LangInterface lang)
    {
    	if (recVocali != null && indice >= 1 && indice <= MESSAGGI_FISSI.length)
    	{
    		Object[] messaggio = MESSAGGI_FISSI[indice-1];
    		recVocali.setIndice((Integer) messaggio[0]);
        	recVocali.setDescVocale(lang.getTranslation((String) messaggio[1]));
            recVocali.setTipoModifica((Integer) messaggio[2]);
            recVocali.setEvento((Boolean) messaggio[3]);
    	}
    }
}

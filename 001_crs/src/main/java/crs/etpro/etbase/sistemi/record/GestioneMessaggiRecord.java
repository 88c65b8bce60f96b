/*
 * Wraps a message management row whose tempo field counts 10-second steps and exposes it as
 * minutes and seconds for editing. gmIndex doubles as the record index. Index 0 (STATO_SISTEMA)
 * keeps tempo fixed at 1, and tempo 121 is the hidden value; in both cases the minute and second
 * getters return -1. The minute and second setters rebuild tempo from the new part and the current
 * other part.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.GestioneMessaggi;

public class GestioneMessaggiRecord extends GestioneMessaggi 
							  					implements IRecordCentrale, IRecordIndice {
	
	public static final int GROUP_INDEX_MIN = 1;
	public static final int GROUP_INDEX_MAX = 31;
	
	public static final int MINUTI_MIN = 0;
	public static final int MINUTI_MAX = 20;
	/**
	 * Seconds go in steps of 10, matching the 10-second unit of tempo.
	 */
	public static final int[] SECONDI = {0, 10, 20, 30, 40, 50};
	public static final int MINUTI_NO_VIS = -1;
	public static final int SECONDI_NO_VIS = -1;
	// minuti e secondi risultano non visibili se il tempo configurato
	// è il massimo (121) oppure sullo stato di sistema, dove il tempo
	// non è modificabile e vale sempre 1
    private static final int TEMPO_NO_VIS = 121;
    private static final int TEMPO_NO_VIS_STATO_SISTEMA = 1;

    public static final int TEMPO_MIN = 0;
	/**
	 * TEMPO_MAX equals the hidden value 121, so the maximum tempo always reads as hidden.
	 * MINUTI_MAX of 20 corresponds to tempo 120.
	 */
	public static final int TEMPO_MAX = 121;
	

	public enum GmIndex { STATO_SISTEMA,     	// 0       - stato di sistema
						  ALLARME,           	// 1       - allarme
						  ALLARME_TAMPER,    	// 2       - allarme tamper
						  BATTERIE_SCARICHE, 	// 3       - batteria scariche
						  ASSENZA_RETE       	// 4       - assenza di rete
			  		    }

	
	//--- setDefault ---
	public void setDefault()
		{
		setGmIndex(0);
		setGroupIndex(0);
		setGroupAddress(0);
		setTempo(0);
		}
	
    
    //--- getIndice ---
    @Override
    public Integer getIndice()
        { return getGmIndex(); }

    
    //--- setIndice ---
    @Override
    public void setIndice(Integer indice)
        { setGmIndex(indice); }
    

    //--- setIndex ---
    public void setIndex(Integer index)
        { setGmIndex(index); }
    

    //--- setTempofromGmIndex ---
    public boolean setTempoFromGmIndex()
    	{
        // Returns true only when it forced tempo to 1, which happens for the system state index
        // alone. Other indexes keep their tempo.
        if(!canChangeTempo())
        	{ setTempo(TEMPO_NO_VIS_STATO_SISTEMA); return true; }
        
        return false;
    	}
    

    //--- canChangeGroupAddress ---
    public boolean canChangeGroupAddress()
    	{
    	return (getGroupIndex() == 0);
    	}
    

    //--- canChangeTempo ---
    // sullo stato di sistema il tempo non è modificabile
    public boolean canChangeTempo()
    	{
    	return (getGmIndex() != GmIndex.STATO_SISTEMA.ordinal());
    	}
    
        
    //--- getMinuti ---
    public int getMinuti()
    	{
    	int minuti;

    	// For example, tempo 75 gives 12 minutes (75 / 6), and getSecondi gives 30 ((75 % 6) *
    	// 10).
    	if(getTempo() != TEMPO_NO_VIS && canChangeTempo())
    		minuti = getTempo() / 6;
    	else
    		minuti = MINUTI_NO_VIS; 
		
    	return minuti;
    	}
    
    
    //--- getSecondi ---
    public int getSecondi()
    	{
    	int secondi;
    	
    	if(getTempo() != TEMPO_NO_VIS && canChangeTempo())
    		secondi = (getTempo() % 6) * 10;
    	else
    		secondi = SECONDI_NO_VIS; 
		
    	return secondi;
    	}
    

    //--- setMinuti ---
    public void setMinuti(int minuti)
        {
    	// -1 hides the time by setting tempo to 121, or to 1 on the system state. Otherwise the
    	// current seconds are kept, and a -1 read from a hidden tempo counts as 0 in setTempo.
    	if(minuti == MINUTI_NO_VIS)
			setTempo(canChangeTempo() ? TEMPO_NO_VIS : TEMPO_NO_VIS_STATO_SISTEMA);
    	else
    		setTempo(minuti, getSecondi());
        }
    

    //--- setSecondi ---
    public void setSecondi(int secondi)
    	{
    	if(secondi == SECONDI_NO_VIS)
			setTempo(canChangeTempo() ? TEMPO_NO_VIS : TEMPO_NO_VIS_STATO_SISTEMA);
    	else
    		setTempo(getMinuti(), secondi);
    	}
    

    //--- setTempo(minuti, secondi) ---
    private void setTempo(int minuti, int secondi)
   		{
        // At 20 minutes the seconds are dropped, which caps tempo at 120 so it never reaches the
        // hidden 121. For example, 3 min 40 s gives (180 + 40) / 10 = 22. Integer division
        // truncates seconds that are not a multiple of 10.
        if(minuti == MINUTI_MAX) secondi = 0;
        if(minuti == MINUTI_NO_VIS) minuti = 0;
        if(secondi == SECONDI_NO_VIS) secondi = 0;
        
		setTempo((minuti * 60 + secondi) / 10);
   		}

    
    //--- toString ---
	@Override
	public String toString()
		{
		return "index = " + getGmIndex() +
	  			    "  groupIndex = " + getGroupIndex() +
	  			    "  groupAddress = " + getGroupAddress() +
	  			    "  tempo = " + getTempo();
		}
	

	}

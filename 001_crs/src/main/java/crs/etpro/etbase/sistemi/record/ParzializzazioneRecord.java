package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Parzializzazione;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.Utility;

/**
 * Estende {@link Parzializzazione}.
 */

public class ParzializzazioneRecord extends Parzializzazione
                                  implements IRecordReference, IRecordCentrale, IRecordIndice
{

    public static final String MSG_SET_ID_PARZIALIZZAZIONE = "The value of idParzializzazione must be a cardinal.";
    public static final String MSG_GET_ZONE_MASK_OVER = "The index is larger than 'zoneMask' length";
    public static final String MSG_GET_PARZ_NAME_OVER = "The index is larger than 'parzName' length";
    public static final String MSG_ZONE_MASK_NOT_VALID = "The value of 'zoneMask' it isn't correct.";
    public static final String MSG_PARZ_NAME_NOT_VALID = "The value of 'parzName' it isn't correct.";


    /** Dimensione in byte del campo {@code zoneMask}.
     */
    public static final int FIELD_ZONE_MASK_SIZE = 4;

    /** Dimensione in byte del campo {@code parzName}.
     */
    public static final int FIELD_PARZ_NAME_SIZE = 19;



    /** Variabile di servizio: indica se il record e' nuovo. */
    private boolean newRecord = false;

    /** Costruttore
     */
    public ParzializzazioneRecord()
    {
        super();
    }


    public static int getFieldZoneSize()
    {
        // The zone mask holds 32 bytes, not FIELD_ZONE_MASK_SIZE (4); every zone-mask method uses
        // this value.
        return 32;
    }



      /** **{@link IRecordCentrale}** Imposta valori di default per un nuovo record.
        *
        * @param indice l'indice della partizione di default
        */
     public void setDefault(int indice) throws Exception
     {
         // The index is stored in idParzializzazione through setIndice, without the 0..255 check
         // of setParzializzazione.
         setIndice(indice);
         setParzName("");
         setZoneMaskDefault();
     }

     public void setZoneMaskDefault() throws Exception
     {
         byte[] zoneMaskArray = new byte[getFieldZoneSize()];
         for (int i=0; i < getFieldZoneSize(); i++) zoneMaskArray[i] = 0;

         setArrayByteZoneMask(zoneMaskArray);
     }

    /**
     *  @param valIdParzializzazione Nuovo valore del campo {@code idParzializzazione} con validazione del range.
     *
     *  @throws MSG_SET_ID_PARZIALIZZAZIONE per valori del campo idParzializzazione non compresi
     *          nell'intervallo 0  255.
     */
    public void setParzializzazione(int valIdParzializzazione) throws Exception
    {
      // Only 0..255 is accepted here; setIndice and setIdParzializzazione skip this check.
      if (valIdParzializzazione < 0x00 || valIdParzializzazione > 0xFF) {
        throw new Exception (MSG_SET_ID_PARZIALIZZAZIONE);
      }

      setIdParzializzazione(valIdParzializzazione);

    }


      /**
       *  @return Il byte n-esimo del campo {@code zoneMask}.
       */
      public byte getByteZoneMask(int idx) throws Exception
      {
        if (idx < 0 || idx >= getFieldZoneSize())
        {
          throw new Exception (MSG_GET_ZONE_MASK_OVER);
        }

        return getArrayByteZoneMask()[idx];
      }

      public void setByteZoneMask(int idx, byte value) throws Exception
      {
          if(idx<0 || idx >= getFieldZoneSize())
          {
            throw new Exception (MSG_GET_ZONE_MASK_OVER);
          }

          // Read, change, write back: the byte is patched in a fresh copy and the whole mask
          // string is rewritten.
          byte[] zoneMaskArray = getArrayByteZoneMask();

          zoneMaskArray[idx] = value;
          setArrayByteZoneMask(zoneMaskArray);
      }

    // **************************************************************************

    /** **{@link IRecordReference}** Override di {@link getReferenceFields}
     */
    public String[] getReferenceFields()
    {
        String[] fields = {"idParzializzazione"};

        return fields;
    }


    /**@{@link IRecordIndice} Restituisce il valore dell'indice del record_
     * */
    public Integer getIndice()
    {
        return getIdParzializzazione();
    }


    /**@{@link IRecordIndice} Imposta il valore dell'indice del record.
     * */
    public void setIndice(Integer indice)
    {
        setIdParzializzazione(indice);
    }



    // **************************************************************************

    /** Restituisce {@code parzName} completato con spazi.
     */
    public String getParzNamePad()
    {
        return ARMBinary.pad(super.getParzName(), FIELD_PARZ_NAME_SIZE, ' ');
    }

    /** Imposta {@code parzName} completato con spazi.
     */
    public void setParzNamePad(String valParzName)
    {
        super.setParzName(ARMBinary.pad(valParzName, FIELD_PARZ_NAME_SIZE, ' '));
    }

    /** Restituisce {@code zoneMask} come array di byte.
     */
    public byte[] getArrayByteZoneMask() throws Exception
    {
        // The mask is stored as a hex-ASCII string and expanded to 32 bytes on every read.
        return HexAsciiArrays.asByteArray(super.getZoneMask(), getFieldZoneSize());
    }

    public void setArrayByteZoneMask(byte[] zoneMaskArray) throws Exception
    {
        // Only a full 32-byte mask is accepted; any other length throws.
        if(zoneMaskArray.length != getFieldZoneSize())
        {
            throw new Exception (MSG_ZONE_MASK_NOT_VALID);
        }

        super.setZoneMask(HexAsciiArrays.asString(zoneMaskArray, getFieldZoneSize()));
    }

    /** Imposta {@code zoneMask} da un array di byte.
     */
    public void setZoneMask(byte[] zoneMaskArray) throws Exception
    {
        setArrayByteZoneMask(zoneMaskArray);
    }

    public String getParzNameStr() throws Exception
    {
        return getParzName();
    }


    public byte[] convertIntoLinkedZones(byte[] pinParzial, byte[] zoneMask)
    {
        byte result[] = new byte[4];
        
        
        
        return result;
    }
    
    // **************************************************************************
    
    /** Flag booleano interpretato nelle query per verificare
     * se il record e' da inserire.*/
    public void setNewRecord(boolean val)
    {
        newRecord = val;
    }

    /** Flag booleano interpretato nelle query per verificare
     * se il record e' da inserire.*/
    public boolean getNewRecord()
    {
        return newRecord;
    }


    /** Fornisce il criterio per valutare se il record può essere inserito nel database.
     * Si considera inseribile se: 
     *  - il flag newRecord == true e il campo ParzName non è vuoto. */
    public boolean toInsert()
    {
        // A new record is inserted only if it has a name; a new record with an empty name is
        // neither inserted nor, per toUpdate, updated.
        return getNewRecord() && !Utility.isEmpty(getParzName());
    }


    /** Fornisce il criterio per valutare se il record può essere a sua volta aggiornato nel database.
     * Si considera a sua volta aggiornabile se:
     *  - il flag newRecord e' a false. */
    public boolean toUpdate()
    {
        return !getNewRecord();
    }

    
    
    // **************************************************************************

    /* {@link Object.equals}
     */
    public boolean equals(Object o)
    {
        if(o == null) return false;
        if(!(o instanceof ParzializzazioneRecord)) return false;
        // Equality uses only idKeyParzializzazione, matching hashCode, so records with equal keys
        // but other fields different are equal.
        return Utility.isEqual(((ParzializzazioneRecord)o).getIdKeyParzializzazione(), getIdKeyParzializzazione());
    }

    /* {@link Object.hashCode}
     */
    public int hashCode()
    {
        int hash = 3;
        // The hash depends on the same key as equals.
        hash = 37 * hash + getIdKeyParzializzazione();

        return hash;
    }



    //***************************************************************************

    /** Override di toString() 
     */
    public String toString()
    {
        return "ParzializzazioneRecord: idCentraleByMe=" + getIdCentraleByMe() +
                        " indice=" +getIndice() +
                        " zoneMask=" + getZoneMask() +
                        " parzName=" + getParzName();
    }
}

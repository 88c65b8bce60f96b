package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.LoadManagerPriority;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.HexAsciiArrays;

/**
 * Estende {@link LoadManagerPriority}.
 */

public class LoadManagerPriorityRecord extends LoadManagerPriority implements IRecordCentrale
{
    public static final String MSG_SET_KEY = "The value of 'key' must be a cardinal.";
    public static final String MSG_GET_GROUP_OVER = "The index is larger than 'group' length";
    public static final String MSG_GROUP_NOT_VALID = "The value of 'group' it isn't correct.";
    public static final String MSG_INVALID_PACKED_RECORD = "Invalid packed record";


    /** Dimensione in byte del campo {@code group}.
     */
	private static final int FIELD_GROUP_SIZE = 8;
	protected int dbCentraleByMe;

	protected int index;

    /** Dimensione in byte del record quando e' compattato tramite  {@link packRecord}.
     */
    private static final int RECORD_SIZE = 17;


    /** Posizione iniziale in byte del campo chiave nella tabella fisica all'interno della centrale.
     */
	private static final int KEY_OFFSET = 0;

    /** Numero di byte che costituisce il campo chiave nella tabella fisica all'interno della centrale.
     */
	private static final int KEY_LENGTH = 1;

    /** Numero di record per il salvataggio nella tabella fisica all'interno della centrale.
     */
	private static final int MAX_RECORDS = 0x01;

    /** Indirizzo fisico nella tabella all'interno della centrale.
     */
	private static final int AGE = 0;

    /** Flag di record valido nella tabella all'interno della centrale.
     */
	private static final int IS_VALID = 1;


    /** Istanzia un nuovo {@code LoadManagerPriorityRecord} vuoto.
     */
    public LoadManagerPriorityRecord()
    {
        dbCentraleByMe=1;
    }

    /** Istanzia un nuovo {@code LoadManagerPriorityRecord} vuoto.
     */
    public LoadManagerPriorityRecord(int _dbCentraleByMe)
    {
        super();
        // String.valueOf never returns null, so this test always passes and the argument is always
        // stored; the else branch is never taken.
        if(!String.valueOf(_dbCentraleByMe).equals(null))dbCentraleByMe = _dbCentraleByMe; else dbCentraleByMe = 1;

    }
    

    public static int getFieldGroupSize()
    {

        // The group holds 16 bytes, not FIELD_GROUP_SIZE (8); packRecord, getGroup and setGroup
        // all use this value, so 1 key byte + 16 group bytes = RECORD_SIZE 17.
        return 16;
    }

    /** Imposta un nuovo record con <br>
     *  - key = 0 <br>
     *  - group vuoto
     */
    public void setDefault() {
        
        setIdkey(0);
        setGrp("");

    }



    /**
     *  @param valKey Nuovo valore del campo {@code key} visto come cifra numerica.
     *
     */
    public void setKey(int valKey) throws Exception
    {
      // The key is packed into one byte by packRecord, so only 0..255 is accepted.
      if (valKey < 0x00 || valKey > 0xFF) {
        throw new Exception (MSG_SET_KEY);
      }

      super.setIdkey(valKey);
      
    }

    /**
     *  @return Il valore del campo {@code group} visto come un array di byte.
     */
    public byte[] getGroup() throws Exception
    {             

        // The group is stored as a hex-ASCII string and converted to a 16-byte array here; every
        // read rebuilds the array from that string.
        return HexAsciiArrays.asByteArray(super.getGrp(), getFieldGroupSize());
    }


    public void setGroup(byte[] groupArray) throws Exception
    {
        // Only a full 16-byte array is accepted; a shorter or longer one throws instead of being
        // padded or truncated.
        if (groupArray.length != getFieldGroupSize())throw new Exception (MSG_GROUP_NOT_VALID);
        
        super.setGrp(HexAsciiArrays.asString(groupArray,getFieldGroupSize()));
    }

    /**
     *  @return Il valore a 16 bit n-esimo del campo {@code group}.
     */
    public int getGroup(int idx) throws Exception
    {       
        // idx is checked against the 16-byte group size, but each value takes two bytes, so idx
        // 8..15 passes this check and then reads past the array.
        if (idx < 0 || idx >= getFieldGroupSize())
        {
          throw new Exception (MSG_GET_GROUP_OVER);
        }

        // Little-endian 16-bit value: byte idx*2 is the low byte and idx*2+1 the high byte, e.g.
        // bytes 0x34,0x12 give 0x1234.
        return (getGroup()[idx*2] & 0xFF) + (getGroup()[idx*2+1] & 0xFF)*256 ;
    }

    /**
     *  @param value Cifra numerica assegnata come idx-esimo del campo {@code group}.
     */
    public void setGroup(int idx, int value) throws Exception
    {
      if(idx<0 || idx >= getFieldGroupSize()) {
          throw new Exception ( MSG_GET_GROUP_OVER);
      }
      
      byte[] groupArray;      
      // Read, change, write back: the two bytes are patched in a fresh copy, then the whole group
      // string is rewritten.
      groupArray = getGroup();

      groupArray[idx*2] = (byte) (value & 0xFF);
      // Only the low 16 bits of value are kept; higher bits are dropped without error.
      groupArray[idx*2+1] = (byte) ((value >> 8) & 0xFF);

      setGroup(groupArray);
    }

    /**
     *  @return L'array di byte che rappresenta compatto tutto il contenuto del record.
     */
    public byte[] packRecord() throws Exception
    {
      byte[] packed = new byte[RECORD_SIZE];

      // Layout of the packed record: byte 0 is the key, bytes 1..16 are the group.
      packed = ARMBinary.setCardinal8(packed, getIdkey(), 0);

      System.arraycopy(getGroup(),			// Source...
                       0,
                       packed,				// ...destination...
                       1,
                       getFieldGroupSize());	// ...dimension.

      return packed;
    }

    /**
     *  @param packed L'array di byte che rappresenta il contenuto del record.
     */
    public void unpackRecord(byte[] packed) throws Exception
    {
      // unpackRecord accepts only arrays of exactly RECORD_SIZE bytes, the same size packRecord
      // produces.
      if (packed.length != RECORD_SIZE) {
        throw new Exception (MSG_INVALID_PACKED_RECORD);
      }

      setIdkey(ARMBinary.getCardinal8(packed,0));

      setGrp(HexAsciiArrays.asString(packed,1, getFieldGroupSize()));
      
    }



    /**
     * @return Dimensione in byte del record dopo la compattazione mediante il metodo
     *         {@link packRecord}.
     */
    public int getPhysicalTableRecordSize()
    {
        return RECORD_SIZE;
    }

    /** @return Indirizzo fisico nella tabella all'interno della centrale.
     */
    public int getPhysicalTableIndex()
    {
        // The table address depends on the value given at construction: 2 or 3 give 0x16, anything
        // else (including the default 1) gives 0x17.
        if (dbCentraleByMe==2  ||  dbCentraleByMe==3)
        {
           index=0x16;
        }         
        else
        {
           index=0x17;
        }
        return index;
    }

    /** @return Posizione iniziale in byte del campo chiave nella tabella fisica all'interno della centrale.
     */
    public int getPhysicalTableKeyOffset()
    {
      return KEY_OFFSET;
    }

    /** @return Numero di byte che costituisce il campo chiave nella tabella fisica all'interno della centrale.
     */
    public int getPhysicalTableKeyLength()
    {
      return KEY_LENGTH;
    }

    /** @return Numero di record consecutivi per il salvataggio nella tabella all'interno della centrale.
     */
    public int getPhysicalTableMaxRecords()
    {
        return MAX_RECORDS;
    }

    /** @return Indirizzo fisico nella tabella all'interno della centrale.
     */
    public int getPhysicalTableAge()
    {
        return AGE;
    }

    /** @return Flag di record valido nella tabella all'interno della centrale.
     */
    public int getPhysicalTableIsValid()
    {
        return IS_VALID;
    }

    /** @return una stringa che raggruppa, in modo leggibile, il contenuto di tutti i campi
     *  del record.
     */
    public String toString ()
    {
        return "key = " + getIdkey() +
                        "  group = " + getGrp();
    }
}

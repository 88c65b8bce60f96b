/*
 * Converts key records for a central unit between database record objects and fixed-size binary
 * records in two layouts. The 15-byte layout holds four bytes of linked-zone bits, and the 13-byte
 * layout holds two bytes of pinParzial bits in their place. The pack and unpack methods that take
 * a version use the 15-byte form for version 1 and the 13-byte form for any other value; the ones
 * without a version always use 15 bytes. The query helpers all reuse one static query object and
 * overwrite its two ids on every call. databaseVersion only drives getPhysicalTableRecordSize(),
 * and getPhysicalTableRecordSize(int) overwrites it, so the most recent call decides later sizes.
 */
package crs.etpro.etbase.sistemi.table;

import crs.etpro.db.IGenericQuery;
import crs.etpro.db.IGenericRecord;
import crs.etpro.db.table.SaiSlaveKey;
import crs.etpro.db.tableQuery.SaiSlaveKeyQuery;
import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.DBMSCentrale;
import crs.etpro.etbase.sistemi.HexAsciiArrays;
import crs.etpro.etbase.sistemi.record.SaiSlaveKeyRecord;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SaiSlaveKeyTable
        extends DbTableCentrale {

    private static final boolean DEBUG_CODE = true;
	
	public final static String MSG_SET_PHYSICAL_ADDRESS = "The value of 'physicalAddress' must be a cardinal.";
	public final static String MSG_SET_KEY_INDEX        = "The value of 'keyIndex' must be a cardinal.";

	public final static String MSG_GET_KEY_CODE_OVER    = "The index is larger than 'keyCode' length";
	public final static String MSG_KEY_CODE_NOT_VALID 	= "The value of 'keyCode' it isn't correct.";

	public final static String MSG_SET_INDICE_SLAVE_ASSOLUTO	= "The value of 'indiceSlaveAssoluto' must be a cardinal.";

	public final static String MSG_GET_LINKED_ZONES_OVER= "The index is larger than 'linkedZones' length";
	public final static String MSG_LINKED_ZONES_NOT_VALID = "The value of 'linkedZones' it isn't correct.";

	public final static String MSG_SET_TIPO_CHIAVE_SLAVE	= "The value of 'tipoChiaveSlave' must be an enum.";

  public final static String MSG_INVALID_PACKED_RECORD = "Invalid packed record";

  public final static String MSG_PIN_PARZIAL_NOT_VALID = "The value of 'pinParzial' isn't valid.";
  public final static String MSG_GET_PIN_PARZIAL_OVER        = "The index is larger than 'pinParzial' length.";
  
  /**
   * Byte widths of the bit-packed and raw fields; each bit-packed byte expands to 8 one-bit
   * entries, so 4 linked-zone bytes give 32 entries and 2 pinParzial bytes give 16.
   */
  public final static int FIELD_PIN_PARZIAL_SIZE = 2;
  public final static int CHIAVE_TRANSPONDER_SAI = 0;
  public final static int CHIAVE_BADGE_SAI       = 1;
  public final static int FIELD_KEY_CODE_SIZE    = 6;
  public final static int FIELD_LINKED_ZONES_SIZE = 4;

    private static final int RECORD_SIZE_DB1                = 15;
    private static final int RECORD_SIZE_DB2                = 13;
    private static final int RECORD_SIZE_DB3                = 13;
    protected            int recordSize;
    
    private static final int INDEX                   = 14;
    /**
     * Offset 0 with length 10 spans bytes 0-9, which hold physicalAddress, keyIndex, keyCode and
     * indiceSlaveAssoluto in both layouts.
     */
    private static final int KEY_OFFSET              = 0;
    private static final int KEY_LENGTH              = 10;
    private static final int MAX_RECORDS             = 64;
    private static final int AGE                     = 0;
    private static final int IS_VALID                = 1;

  /**
   * Shared by every instance; getQuery mutates it in place, so a returned query reflects only the
   * most recent getQuery call.
   */
  private static SaiSlaveKeyQuery query = new SaiSlaveKeyQuery();
  
  	/**
  	 * Default version 1 gives the 15-byte size; only getPhysicalTableRecordSize() reads this
  	 * field, not the pack or unpack methods.
  	 */
  	protected int databaseVersion = 1;
  	
  	/**
  	 * Stores the given central version so getPhysicalTableRecordSize() picks the matching size;
  	 * the no-argument constructor keeps version 1.
  	 */
  	public SaiSlaveKeyTable(int _dbCentraleByMe){
  		if (!String.valueOf(_dbCentraleByMe).equals(null))
  			databaseVersion = _dbCentraleByMe;
  	}
  	
  	public SaiSlaveKeyTable(){
  	}

  protected IGenericRecord getNewRecord() {

    return new SaiSlaveKeyRecord();
  }

  protected Class getClassRecord () {
    return SaiSlaveKey.class;
  }

  protected IGenericQuery getQueryById (Integer id) {

    // Passing null for the central id leaves only the key id set on the shared query.
    return getQuery(id, null);
  }

  private SaiSlaveKeyQuery getQuery(Integer idSaiSlaveKey, Integer idCentrale) {

    // Both ids are always written, so a null here clears any value left by an earlier call.
    query.setIdSaiSlaveKey(idSaiSlaveKey);
    query.setIdCentraleByMe(idCentrale);
    return query;
  }

  public IGenericQuery getQueryByIdCentraleByMe(Integer idCentrale) {

    // Passing null for the key id selects by central only on the shared query.
    return getQuery(null, idCentrale);
  }

  public SaiSlaveKeyRecord dbSelectById(int idSaiSlaveKey) throws Exception {

    // Narrows the inherited result; the cast throws ClassCastException if the superclass returns
    // another record type.
    return (SaiSlaveKeyRecord) super.dbSelectById(idSaiSlaveKey);
  }

    @SuppressWarnings("unchecked" )
    public List<SaiSlaveKeyRecord> dbSelectByCentrale(int idCentraleByMe) throws Exception{

        // Unchecked cast: a list holding other element types would only fail later, when an
        // element is read as SaiSlaveKeyRecord.
        return (List<SaiSlaveKeyRecord>) super.dbSelectByCentrale(idCentraleByMe);
    }

  /**
  * Ordina il risultato dal numero più basso a quello più alto.
  */
  @SuppressWarnings("unchecked" )
  public List<SaiSlaveKeyRecord> sortByIndiceAssoluto(List<SaiSlaveKeyRecord> SaiSlaveKeyRecord){

	    final int LESS = -1;
	    final int EQUAL = 0;
	    final int GREATER = 1;

	  // Sorts the given list in place and returns the same instance; null passes through
	  // unchanged. Collections.sort is stable, so records with equal indiceSlaveAssoluto keep
	  // their relative order, e.g. indices 3,1,3 become 1,3,3 with the two 3s in input order.
	  if (SaiSlaveKeyRecord != null) {
	    Collections.sort(SaiSlaveKeyRecord, new Comparator() {

	      public int compare(Object o1, Object o2) {

	        int id1 = ((SaiSlaveKeyRecord) o1).getIndiceSlaveAssoluto();
	        int id2 = ((SaiSlaveKeyRecord) o2).getIndiceSlaveAssoluto();

	        if (id1 == id2) return EQUAL;
	        if (id1 < id2) return LESS;
	        return GREATER;
	      }
	    });
	  }
	  return SaiSlaveKeyRecord;
	}

  public void dbDeleteById(int idSaiSlaveKey) throws Exception {

    super.dbDeleteById(idSaiSlaveKey);
  }

  public byte[] packRecord(IGenericRecord record) throws Exception {

    // Always uses the 15-byte layout, whatever databaseVersion holds.
    return packRecordDb1(record);
  }

    /**
   * Converts the binary array packedRecord given as input into a SaiSlaveKeyRecord,
   * using the 15 byte layout.
   *
   * @param packedRecord binary record to be unpacked
   */
    public IGenericRecord unpackRecord(byte[] packedRecord) throws Exception {

    	return unpackRecordDb1(packedRecord);
  
    }

  /**
   * Layout: 0-1 physicalAddress, 2 keyIndex, 3-8 keyCode, 9 indiceSlaveAssoluto, 10-13
   * linkedZones, 14 tipoChiaveSlave. The array is always 15 bytes, whatever databaseVersion
   * selects.
   */
  public byte[] packRecordDb1(IGenericRecord record) throws Exception {

        byte[] outArray = new byte[RECORD_SIZE_DB1];
        // The loop below reads entries 0-31 of this array, one per zone, and uses only the low bit
        // of each, so the linked-zones value must yield at least 32 entries.
        byte[] linkedZonesArray = HexAsciiArrays.asByteArray(((SaiSlaveKeyRecord)record).getLinkedZones());

        outArray = ARMBinary.setCardinal16(outArray, ((SaiSlaveKeyRecord)record).getPhysicalAddress(),  0);
        outArray = ARMBinary.setCardinal8 (outArray, ((SaiSlaveKeyRecord)record).getKeyIndex(),         2);
        // The 6-byte form of the key code fills bytes 3-8.
        System.arraycopy(HexAsciiArrays.asByteArray(((SaiSlaveKeyRecord)record).getKeyCode(),6), 0, outArray, 3, 6); //NOTA: KEYCODE 6 BYTE CARDINALE
        outArray = ARMBinary.setCardinal8 (outArray, ((SaiSlaveKeyRecord)record).getIndiceSlaveAssoluto(), 9);

		// Byte 10+i packs entries i*8 to i*8+7, lowest bit first; e.g. entries 0-7 equal to
		// 1,0,1,0,0,0,0,0 give byte 10 = 0x05.
		for (int i = 0 ; i < 4; i++) {
            outArray[(i+4)+6] = (byte) ((linkedZonesArray[(i*8)] & 0x1) + ((linkedZonesArray[(i*8)+1] & 0x1) << 1) +
                                        ((linkedZonesArray[(i*8)+2] & 0x1) << 2) + ((linkedZonesArray[(i*8)+3] & 0x1) << 3) +
                                        ((linkedZonesArray[(i*8)+4] & 0x1) << 4) + ((linkedZonesArray[(i*8)+5] & 0x1) << 5) +
                                        ((linkedZonesArray[(i*8)+6] & 0x1) << 6) + ((linkedZonesArray[(i*8)+7] & 0x1) << 7) & 0xFF);
		}

        // Written last, at byte 14, after the four zone bytes at 10-13.
        outArray = ARMBinary.setCardinal8 (outArray, ((SaiSlaveKeyRecord)record).getTipoChiaveSlave(), 14);

        return outArray;
    }

    public byte[] packRecordDb3(IGenericRecord record) throws Exception {
    	
        // 13-byte layout: 0-1 physicalAddress, 2 keyIndex, 3-8 keyCode, 9 indiceSlaveAssoluto,
        // 10-11 pinParzial, 12 tipoChiaveSlave.
        byte[] outArray = new byte[RECORD_SIZE_DB3]; // 13
        byte[] pinParzialArray = HexAsciiArrays.asByteArray(((SaiSlaveKeyRecord)record).getPinParzial());

        outArray = ARMBinary.setCardinal16(outArray, ((SaiSlaveKeyRecord)record).getPhysicalAddress(),  0);
        outArray = ARMBinary.setCardinal8 (outArray, ((SaiSlaveKeyRecord)record).getKeyIndex(),         2);
        System.arraycopy(HexAsciiArrays.asByteArray(((SaiSlaveKeyRecord)record).getKeyCode(), FIELD_KEY_CODE_SIZE), 0, outArray, 3, FIELD_KEY_CODE_SIZE); 
        outArray = ARMBinary.setCardinal8 (outArray, ((SaiSlaveKeyRecord)record).getIndiceSlaveAssoluto(), 9);

		// Offset (i+4)+6 puts the two pin bytes at 10 and 11, where the 15-byte layout starts its
		// zones; pinParzialArray needs at least 16 entries. E.g. entries 8-15 equal to
		// 1,1,0,0,0,0,0,0 give byte 11 = 0x03.
		for (int i = 0 ; i < FIELD_PIN_PARZIAL_SIZE; i++) {
            outArray[(i + (FIELD_LINKED_ZONES_SIZE)) + FIELD_KEY_CODE_SIZE] = (byte) ((pinParzialArray[(i*8)] & 0x1) + ((pinParzialArray[(i*8)+1] & 0x1) << 1) +
                                        ((pinParzialArray[(i*8)+2] & 0x1) << 2) + ((pinParzialArray[(i*8)+3] & 0x1) << 3) +
                                        ((pinParzialArray[(i*8)+4] & 0x1) << 4) + ((pinParzialArray[(i*8)+5] & 0x1) << 5) +
                                        ((pinParzialArray[(i*8)+6] & 0x1) << 6) + ((pinParzialArray[(i*8)+7] & 0x1) << 7) & 0xFF);
		}

        // tipoChiaveSlave moves up to byte 12 because the pin field is two bytes shorter than the
        // zone field.
        outArray = ARMBinary.setCardinal8 (outArray, ((SaiSlaveKeyRecord)record).getTipoChiaveSlave(), 12);

        return outArray;
    }

    public byte[] packRecord(IGenericRecord record, int dbCentVersion) throws Exception {

        // Only version 1 selects 15 bytes; 2, 3 and any other value, including 0 or negatives,
        // produce the 13-byte layout.
        if (dbCentVersion == 1)
            return packRecordDb1(record);
        else
            return packRecordDb3(record);
    }

    /**
     * Converts the binary array packedRecord of recordSize bytes given as input
     *  into a SaiSlaveKeyRecord, returned as output.
     *
     */
    public IGenericRecord unpackRecordDb1(byte[] packedRecord) throws Exception {

        SaiSlaveKeyRecord record = new SaiSlaveKeyRecord();
        byte[] temp1 = new byte[6];
        byte[] linkedZonesArray = new byte[32];
        int index = 0;
        	
        // Any other length, such as a 13-byte record, throws before any field is read.
        if (packedRecord.length != RECORD_SIZE_DB1)  	//15 byte
            throw new Exception(MSG_INVALID_PACKED_RECORD);

        record.setPhysicalAddress(ARMBinary.getCardinal16(packedRecord, index));
        index += 2;
        record.setKeyIndex(ARMBinary.getCardinal8(packedRecord, index));
        index += 1;
        System.arraycopy(packedRecord, index, temp1, 0, 6); //NOTA: KEYCODE 6 BYTE CARDINALE
        index += 6;
        record.setKeyCode(HexAsciiArrays.asString(temp1)); 
        record.setIndiceSlaveAssoluto(ARMBinary.getCardinal8(packedRecord, index));
        index += 1;

        
        // index is 10 here after 2+1+6+1 bytes; each of bytes 10-13 expands to 8 one-bit entries,
        // e.g. 0x05 at byte 10 sets entries 0 and 2 to 1 and the other six to 0.
        for (int i = 0; i < 4; i++) {
            linkedZonesArray[(i*8)] = (byte) (packedRecord[i + index] & 0x1);
            linkedZonesArray[(i*8)+1] = (byte) ((packedRecord[i + index] >> 1) & 0x1);
            linkedZonesArray[(i*8)+2] = (byte) ((packedRecord[i + index] >> 2) & 0x1);
            linkedZonesArray[(i*8)+3] = (byte) ((packedRecord[i + index] >> 3) & 0x1);
            linkedZonesArray[(i*8)+4] = (byte) ((packedRecord[i + index] >> 4) & 0x1);
            linkedZonesArray[(i*8)+5] = (byte) ((packedRecord[i + index] >> 5) & 0x1);
            linkedZonesArray[(i*8)+6] = (byte) ((packedRecord[i + index] >> 6) & 0x1);
            linkedZonesArray[(i*8)+7] = (byte) ((packedRecord[i + index] >> 7) & 0x1);
        }
        index += 4;      
        record.setLinkedZones(HexAsciiArrays.asString(linkedZonesArray));

        // index is 14 after the four zone bytes, the last byte of the record.
        record.setTipoChiaveSlave(ARMBinary.getCardinal8(packedRecord, index));

        return record;
    }

    /**
     * Mirrors unpackRecordDb1 for the 13-byte layout: the same fields up to byte 9, then
     * pinParzial from bytes 10-11 and tipoChiaveSlave from byte 12; linkedZones is never set on
     * the returned record.
     */
    public IGenericRecord unpackRecordDb3(byte[] packedRecord) throws Exception {

        SaiSlaveKeyRecord record = new SaiSlaveKeyRecord();
        byte[] keyCodeArray = new byte[FIELD_KEY_CODE_SIZE];
        byte[] pinParzialArray = new byte[16];
        int index = 0;
        	
        // Records of any other length throw, including 15-byte ones.
        if (packedRecord.length != RECORD_SIZE_DB3)  		// 13 byte
            throw new Exception(MSG_INVALID_PACKED_RECORD);

        record.setPhysicalAddress(ARMBinary.getCardinal16(packedRecord, index));
        index += 2;
        record.setKeyIndex(ARMBinary.getCardinal8(packedRecord, index));
        index += 1;
        System.arraycopy(packedRecord, index, keyCodeArray, 0, FIELD_KEY_CODE_SIZE); //NOTA: KEYCODE 6 BYTE CARDINALE
        index += FIELD_KEY_CODE_SIZE;
        record.setKeyCode(HexAsciiArrays.asString(keyCodeArray)); 
        record.setIndiceSlaveAssoluto(ARMBinary.getCardinal8(packedRecord, index));
        index += 1;

        // index is 10; bytes 10 and 11 expand into entries 0-7 and 8-15, lowest bit first.
        for (int i = 0; i < FIELD_PIN_PARZIAL_SIZE; i++) {
        	pinParzialArray[(i*8)] = (byte) (packedRecord[i + index] & 0x1);
        	pinParzialArray[(i*8)+1] = (byte) ((packedRecord[i + index] >> 1) & 0x1);
        	pinParzialArray[(i*8)+2] = (byte) ((packedRecord[i + index] >> 2) & 0x1);
        	pinParzialArray[(i*8)+3] = (byte) ((packedRecord[i + index] >> 3) & 0x1);
        	pinParzialArray[(i*8)+4] = (byte) ((packedRecord[i + index] >> 4) & 0x1);
        	pinParzialArray[(i*8)+5] = (byte) ((packedRecord[i + index] >> 5) & 0x1);
        	pinParzialArray[(i*8)+6] = (byte) ((packedRecord[i + index] >> 6) & 0x1);
        	pinParzialArray[(i*8)+7] = (byte) ((packedRecord[i + index] >> 7) & 0x1);
        }
        index += FIELD_PIN_PARZIAL_SIZE;      
        record.setPinParzial(HexAsciiArrays.asString(pinParzialArray));

        // index is 12 here, the final byte.
        record.setTipoChiaveSlave(ARMBinary.getCardinal8(packedRecord, index));

        return record;
    }

    public IGenericRecord unpackRecord(byte[] packedRecord, int dbCentVersion) throws Exception {

        // Same routing as packRecord(record, version): only version 1 reads 15 bytes, every other
        // version expects 13.
        if (dbCentVersion == 1)
            return unpackRecordDb1(packedRecord);
        else
            return unpackRecordDb3(packedRecord);
    }

    public int getPhysicalTableRecordSize(){

        int result = RECORD_SIZE_DB1;
        
        // Version 1 and any value outside 1-7, such as 0 or 8, give 15 bytes; 2 gives 13 and 3 to
        // 7 give 13.
        switch (databaseVersion) {
        case 1:
        	result = RECORD_SIZE_DB1;
        	break;
        case 2:
        	result = RECORD_SIZE_DB2;
        	break;
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        	result = RECORD_SIZE_DB3;
        	break;
        default:
        	result = RECORD_SIZE_DB1;
        }      	
        
        return result;
    }

    public int getPhysicalTableIndex(){

        return INDEX;
    }

    public int getPhysicalTableKeyOffset(){

        return KEY_OFFSET;
    }

    public int getPhysicalTableKeyLength(){

        return KEY_LENGTH;
    }

    public int getPhysicalTableMaxRecords(){

        return MAX_RECORDS;
    }

    public int getPhysicalTableAge(){

        return AGE;
    }

    public int getPhysicalTableIsValid(){

        return IS_VALID;
    }
    
	/**
	 * Side effect: stores dbCentVersion in databaseVersion. This changes the size returned later
	 * by getPhysicalTableRecordSize().
	 */
	public int getPhysicalTableRecordSize(int dbCentVersion) {
		databaseVersion = dbCentVersion;
	  return getPhysicalTableRecordSize();
	}

	@Override
	public byte[] unpackAndPackRecordFrom1To2 (byte[] input) throws Exception {

        // Only 15-byte input is accepted; any other length throws.
        if (input.length != RECORD_SIZE_DB1)  	//15 byte
            throw new Exception(MSG_INVALID_PACKED_RECORD);
        
        byte[] keyCode = new byte[6];
        byte[] linkedZonesArray = new byte[32];
        
        int physicalAddress; 
        int keyIndex;        
        int indiceSlaveAssoluto;
        int tipoChiaveSlave;
        
        // Fields are read at the same offsets that unpackRecordDb1 uses.
        physicalAddress = ARMBinary.getCardinal16(input, 0);
        keyIndex = ARMBinary.getCardinal8(input, 2);
        System.arraycopy(input, 3, keyCode, 0, 6); //NOTA: KEYCODE 6 BYTE CARDINALE
        indiceSlaveAssoluto = ARMBinary.getCardinal8(input, 9);
        
        for (int i = 0; i < 4; i++) {
            linkedZonesArray[(i*8)] = (byte) (input[i + 4 + 6] & 0x1);
            linkedZonesArray[(i*8)+1] = (byte) ((input[i + 4 + 6] >> 1) & 0x1);
            linkedZonesArray[(i*8)+2] = (byte) ((input[i + 4 + 6] >> 2) & 0x1);
            linkedZonesArray[(i*8)+3] = (byte) ((input[i + 4 + 6] >> 3) & 0x1);
            linkedZonesArray[(i*8)+4] = (byte) ((input[i + 4 + 6] >> 4) & 0x1);
            linkedZonesArray[(i*8)+5] = (byte) ((input[i + 4 + 6] >> 5) & 0x1);
            linkedZonesArray[(i*8)+6] = (byte) ((input[i + 4 + 6] >> 6) & 0x1);
            linkedZonesArray[(i*8)+7] = (byte) ((input[i + 4 + 6] >> 7) & 0x1);
        }   
        HexAsciiArrays.asString(linkedZonesArray);
        
        // In the 15-byte layout the key type sits at byte 14, after the zone bytes.
        tipoChiaveSlave = ARMBinary.getCardinal8(input, 14);
  
        // Record di 13 byte: le zone collegate sono sostituite dai pinParziali, a zero.
        input = new byte[RECORD_SIZE_DB2];
        byte[] pinParzialArray = new byte[FIELD_PIN_PARZIAL_SIZE];
        // The 13-byte output uses the packRecordDb3 offsets, so the key type moves from byte 14 to
        // byte 12 and the linked-zone bytes are not carried over.
        input = ARMBinary.setCardinal16(input, physicalAddress, 0);
        input = ARMBinary.setCardinal8 (input, keyIndex, 2);
        System.arraycopy(keyCode, 0, input, 3, FIELD_KEY_CODE_SIZE);
        input = ARMBinary.setCardinal8 (input, indiceSlaveAssoluto, 9);
        System.arraycopy(pinParzialArray, 0, input, 10, FIELD_PIN_PARZIAL_SIZE);
        input = ARMBinary.setCardinal8(input, tipoChiaveSlave, 12);
        
        return input;
	}

	@Override
	public byte[] unpackAndPackRecordFrom2To1 (byte[] input) throws Exception {

        // Output is the 15-byte layout; the key fields are copied unchanged from the 13-byte
        // input.
        byte[] output = new byte[RECORD_SIZE_DB1];
        byte[] keyCode = new byte[FIELD_KEY_CODE_SIZE];
        byte[] linkedZonesArray = new byte[32];
        
        int physicalAddress; 
        int keyIndex;        
        int indiceSlaveAssoluto;
        int tipoChiaveSlave;

        // Only 13-byte input is accepted; any other length throws before any field is read.
        if (input.length != RECORD_SIZE_DB2) 
            throw new Exception(MSG_INVALID_PACKED_RECORD);
        
        physicalAddress = ARMBinary.getCardinal16(input, 0);
        keyIndex = ARMBinary.getCardinal8(input, 2);
        System.arraycopy(input, 3, keyCode, 0, FIELD_KEY_CODE_SIZE); 
        indiceSlaveAssoluto = ARMBinary.getCardinal8(input, 9);
        
        for (int i = 0; i < FIELD_LINKED_ZONES_SIZE; i++) {
            linkedZonesArray[(i*8)] = (byte) (output[i + 4 + 6] & 0x1);
            linkedZonesArray[(i*8)+1] = (byte) ((output[i + 4 + 6] >> 1) & 0x1);
            linkedZonesArray[(i*8)+2] = (byte) ((output[i + 4 + 6] >> 2) & 0x1);
            linkedZonesArray[(i*8)+3] = (byte) ((output[i + 4 + 6] >> 3) & 0x1);
            linkedZonesArray[(i*8)+4] = (byte) ((output[i + 4 + 6] >> 4) & 0x1);
            linkedZonesArray[(i*8)+5] = (byte) ((output[i + 4 + 6] >> 5) & 0x1);
            linkedZonesArray[(i*8)+6] = (byte) ((output[i + 4 + 6] >> 6) & 0x1);
            linkedZonesArray[(i*8)+7] = (byte) ((output[i + 4 + 6] >> 7) & 0x1);
        }

        // The key type is read from byte 12 of the short record and written at byte 14 of the long
        // one.
        tipoChiaveSlave = ARMBinary.getCardinal8(input, 12);
        
        output = ARMBinary.setCardinal16(output, physicalAddress, 0);
        output = ARMBinary.setCardinal8(output, keyIndex, 2);
        System.arraycopy(keyCode, 0, output, 3, FIELD_KEY_CODE_SIZE);
        // Bytes 0-9 are the same in both layouts, so these writes copy them straight across.
        output = ARMBinary.setCardinal8(output, indiceSlaveAssoluto, 9);
        
        for (int i = 0 ; i < FIELD_LINKED_ZONES_SIZE; i++) {
        	output[(i + (FIELD_LINKED_ZONES_SIZE)) + FIELD_KEY_CODE_SIZE] = (byte) ((linkedZonesArray[(i*8)] & 0x1) + ((linkedZonesArray[(i*8)+1] & 0x1) << 1) +
                                        ((linkedZonesArray[(i*8)+2] & 0x1) << 2) + ((linkedZonesArray[(i*8)+3] & 0x1) << 3) +
                                        ((linkedZonesArray[(i*8)+4] & 0x1) << 4) + ((linkedZonesArray[(i*8)+5] & 0x1) << 5) +
                                        ((linkedZonesArray[(i*8)+6] & 0x1) << 6) + ((linkedZonesArray[(i*8)+7] & 0x1) << 7) & 0xFF);
        }

        output = ARMBinary.setCardinal8(output, tipoChiaveSlave, 14);
                
        return output;
	}
	
	@Override
	public int findVersionDbCentraleByMeFromXml(int idCentraleByMe) throws Exception{
		// A new DBMSCentrale is created on every call; the version comes entirely from its
		// chooseCentraleFromXml result.
		DBMSCentrale dbmsC = new DBMSCentrale();
		return dbmsC.chooseCentraleFromXml(idCentraleByMe);		
	}
}

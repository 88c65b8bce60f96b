package crs.etpro.etbase.sistemi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Locale;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * Loads and represents an Intel HEX file.
 */
public class IntelHex
{
    protected static final Logger LOG = Logger.getLogger("etbaseLog"); //$NON-NLS-1$

    private static final boolean DEBUG_CODE = false;

    public static final int ERROR_NONE = 0;
    public static final int ERROR_FILE_NOT_FOUND = -1;
    public static final int ERROR_BAD_FORMAT = -2;
    public static final int ERROR_BAD_CHECKSUM = -3;
    private static final int MAX_RECORD_BYTES = 255;
    private static final int MAX_OUTPUT_RECORD_BYTES = 16;
    /**
     * Erased flash reads as 0xFF, so every address the file never assigns reads back as 0xFF
     * rather than zero.
     */
    private static final byte FLASH_ERASED_BYTE_VALUE = (byte)0xFF;
    private SparseBinaryArray buffer = null;
    /**
     * Base address from the last type 2 or type 4 record; it is added to the 16-bit offset of each
     * later data record and stays in force until another such record or empty().
     */
    private long blockOffset = 0;

    /**
     * Initialization, allocates a buffer and prefills it with the "flash erased" value.
     */
    public IntelHex()
    {
        this.buffer = new SparseBinaryArray(FLASH_ERASED_BYTE_VALUE);
    }

    /**
     * Reads a line from an Intel HEX file and appends its payload to the current data buffer.
     * 
     * @param record A valid string representing an Intel hex file record.
     * @return A boolean with the following meanings:
     *         false: Not end of file yet.
     *         true: End of file.
     * @throws Exception
     **/
    private boolean loadRecord(String record) throws Exception
    {
        byte[] data = new byte[MAX_RECORD_BYTES];

        LOG.finest(" IntelHex.loadRecord "+record); //$NON-NLS-1$

        // A record is ':' plus pairs of hex digits, so its length must be odd; 11 characters is
        // the shortest legal record (colon, count, two offset bytes, type, checksum). The upper
        // bound of 510 characters leaves room for fewer than 255 data bytes, since the fixed
        // fields take 11 characters.
        if (record.length() < 11 || record.length() > (MAX_RECORD_BYTES * 2) ||
                (record.length() & 1) != 1 || record.charAt(0) != ':')
            throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                    Integer.toString(ERROR_BAD_FORMAT) + record);
        
        //read the beginning of the record.
        int i = 1;
        int byteCount = Integer.parseInt(record.substring(i, i + 2), 16);
        int checkSum = byteCount;
        i += 2;
        int hex = Integer.parseInt(record.substring(i, i + 2), 16);
        checkSum += hex;
        // The record offset is big-endian: ":10C000..." gives 0xC0 << 8 | 0x00 = 0xC000.
        long recordOffset = (long) hex << 8;        
        i += 2;
        hex = Integer.parseInt(record.substring(i, i + 2), 16);
        checkSum += hex;
        recordOffset += hex;

        i += 2;
        hex = Integer.parseInt(record.substring(i, i + 2), 16);
        checkSum += hex;
        int type = hex;

        //now that byteCount has been read, then data of this record
        i += 2;
        int j = 0;
        // Stopping at the end of the string keeps a short record from reading past it; the check
        // after the loop then rejects a record that ran out before its checksum.
        while (j < byteCount && i < record.length())
        {
            //data bytes follow the length and offset.
            hex = Integer.parseInt(record.substring(i, i + 2), 16);
            checkSum += hex;
            data[j] = (byte) (hex & 0xFF);
            i += 2;
            j++;
        }
        
        // If the data consumed the whole string there is no checksum byte left, so the record is
        // malformed.
        if (i >= record.length())
            throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                    Integer.toString(ERROR_BAD_FORMAT) + record);
            
        //now that we have completely received the record, read the checksum.
        hex = Integer.parseInt(record.substring(i, i + 2), 16);
        checkSum += hex;
        // Count, offset, type, data and checksum bytes must sum to zero modulo 256, e.g.
        // ":00000001FF" gives 0x01 + 0xFF = 0x100.
        if ((checkSum & 0xFF) != 0)
        {
            throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                    Integer.toString(ERROR_BAD_CHECKSUM) + record);
        }
        
        //only at this point is the result of this read valid.
        boolean eof = false;
        boolean isDataRecord = false;

        switch (type)
        {
        case 0:
            isDataRecord = true;
            break;
        case 1:
            // An end-of-file record must carry no data and a zero offset.
            if (recordOffset != 0 || byteCount != 0)
                throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                        Integer.toString(ERROR_BAD_FORMAT) + record);
            eof = true;
            break;
        case 2: //extended segment address
            if (recordOffset != 0 || byteCount != 2)
                throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                        Integer.toString(ERROR_BAD_FORMAT) + record);
            // A segment base is the 16-bit value times 16: data 0x12 0x34 gives 0x12000 | 0x340 =
            // 0x12340.
            blockOffset = ((long) data[0] & 0xFF) << 12  
                | ((long) data[1] & 0xFF) << 4;
            break;
        case 3: //start segment address.
            break;
        case 4: //extended linear address
            if (recordOffset != 0 || byteCount != 2)
                throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                        Integer.toString(ERROR_BAD_FORMAT) + record);
            // A linear base supplies the upper 16 bits: data 0x08 0x00 gives 0x08000000.
            blockOffset = ((long) data[0] & 0xFF) << 24 
                | ((long) data[1] & 0xFF) << 16;
            break;
        case 5: //execution start address.
            break;
        default:
            throw new Exception("IntelHex.loadIntelRecord: error "+ //$NON-NLS-1$
                    Integer.toString(ERROR_BAD_FORMAT) + record);
        }
        
        //store the data in the buffer segmented array.
        if (isDataRecord)
        {
            // The base is applied only to data records; the address records only update
            // blockOffset.
            recordOffset += blockOffset;
            this.buffer.setBytes(recordOffset, data, byteCount);
        }
            
        return eof;
    }

    /**
     * Loads an Intel HEX file into a byte array, based on its location indicated by byte offsets in the original image (e.g. processor address).
     * 
     * @param fileName The file name of the Intel HEX input file.
     * @param progressBar A progress bar used to update the user on the progress of operations.
     * @throws IOException
     * @throws Exception
     */
    public void loadFile(String fileName, JProgressBar progressBar)
            throws IOException, Exception
    {
        LOG.finest(" IntelHex.loadFile "+fileName); //$NON-NLS-1$

        File intelFile = new File(fileName);        
        if (!intelFile.exists())
        {
            throw new FileNotFoundException("IntelHex.loadFile: file not found: "+fileName); //$NON-NLS-1$
        }
        
        // The cast to int truncates for files of 2 GiB or more; the size is used only to scale
        // progress.
        int fileSize = (int)intelFile.length();

        if (progressBar != null) {
            progressBar.setMinimum(0);
            progressBar.setMaximum(100);
            progressBar.setValue(0);
        }
        
        int readBytes = 0;
        FileReader intelReader = new FileReader(intelFile);
        
        String record = ""; //$NON-NLS-1$
        boolean eof = false;
        int inChar;
        try
        {
            do
            {
                inChar = intelReader.read();
                if (inChar >= 0)
                {
                    readBytes++;
                    // Both CR and LF end a record, and empty lines are skipped, so CRLF files
                    // produce no empty records.
                    if (inChar == '\n' || inChar == '\r')
                    {
                        if (record.length() != 0)
                            eof = this.loadRecord(record);
                        record = ""; //$NON-NLS-1$
                    } else
                        record = record + (char) inChar;
                }

                // Progress is refreshed every 256 characters, and the fileSize check prevents
                // division by zero on an empty file.
                if (progressBar != null && (((readBytes & 0xFF) == 0) && (fileSize != 0)))
                {
                    progressBar.setValue(progressBar.getMinimum()
                            + ((progressBar.getMaximum() - progressBar.getMinimum())
                            * readBytes / fileSize));
                }            
            } 
            while (!eof && inChar >= 0);
        }
        finally
        {
            intelReader.close();
        }
    }

    /**
     * Formats the low 8 bits as exactly two lowercase hex digits, e.g. 0x0A becomes "0a" and -1
     * becomes "ff".
     */
    private String toHexAscii(int hex)
    {
    	String result;
    	hex &= 0xFF;
        if (hex < 0x10)
            result = "0" + Integer.toHexString(hex); //$NON-NLS-1$
        else
            result = Integer.toHexString(hex);
        return result;
    }
	
    /**
     * computes the Intel HEX checksum of the record based on the number
     * of lines, starting address, etc.
     * @param hexRecord a standard string.  not leading colon or nothing.
     * @return a string as the 2 digit checksum.
     */
    private String intelRecordComputeChecksum(String hexRecord)
    {
        int checkSum = 0;
        int j = 0;
        while (j < hexRecord.length())
        {
            //data bytes follow the length and offset.
            int hex = Integer.parseInt(hexRecord.substring(j, j + 2), 16);
            checkSum += hex;            
            j +=2;
        }
        // Two's complement of the byte sum, so the sum including the checksum is 0 modulo 256: for
        // "00000001" the sum is 1, so the checksum is 0xFF.
        checkSum = ((0x100 - (checkSum & 0xFF)) & 0xFF);
        return toHexAscii(checkSum);
    }

    private String toIntelRecord(int type) throws Exception
    {
        String result;
        if (type == 1) //End of file.
        {
            result = "000000"+toHexAscii(type); //$NON-NLS-1$
            String checksum = 
                intelRecordComputeChecksum(result);
            result = ':'+result+checksum;
        } else
            throw new Exception("IntelHex.toIntelRecord: internal error: illegal type "+type); //$NON-NLS-1$
        return result;
    }
    
    private String toIntelRecord(int type, int extraRecordParameter)
                                                throws IOException, Exception
    {
        String result;

        switch (type)
        {
        case 2: //extended segment or linear address.
        case 4:
            // The 16-bit parameter is written big-endian as the two data bytes; only its low 16
            // bits are used.
            result = "0000"+toHexAscii(type) //$NON-NLS-1$
                + toHexAscii(extraRecordParameter >> 8)
                + toHexAscii(extraRecordParameter);
            break;
        case 3: //start segment address.
            result = toHexAscii(extraRecordParameter >> 8)
                + toHexAscii(extraRecordParameter)
                + toHexAscii(extraRecordParameter >> 24)
                + toHexAscii(extraRecordParameter >> 16) + "03"; //$NON-NLS-1$
            break;
        case 5: //start linear address.
            result = "000005" //$NON-NLS-1$
                + toHexAscii(extraRecordParameter >> 24)
                + toHexAscii(extraRecordParameter >> 16)
                + toHexAscii(extraRecordParameter >> 8) 
                + toHexAscii(extraRecordParameter);
            break;
        default:
            throw new Exception("IntelHex.toIntelRecord: internal error: illegal type "+type); //$NON-NLS-1$
        }
        
        // The length is counted from the data characters alone: six characters are offset plus
        // type, so "000004" followed by four digits gives 02.
        result = toHexAscii((result.length()-6)/2)+result; // to reflect length of record

        result = 
            ':'+result+intelRecordComputeChecksum(result);
        
        // The result is upper-cased, while the data records and end-of-file record built by the
        // other overloads keep lowercase digits.
        return result.toUpperCase(Locale.ENGLISH);
    }

    private String toIntelRecord(int type, int recordOffset, 
            byte[] data) 
                throws IOException, Exception
    {
        if (type != 0) 
            throw new Exception("IntelHex.toIntelRecord: internal error: illegal type "+type); //$NON-NLS-1$

        if (data.length > MAX_RECORD_BYTES)
            throw new Exception("IntelHex.toIntelRecord: internal error: more than "+ //$NON-NLS-1$
                    MAX_RECORD_BYTES + 
                    " bytes on data record: "+data.length);       //$NON-NLS-1$

        String result = toHexAscii(data.length) //byte count
            + toHexAscii(recordOffset >> 8) + toHexAscii(recordOffset)
            + "00"; //type. //$NON-NLS-1$
        //data.
        for (int i =0; i < data.length; i++)
        {
            result += toHexAscii(data[i]);
        }

        String checksum = 
            intelRecordComputeChecksum(result);
        result = ':'+result+checksum;
        
        return result;
    }

    private String toIntelRecord(int recordOffset, long bufferOffset, int bytes) 
                throws IOException, Exception
    {   
        if (bytes > MAX_RECORD_BYTES)
            throw new Exception("IntelHex.toIntelRecord: internal error: more than "+ //$NON-NLS-1$
                    MAX_RECORD_BYTES + 
                    " bytes on data record: "+bytes);       //$NON-NLS-1$

        String result = toHexAscii(bytes) //byte count
            + toHexAscii(recordOffset >> 8) + toHexAscii(recordOffset)
            + "00"; //type. //$NON-NLS-1$
        //data.
        for (int i = 0; i < bytes; i++)
        {
            // Addresses never set read back as the erased value 0xFF.
            result += toHexAscii(this.buffer.getByte(bufferOffset+i));
        } 

        String checksum = 
            intelRecordComputeChecksum(result);
        result = ':'+result+checksum;
        
        return result;
    }

    /**
     * Writes the current binary image to an Intel HEX file.
     * 
     * @param fileName
     * @param progressBar
     * @throws IOException
     * @throws Exception
     */
    public void saveFile(String fileName, JProgressBar progressBar)
            throws IOException, Exception
    {
        final String nl = System
                .getProperty("line.separator"); //$NON-NLS-1$

        LOG.finest(" IntelHex.saveFile "+fileName); //$NON-NLS-1$
        
        if (progressBar != null)
            progressBar.setValue(progressBar.getMinimum());
        
        File intelFile = new File(fileName);
        
        if (intelFile.exists())
            intelFile.delete();
            
        if (!intelFile.createNewFile())
            throw new IOException("IntelHex.saveFile: Cannot write '" //$NON-NLS-1$
                    + fileName + "'"); //$NON-NLS-1$

        FileWriter intelWriter = new FileWriter(intelFile);
        
        // Output is written as one continuous range from the first to the last assigned address,
        // filling gaps with 0xFF.
        long address = this.buffer.getFirstAssignedAddress();
        long currentSegment = 0;
        long writtenBytes = 0;
        // The inclusive comparison lets a single byte at the last assigned address get its own
        // record when it is all that remains.
        while (address >= 0 && address <= this.buffer.getLastAssignedAddress())
        {
            //determine if we need to switch to a new linear address segment.
            long segment = address >> 16;
            // currentSegment starts at 0, so no type 4 record is written for data below 0x10000.
            if (segment != currentSegment)
            {
                String record = toIntelRecord(4, (int) segment);
                intelWriter.write(record+nl);
                currentSegment = segment;
            }
            int strip = 
                (int)Math.min(MAX_OUTPUT_RECORD_BYTES, 
                        this.buffer.getLastAssignedAddress() - address + 1);
            // Keeps a record from crossing a 64 KiB boundary: at address 0x1FFF8 with 16 bytes,
            // the strip is cut to 0x10000 - 0xFFF8 = 8.
            if (((address + strip) >> 16) != currentSegment)
                strip = (int)(0x10000 - (address & 0xFFFF));

            String record = 
                toIntelRecord((int)(address - (segment << 16)), address, strip);
            intelWriter.write(record+nl);
            
            // update counters and move to next address to output.
            address += strip;
            writtenBytes += strip;
            
            // The progress update runs only when the byte total is a multiple of 256; records of
            // 16 bytes land on it every 16 records.
            if (progressBar != null && ((writtenBytes & 0xFF) == 0))
            {
                progressBar.setValue((int)(progressBar.getMinimum()
                        + ((progressBar.getMaximum() - progressBar.getMinimum()) 
                                * writtenBytes / this.buffer.getArraySize()))
                        );
            }
        }
            
        //write end of file record.
        String record = this.toIntelRecord(1);
        intelWriter.write(record+nl);            
        intelWriter.close();

        if (progressBar != null)
            progressBar.setValue(progressBar.getMaximum());
    }
    
    /**
     * Returns the binary array currently in memory.
     */
    public SparseBinaryArray getBinary()
    {
        return this.buffer;
    }
    
    /**
     * Returns the offset of the binary array currently in memory.
     */
    public long getBinaryOffset()
    {
        return this.buffer.getFirstAssignedAddress();
    }
    
    /**
     * Returns the size of the binary array currently in memory.
     */
    public long getBinarySize()
    {
        return this.buffer.getArraySize();
    }

    public void setBinary(long offset, byte[] bytes)
    {
        this.buffer.setBytes(offset, bytes);
    }

    /**
     * Empties the object by purging the current contents of its buffer.
     */
    public void empty()
    {
        // Replacing the buffer and clearing the base address returns the object to its freshly
        // constructed state.
        this.buffer = new SparseBinaryArray(FLASH_ERASED_BYTE_VALUE);
        this.blockOffset = 0;
    }
}

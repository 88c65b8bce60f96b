/*
 * Converts between byte arrays and hexadecimal text. asString writes each byte as two lower-case
 * digits and pads with "00" past the array end. The builders parse digits either from the left
 * (_asByteArray) or in pairs from the right (toByteArray), then place the bytes at the start or
 * the end of a zero-filled array of the requested size. A null string gives an all-zero array from
 * the sized builders.
 */
package crs.etpro.etbase.sistemi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Classe per la conversione da Stringa in Array di Byte.
 * 
 */
public class HexAsciiArrays {

    /**
     * Converte un array di byte in stringa.
     * 
     * @param b
     * @param offset
     * @param count
     * @return stringa esadecimale, completata con "00" oltre la fine dell'array
     */
    static public String asString(byte[] b, int offset, int count) {
        String result = "";

        // Example: b = {0x0A}, offset 0, count 2 gives "0a00".
        for (int i = 0; i < count; i++) {
            if (i + offset < b.length) {
                // Masking with 0xFF makes negative bytes print as two digits, e.g. -1 as "ff"
                // rather than "ffffffff".
                String s = Integer.toHexString(b[i + offset] & 0xFF);
                if (s.length() < 2) {
                    s = "0" + s;
                }
                result += s;
            } else {
                result += "00";
            }
        }
        return result;
    }

    static public String asString(byte[] b, int count) {
        return asString(b, 0, count);
    }

    static public String asString(byte[] b) {
        return asString(b, b.length);
    }

    /* conversione da sinistra a destra, due cifre per byte */
    static public byte[] _asByteArray(String s, int size) throws NumberFormatException {
        byte[] result = new byte[size];
        java.util.Arrays.fill(result, (byte) 0);
        if (s != null) {
            // Pairs are read left to right. An odd trailing digit is parsed alone, and digits
            // beyond size are dropped: "ABC" with size 2 gives {0xAB, 0x0C}.
            for (int i = 0; i < s.length(); i += 2) {
                if (i / 2 < result.length) {
                    result[i / 2] = (byte) Integer.parseInt(s.substring(i, Math.min(i + 2, s.length())), 16);
                }
            }
        }
        return result;
    }

    static public byte[] asByteArray(String s, int size) throws NumberFormatException {
          if (s!=null) {
            HexAsciiArrays istanza = new HexAsciiArrays();
            List<Byte> result = istanza.toByteArray(s, size);
            // Example: "ABC" with size 4 gives {0x0A, 0xBC, 0, 0}.
            return istanza.convertToByteArrayRightPadding(result, size);
        } else {
            byte[] result = (new byte[size]);
            java.util.Arrays.fill(result, (byte) 0);
            return result;
        }
    }
    
    static public byte[] asByteArrayLeftPadding(String s, int size) throws NumberFormatException {
        if (s!=null) {
            HexAsciiArrays istanza = new HexAsciiArrays();
            List<Byte> result = istanza.toByteArray(s, size);
            // Example: "ABC" with size 4 gives {0, 0, 0x0A, 0xBC}.
            return istanza.convertToByteArrayLeftPadding(result, size);
        } else {
            byte[] result = (new byte[size]);
            java.util.Arrays.fill(result, (byte) 0);
            return result;
        }
    }
    
    public List<Byte> toByteArray(String got, int size) throws NumberFormatException {
        StringBuilder stringa = new StringBuilder(got.trim());
        List<Byte> risultato = new ArrayList<Byte>();
        
        // Takes two digits at a time from the right end and inserts each at the front, so an odd
        // leading digit becomes its own byte: "ABC" gives [0x0A, 0xBC].
        while(stringa.length()>0){
            int inizio = Math.max(0, stringa.length()-2);
            int fine = stringa.length();
            String daConvertire = stringa.substring(inizio, fine);
            stringa.delete(inizio, fine);
            risultato.add(0,hexToByte(daConvertire));
        }
        return risultato;
    }

    public byte hexToByte(String daConvertire) throws NumberFormatException {
        int i = Integer.parseInt(daConvertire, 16);
        i = 0xFF & i;
        return (byte) i;
    }
    
    private byte[] convertToByteArrayRightPadding(List<Byte> risultato, int size) {
        return organizeToByteArray(risultato, size, 0);
    }
    
    private byte[] convertToByteArrayLeftPadding(List<Byte> risultato, int size) {
        
        // If the list is longer than size, the offset is 0 and only the first size bytes, the
        // leading ones, are kept.
        int leftOffSet = Math.max(0, size-risultato.size());
        return organizeToByteArray(risultato, size, leftOffSet);
    }
    
    private byte[] organizeToByteArray(List<Byte> risultato, int sizeArray, int offSetIndex) {
        byte[] sottoArray = new byte[sizeArray];
        /* fill array with 00 byte */
        java.util.Arrays.fill(sottoArray, (byte) 0);
        // Copies at most sizeArray bytes. A positive offset equals sizeArray minus the list
        // length, so i+offset stays in range.
        int size = Math.min(risultato.size(), sizeArray);
        for(int i=0; i<size; i++) {
            sottoArray[i+offSetIndex] = risultato.get(i);
        }
        return sottoArray;

    }
    static public byte[] asByteArray(String s) throws NumberFormatException {
        // The size rounds up, so "ABC" gives 2 bytes; s must be non-null here.
        return asByteArray(s, (s.length() + 1) / 2);
    }

}

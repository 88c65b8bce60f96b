/*
 * Slices a KNX frame held as a hex string, two characters per byte, into its fields, and formats
 * hex for display. Byte-aligned fields are cut with substring at fixed character positions. Fields
 * that lie inside a byte are located by bit offset through parseOctet, which cuts out the covering
 * hex digits, loads them into a BitSet and extracts the bit range. Each parser returns "" when the
 * string is shorter than its minimum instead of throwing.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.utils.BitSet;

import java.util.Arrays;

/**
 * Static methods to parse a KNX rawMessage String format.
 */
public class KnxMessageUtils {
    /**
     * Positions of the two-character groups after which convertHexToReadableKnxString leaves out
     * the space, so characters 2 to 5 and 6 to 9 print as joined blocks.
     */
    private static final int[] SPACE_TO_SKIP = new int[]{2,6};

    public static String parseControlField(String knxMsg){
        return knxMsg.length() < 4 ? "" : knxMsg.substring(0, 2);
    }

    public static String parseSourceAddress(String knxMsg){
        return knxMsg.length() < 8 ? "" : knxMsg.substring(2, 6);
    }

    public static String parseDestinationAddress(String knxMsg){
        return knxMsg.length() < 12 ? "" : knxMsg.substring(6, 10);
    }

    public static String parseAddressType(String knxMsg){
        // Offsets and lengths are in bits from the start of the string, four per hex character, so
        // bits 40 to 47 are characters 10 and 11; this field and the next two are packed inside
        // that byte.
        return knxMsg.length() < 14 ? "" : parseOctet(knxMsg, 40, 1);
    }

    public static String parseNetworkControlField(String knxMsg){
        return knxMsg.length() < 14 ? "" : parseOctet(knxMsg, 41, 3);
    }

    public static String parseDataLength(String knxMsg){
        return knxMsg.length() < 14 ? "" : parseOctet(knxMsg, 44, 4);
    }

    public static String parseTransportControlField(String knxMsg){
        return knxMsg.length() < 16 ? "" : parseOctet(knxMsg, 48, 6);
    }

    public static String parseAPCI(String knxMsg){
        return knxMsg.length() < 18 ? "" : parseOctet(knxMsg, 54, 10);
    }

    /**
     * Data is everything from character 16 up to the final two-character checksum, so a
     * 22-character frame yields characters 16 to 19.
     */
    public static String parseData(String knxMsg){
        return knxMsg.length() < 20 ? "" : knxMsg.substring(16, knxMsg.length() - 2);
    }

    public static String parseOctet6(String knxMsg){
        return knxMsg.length() < 16 ? "" : knxMsg.substring(12, 14);
    }
    
    public static String parseOctet7(String knxMsg){
        return knxMsg.length() < 18 ? "" : knxMsg.substring(14, 16);
    }

    public static String parseChecksum(String knxMsg){
        return knxMsg.length() < 2 ? "" : knxMsg.substring(knxMsg.length() - 2);
    }    
    
    private static String parseOctet(String knxMsg, int offset){
        //bit nella stringa hex = knxMsg.length() * 4. Pulisco gli n bit dx
        int length = knxMsg.length() * 4 - offset;
        return parseOctet(knxMsg, offset, length);
    }

    private static String parseOctet(String knxMsg, int offset, int length){
        // A length of 0 gives "" and a negative length throws NumberFormatException.
        if(length == 0){
            return "";
        }else if(length < 0){
            throw new NumberFormatException("The length to parse a knx message must be positive. " +
                                            length + "isn't a valid value.");
        }

        //Floor to truncate if it aren't an integer
        int startNidle = (int) Math.floor(offset / 4.0);
        //byte in the substring = ceil(length/4) because maybe i have to take more bits
        int endNidle = startNidle + (int)(Math.ceil(length /4.0));

        //bit in *knxMsg* String from offset to the end
        String  octets = knxMsg.substring(startNidle, endNidle);

        BitSet bits = BitSet.parseBitSet(octets, octets.length() * 4);
        
        int bitOffset = offset - startNidle * 4;
        int endBitIndex = bits.numOfSignificativeBits() - bitOffset;
        int startBitIndex = endBitIndex - length;
        
        BitSet result = bits.get(startBitIndex, endBitIndex);

        return result.toHexString();
    }

    public static String convertHexToReadableString(String hexString){
        return convertHexToReadableString(hexString, null);
    }

    public static String convertHexToReadableKnxString(String hexString){
        return convertHexToReadableString(hexString, SPACE_TO_SKIP);
    }
    
    
    /**
     * Starts with a space and adds a space after each two-character group unless the group's start
     * index is in skip; an odd-length string ends with a one-character group. With SPACE_TO_SKIP,
     * "BC11220933" becomes " BC 1122 0933 ".
     */
    public static String convertHexToReadableString(String hexString, int[] skip){
        StringBuffer buffer = new StringBuffer(65);
        
        if(skip != null){
            // binarySearch needs a sorted array, and this sorts the caller's array in place.
            Arrays.sort(skip);
        }
        
        buffer.delete(0, buffer.length());
        buffer.ensureCapacity(hexString.length() * 2 + 1);
        buffer.append(" ");
        
        for (int i = 0; i < hexString.length(); i=i+2) {
            String sub = hexString.substring(i, Math.min(i + 2, hexString.length()));
            buffer.append(sub);
            if(skip == null || Arrays.binarySearch(skip, i) < 0){
                buffer.append(" ");
            }
        }
        hexString = buffer.toString();
        
        return hexString;
    }
}

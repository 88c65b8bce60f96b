package crs.etpro.update.integrity;

import crs.etpro.update.resources.Resource;

import java.util.logging.Logger;
import java.util.zip.CRC32;

/**
 * Accepts a resource whose CRC-32 equals the announced one, written as a hexadecimal number (case
 * and leading zeros do not matter). A missing or unreadable announced value refuses the resource.
 */
public class CrcCheck implements IntegrityCheck {

    private static final Logger log = Logger.getLogger(CrcCheck.class.getName());
    private final String crc;

    public CrcCheck(String crc) {
        this.crc = crc;
    }

    @Override
    public boolean check(Resource resource) {
        CRC32 computed = new CRC32();
        // Reads the whole resource into memory.
        computed.update(resource.bytes());
        try {
            // Hex "1a2b" and "00001A2B" both parse to 6699; a null value refuses the resource
            // without parsing.
            return crc != null && Long.parseLong(crc.trim(), 16) == computed.getValue();
        } catch (NumberFormatException ex) {
            log.warning("not a valid crc [" + crc + "]");
            return false;
        }
    }
}

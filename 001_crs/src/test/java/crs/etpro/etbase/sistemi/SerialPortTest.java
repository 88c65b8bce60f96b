package crs.etpro.etbase.sistemi;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Opening the serial line for a device ends in the program's own messages: for line settings that are not
 * four numbers, and when no port has been chosen.
 */
public class SerialPortTest {

    /**
     * fail() throws an AssertionError, which is not an Exception, so a successful open is not
     * turned into a returned message.
     */
    private static String openError(String param) {
        try {
            HostSerial.open(param);
            fail("opened " + param);
            // Never reached; fail() has already thrown.
            return null;
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    @Test
    public void openEndsInTheProgramsMessages() {
        // Clears any port chosen earlier, so the second open fails for lack of a port.
        HostSerial.setSerialName(null);
        // Three comma-separated values are rejected before the port is looked at.
        assertEquals(HostLang.getInstance().getTranslation("MsgErrPortaParam"), openError("9600,8,1"));
        assertEquals(HostLang.getInstance().getTranslation("MsgPortaNoSel"), openError("57600,8,1,0"));
        // Both sides of the assertEquals come from getTranslation, so this rules out two equal
        // ###-prefixed results.
        assertFalse(HostLang.getInstance().getTranslation("MsgPortaNoSel").startsWith("###"));
        assertFalse(HostSerial.isOpen());
    }
}

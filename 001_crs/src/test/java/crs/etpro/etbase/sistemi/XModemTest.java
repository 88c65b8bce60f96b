/*
 * Sends 1034 bytes through XModem to an overridden ByMeSerial that replays a fixed list of answers
 * and counts each block it is given. The test then checks that the refused final block was sent a
 * second time and that no error is left.
 */
package crs.etpro.etbase.sistemi;

import crs.etpro.etbase.sistemi.byme.ByMeSerial;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.LinkedList;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A block the receiver refuses is sent again, the last one included.
 */
public class XModemTest {

    @Test
    public void refusedLastBlockIsSentAgain() {
        // The answers are consumed in order, one for each receiveTimed call.
        final LinkedList<Integer> answers = new LinkedList<Integer>(Arrays.asList(
                (int) 'C', 0x06, 0x15, 0x06, 0x06)); // ready, ACK, NAK, ACK, ACK of EOT
        final int[] blocksSent = {0};
        ByMeSerial receiver = new ByMeSerial() {
            @Override
            public int receiveTimed(int millisecondsTimeout) {
                // Once the answers run out, -1 is returned in place of a received byte.
                return answers.isEmpty() ? -1 : answers.removeFirst();
            }

            @Override
            public void send(int outByte) {
            }

            @Override
            public void send(int blockSize, byte[] block) {
                blocksSent[0]++;
            }
        };

        XModem xmodem = new XModem(null);
        xmodem.send(receiver, new ByteArrayInputStream(new byte[1024 + 10]), 1024 + 10);

        // 1024 + 10 bytes are expected to take two blocks. The NAK refuses the second one once, so
        // three block sends are counted.
        assertEquals(3, blocksSent[0]);
        assertEquals(XModem.XMODEM_ERROR_NONE, xmodem.getLastError());
    }
}

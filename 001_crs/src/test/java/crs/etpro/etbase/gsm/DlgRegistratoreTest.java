package crs.etpro.etbase.gsm;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * A voice message read from the communicator is stored as a .wav file and read back unchanged for
 * the upload; a missing file gives no message.
 */
public class DlgRegistratoreTest {

    @Test
    public void voiceMessageRoundTrip() throws Exception {
        File dir = Files.createTempDirectory("voci").toFile();
        File wav = new File(dir, "Rele1_3.wav");
        byte[] msg = new byte[8000];
        // 8000 samples of a sine centred on 128, with values from 28 to 228.
        for (int i = 0; i < msg.length; i++)
            msg[i] = (byte) (128 + 100 * Math.sin(i / 5.0));
        DlgRegistratore.createFileVocale(wav.getPath(), msg, null);
        // The file is longer than the samples, since a header comes before them.
        assertTrue(wav.length() > msg.length);
        assertArrayEquals(msg, DlgRegistratore.getByteFileVocale(wav.getPath()));
        // A missing file gives null.
        assertNull(DlgRegistratore.getByteFileVocale(new File(dir, "none.wav")));
    }
}

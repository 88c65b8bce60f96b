/*
 * Records from a capture line matching FORMAT into memory on a background thread, writes the
 * recording as a WAVE file when stopped, and plays that file back as a clip. The line, thread and
 * buffer fields are shared between registra and stop: registra fills them and stop drains and
 * saves them. Record is enabled only when canRecord is set, and while recording Stop is enabled
 * and Record is not. The static helpers read a voice file converted to the device format and write
 * samples as a file.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.TargetDataLine;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Records and plays the voice message of a communicator device. Messages are .wav files of
 * 8000 samples per second, 8 bit, mono (8000 bytes a second), the form the device stores.
 */
public class DlgRegistratore extends HostDialog {

    /** Format of the device's voice messages. */
    public static final AudioFormat FORMAT = new AudioFormat(8000f, 8, 1, false, false);

    private final FrmModulo frmModulo;
    private final String fileVocale;
    /**
     * Non-null only while recording; stop uses it to tell whether a recording is in progress.
     */
    private TargetDataLine line = null;
    private Thread recorder = null;
    private ByteArrayOutputStream recorded = null;

    JButton buttonRegistra = new JButton();
    JButton buttonStop = new JButton();
    JButton buttonAscolta = new JButton();
    JButton buttonChiudi = new JButton();
    JLabel labelFile = new JLabel();

    public DlgRegistratore(FrmModulo parent, String fileVocale, boolean canRecord) {
        super(parent);
        this.frmModulo = parent;
        this.fileVocale = fileVocale;
        GsmLang lang = GsmLang.getInstance();
        setTitle(lang.getTranslation("LabRegistratore"));
        labelFile.setText(fileVocale);
        buttonRegistra.setText(lang.getTranslation("LabRegistra"));
        buttonStop.setText(lang.getTranslation("LabStop"));
        buttonAscolta.setText(lang.getTranslation("LabAscolta"));
        buttonChiudi.setText(lang.getTranslation("LabChiudi"));
        buttonRegistra.setEnabled(canRecord);
        buttonStop.setEnabled(false);
        buttonRegistra.addActionListener(e -> registra());
        buttonStop.addActionListener(e -> stop());
        buttonAscolta.addActionListener(e -> ascolta());
        // Close calls stop first, so closing during a recording still saves it.
        buttonChiudi.addActionListener(e -> {
            stop();
            dispose();
        });
        JPanel buttons = new JPanel(new FlowLayout());
        buttons.add(buttonRegistra);
        buttons.add(buttonStop);
        buttons.add(buttonAscolta);
        buttons.add(buttonChiudi);
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(labelFile, BorderLayout.NORTH);
        getContentPane().add(buttons, BorderLayout.CENTER);
        pack();
    }

    private void registra() {
        try {
            line = (TargetDataLine) AudioSystem.getLine(new DataLine.Info(TargetDataLine.class, FORMAT));
            line.open(FORMAT);
            line.start();
            recorded = new ByteArrayOutputStream();
            // The thread reads this local copy because stop sets line to null while the thread may
            // still be reading.
            final TargetDataLine l = line;
            recorder = new Thread(() -> {
                // 800 bytes is a tenth of a second at 8000 bytes a second.
                byte[] b = new byte[800];
                int n;
                // Once the line is stopped and closed, read no longer blocks and returns 0, which
                // ends the loop.
                while ((n = l.read(b, 0, b.length)) > 0)
                    recorded.write(b, 0, n);
            }, "DlgRegistratore");
            recorder.start();
            buttonRegistra.setEnabled(false);
            buttonStop.setEnabled(true);
        } catch (Exception ex) {
            // A line obtained or opened before the failure is closed and cleared, so stop treats
            // this as no recording.
            if (line != null)
                line.close();
            line = null;
            HostMsg.showError(ex);
        }
    }

    private void stop() {
        if (line == null)
            return;
        // Stopping and closing the line releases the pending read, so the join below can finish.
        line.stop();
        line.close();
        line = null;
        try {
            // Waits until the thread has written its last bytes before the buffer is copied to the
            // file.
            recorder.join();
        } catch (InterruptedException ex) {
            // The interrupt flag is restored and the file is still written with what was captured.
            Thread.currentThread().interrupt();
        }
        createFileVocale(fileVocale, recorded.toByteArray(), frmModulo);
        buttonRegistra.setEnabled(true);
        buttonStop.setEnabled(false);
    }

    private void ascolta() {
        // Plays the file on disk, not the buffer, so what is heard is what was saved; a missing or
        // unreadable file gives null and nothing plays.
        byte[] msg = getByteFileVocale(fileVocale);
        if (msg == null)
            return;
        try {
            Clip clip = AudioSystem.getClip();
            // The bytes are already in FORMAT, so the clip opens them with it; start returns at
            // once while playback goes on.
            clip.open(FORMAT, msg, 0, msg.length);
            clip.start();
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }

    /** The samples of the voice file in the device's format, or null when it cannot be read. */
    public static byte[] getByteFileVocale(String fileVocale) {
        return fileVocale == null ? null : getByteFileVocale(new File(fileVocale));
    }

    public static byte[] getByteFileVocale(File file) {
        if (file == null || !file.exists())
            return null;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(file)) {
            // A file in another format is converted to 8 kHz, 8 bit mono; when no conversion
            // exists the exception is caught and null is returned.
            AudioInputStream conv = in.getFormat().matches(FORMAT) ? in : AudioSystem.getAudioInputStream(FORMAT, in);
            return conv.readAllBytes();
        } catch (Exception ex) {
            return null;
        }
    }

    /** Writes the samples (device format) as the .wav file fileVocale; errors are shown. */
    public static void createFileVocale(String fileVocale, byte[] msg, FrmModulo frmModulo) {
        try {
            File file = new File(fileVocale);
            // Missing parent folders are created first; a bare file name has no parent and is
            // written relative to the working directory.
            if (file.getParentFile() != null)
                file.getParentFile().mkdirs();
            // Frame count equals byte count because one 8-bit mono frame is one byte: 16000 bytes
            // are 16000 frames, two seconds.
            AudioInputStream in = new AudioInputStream(new ByteArrayInputStream(msg), FORMAT, msg.length);
            AudioSystem.write(in, AudioFileFormat.Type.WAVE, file);
        } catch (Exception ex) {
            HostMsg.showError(ex);
        }
    }
}

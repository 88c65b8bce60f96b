/*
 * Read-only monospaced viewer for a hex dump of any file. The "..." button opens a file chooser,
 * reads the whole file into memory and replaces the text with toHex's dump. Cancelling the chooser
 * leaves the current text as it is, and read errors go to HostMsg.showError.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Debug dialog: shows a binary file (an image sent to or read from the touch screen) as a hex
 * dump, 16 bytes a row.
 */
public class DlgHex extends HostDialog
{
  private final JTextArea textHex = new JTextArea();

  public DlgHex(FrmModulo parent)
  {
    super(parent);
    setTitle("Hex");
    textHex.setEditable(false);
    textHex.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    JButton buttonApri = new JButton("...");
    buttonApri.addActionListener(e -> apri());
    JPanel south = new JPanel();
    south.add(buttonApri);
    JScrollPane scroll = new JScrollPane(textHex);
    scroll.setPreferredSize(new Dimension(640, 480));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(scroll, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    pack();
  }

  private void apri()
  {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    try
    {
      textHex.setText(toHex(Files.readAllBytes(chooser.getSelectedFile().toPath())));
      // Scrolls back to the first row after a new file is loaded.
      textHex.setCaretPosition(0);
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  /** Rows of "offset: bytes". */
  static String toHex(byte[] data)
  {
    StringBuilder sb = new StringBuilder();
    for (int i = 0; i < data.length; i += 16)
    {
      // The offset is eight hex digits. A 20-byte file gives row 00000000 with 16 bytes and row
      // 00000010 with 4.
      sb.append(String.format("%08X:", i));
      for (int j = i; j < Math.min(i + 16, data.length); j++)
        sb.append(String.format(" %02X", data[j] & 0xFF));
      sb.append('\n');
    }
    return sb.toString();
  }
}

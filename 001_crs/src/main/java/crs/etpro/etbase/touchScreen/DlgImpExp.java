/*
 * Editable text view of the dump in ROM_FILE, loaded once when the dialog is built. Import
 * replaces the text with any file the user picks, read as UTF-8. Export writes the text as it
 * stands, user edits included, to the chosen file. Read and write errors go to HostMsg.showError,
 * and the text stays as it was.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Debug dialog: shows the table dump the last page compile wrote (../ROM.txt), and imports another
 * dump or exports this one to a file of the user's choice.
 */
public class DlgImpExp extends HostDialog
{
  /**
   * Relative path, so it resolves against the parent of the process's working directory.
   */
  private static final String ROM_FILE = "../ROM.txt";

  private final JTextArea textDump = new JTextArea();
  public DlgImpExp(FrmModulo parent, PanelParametriTouchScreen panelTouch)
  {
    super(parent);
    setTitle(ROM_FILE);
    textDump.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    JButton buttonImporta = new JButton("Import");
    buttonImporta.addActionListener(e -> importa());
    JButton buttonEsporta = new JButton("Export");
    buttonEsporta.addActionListener(e -> esporta());
    JPanel south = new JPanel();
    south.add(buttonImporta);
    south.add(buttonEsporta);
    JScrollPane scroll = new JScrollPane(textDump);
    scroll.setPreferredSize(new Dimension(640, 480));
    getContentPane().setLayout(new BorderLayout());
    getContentPane().add(scroll, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    leggi(new File(ROM_FILE));
    pack();
  }

  private void leggi(File file)
  {
    try
    {
      // A missing file gives an empty area rather than an error.
      textDump.setText(file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "");
      textDump.setCaretPosition(0);
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }

  private void importa()
  {
    JFileChooser chooser = new JFileChooser();
    // Cancelling leaves the current text as it is.
    if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
      leggi(chooser.getSelectedFile());
  }

  private void esporta()
  {
    JFileChooser chooser = new JFileChooser();
    if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    try
    {
      // With the default options, Files.write creates the file or truncates an existing one before
      // writing.
      Files.write(chooser.getSelectedFile().toPath(), textDump.getText().getBytes(StandardCharsets.UTF_8));
    }
    catch (Exception ex)
    {
      HostMsg.showError(ex);
    }
  }
}

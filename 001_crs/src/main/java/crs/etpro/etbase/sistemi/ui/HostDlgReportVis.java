/*
 * Modal dialog that shows a UTF-8 text file, read-only, in a scrolling monospaced text area, with
 * a print button and a close button. The constructor stores the owner dialog and the file name,
 * then jbinit builds the layout and loads the file; any load failure is reported through
 * HostMsg.showError and the dialog is still built. The window close box and the Esci button both
 * dispose the dialog through close(). F1 is forwarded to the owner's help() when the owner is a
 * HostReportInterface. A resize below the content pane's minimum size is undone by re-packing.
 */
package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.PrintUtilities;
import crs.etpro.etbase.sistemi.Utility;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.FileInputStream;
import java.io.InputStreamReader;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Classe Dialog per la visualizzazione del report/testo
 */
public class HostDlgReportVis extends JDialog {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane scrollPaneReport = new JScrollPane();
  JTextArea textReport = new JTextArea();
  JPanel panelButton = new JPanel();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonStampa = new JButton();
  JButton buttonEsci = new JButton();

  /**
   * Owner dialog, kept so this_keyPressed can forward F1 to it when it implements
   * HostReportInterface.
   */
  Dialog parent = null;

  private String filename = null;

  /**
   * Costruttore della classe
   * 
   * @param frame Dialog parent
   * @param title test della barra di titolo
   * @param filename nome del file di testo da visualizzare
   */
  public HostDlgReportVis(Dialog frame, String title, String filename) {
    super(frame, title, true);
    parent = frame;

    this.filename = filename;

    // The file name must be assigned before this call, because jbinit reads the file as its last
    // step.
    jbinit();
  }

  /**
   * The close box disposes the dialog through close() instead of using the default closing
   * handling; every other window event goes through unchanged.
   */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID() != WindowEvent.WINDOW_CLOSING)
      super.processWindowEvent(e);
    else
      close();
  }

  private void close() {
    dispose();
  }

  private void jbinit() {
    contentPane = (JPanel)this.getContentPane();
    contentPane.setLayout(new BorderLayout(15, 15));
    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });

    panel1.setLayout(gridBagLayout1);
    textReport.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textReport.setEditable(false);
    // Style 0 is Font.PLAIN; a fixed-width font keeps column-aligned report text lined up.
    textReport.setFont(new Font("Courier", 0, 12));
    panel1.add(scrollPaneReport, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
        ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 10, 10, 10), 0, 0));
    scrollPaneReport.getViewport().add(textReport, null);
    // The 250x200 minimum is the floor that this_componentResized enforces.
    contentPane.setPreferredSize(new Dimension(620, 500));
    contentPane.setMinimumSize(new Dimension(250, 200));

    flowLayout2.setHgap(20);
    flowLayout2.setVgap(10);
    flowLayout2.setAlignment(FlowLayout.CENTER);
    panelButton.setLayout(flowLayout2);
    buttonStampa.setText(HostLang.getInstance().getTranslation("Stampa"));
    buttonStampa.setIcon(new ImageIcon(Utility.getEtBaseImage("printer.gif")));
    buttonStampa.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // Prints the text area component itself, not the file.
        PrintUtilities.printComponent(textReport);
      }
    });
    buttonStampa.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonEsci.setText(HostLang.getInstance().getTranslation("Esci"));
    buttonEsci.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    buttonEsci.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        close();
      }
    });
    buttonEsci.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    panelButton.add(buttonStampa, null);
    panelButton.add(buttonEsci, null);
    contentPane.add(panel1, BorderLayout.CENTER);
    contentPane.add(panelButton, BorderLayout.SOUTH);

    try {
      // The file is decoded as UTF-8 and replaces the area's content; the second argument only
      // describes the stream.
      textReport.read(new InputStreamReader(new FileInputStream(filename), "UTF-8"), filename);
    } catch(Exception ex) {
      // A missing file or a null name, which makes FileInputStream throw, ends up here: an error
      // box is shown and the area stays empty.
      HostMsg.showError(ex);
    }
  }

  /**
   * Example: with the content pane at 200x150 and a 250x200 minimum, both sides are raised, the
   * preferred size becomes 250x200 and pack() grows the dialog. Sizes already at or above the
   * minimum change nothing, so pack is not called again.
   */
  void this_componentResized(ComponentEvent e) {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
    boolean changeSize = false;

    if(sizeHeight < min.height) {
      sizeHeight = min.height;
      changeSize = true;
    }

    if(sizeWidth < min.width) {
      sizeWidth = min.width;
      changeSize = true;
    }

    if(changeSize) {
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }

  /**
   * This is attached to the text area and to both buttons, so F1 works whichever of them has
   * focus; other keys are ignored.
   */
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1 && parent instanceof HostReportInterface)
      ((HostReportInterface)parent).help();
  }
}

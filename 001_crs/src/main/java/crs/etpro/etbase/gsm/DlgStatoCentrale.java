/*
 * Shows the status of one control unit and a scan of its devices, read over a GSM serial link, in
 * a dialog that can save the scan text to a file. On opening, and from its button, a background
 * thread opens the serial link and sends two requests for the unit's id. It then writes the type,
 * the hardware and software versions and the fault count into the status area. A second thread
 * sends a scan request and reads one reply per device until a reply flags the end, writing each
 * device's fields into the scan area. Both threads expose the static execThread flag through
 * getLock/setLock, and close() and the save handler check it so that neither acts while it is set.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.db.table.TipoDevice;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostThread;
import crs.etpro.etbase.sistemi.HostThreadInterface;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.gsm.GsmMessage;
import crs.etpro.etbase.sistemi.gsm.GsmMessageException;
import crs.etpro.etbase.sistemi.gsm.GsmOpenException;
import crs.etpro.etbase.sistemi.gsm.GsmSerial;
import crs.etpro.etbase.sistemi.record.CentraliRecord;
import crs.etpro.etbase.sistemi.table.TipoDeviceTable;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextArea;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

/**
 * Dialog per la gestione dello stato di una centrale
 */
public class DlgStatoCentrale extends HostDialog implements ActionListener {
  
  /**
   * Set in jbInit from the dialog's content pane; its minimum size is the floor that
   * this_componentResized enforces.
   */
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel insetsPanel1 = new JPanel();
  JButton buttonLeggiInfo = new JButton();
  JButton buttonLeggiScansione = new JButton();
  JButton buttonSalva = new JButton();
  JButton buttonChiudi = new JButton();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  JScrollPane scrollPaneStato = new JScrollPane();
  JScrollPane scrollPaneScansione = new JScrollPane();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  /**
   * Filled only by the information thread; disabled in myjbInit so the user cannot edit it.
   */
  HostTextArea textStato = new HostTextArea();
  /**
   * Receives the scan output, and its full text is what buttonSalva writes to the file.
   */
  HostTextArea textScansione = new HostTextArea();
  JLabel labelCentrale = new JLabel();
  JLabel labelCentraleDesc = new JLabel();
  /**
   * Each thread sets the maximum to 10, then sets 1 at start, adds 4 after opening the link and
   * adds 1 after each request. It jumps to the maximum on success and is reset to 0 when the
   * thread ends.
   */
  JProgressBar progressBar = new JProgressBar();
  TitledBorder titledBorder1;
  TitledBorder titledBorder2;
  JLabel labelFile = new JLabel();
  JTextField textFile = new JTextField();
  JButton buttonFile = new JButton();
  
  /**
   * Supplies the serial parameters for every GsmSerial.openComunication call.
   */
  private FrmModulo frmModulo = null;
  /**
   * Its index is turned into the device id that is added to every outgoing message.
   */
  private CentraliRecord recCentrale = null;
  /**
   * Maps the record's index to the id sent to the unit through getIdFromIndex.
   */
  private PanelDbDetail panelDispCentrali = null;
  
  /**
   * Passed both to the HostThread constructors and to the writeMessage/readMessage overloads that
   * take a timeout and a delay.
   */
  private int readTimeout = Utility.getReadTimeout(1);
  private int comDelay = Utility.getComDelay(1);
  
  /**
   * Static, so one flag is shared by every instance of this dialog and by both thread classes
   * through their getLock/setLock.
   */
  private static boolean execThread = false;
  
  /**
   * Started at the beginning of each thread's work and stopped after its catch blocks.
   */
  private HostElabCursor elabCursor = new HostElabCursor(this);
  
  /**
   * Costruttore.
   * @param parent finestra genitore del dialog
   * @param record record della centrale
   * @param panelDisp pannello dei dispositivi delle centrali
   */
  public DlgStatoCentrale(FrmModulo parent, CentraliRecord record, PanelDbDetail panelDisp) {
    super(parent);
    
    recCentrale = record;
    frmModulo = parent;
    panelDispCentrali = panelDisp;
    
    // Needed so that processWindowEvent receives window events and a close request is routed
    // through close().
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try {
      // jbInit must run before myjbInit, which sets icons on the buttons it creates and fills the
      // description label. Exceptions are only printed, and the dialog is still packed.
      jbInit();
      myjbInit();
    } catch(Exception e) {
      e.printStackTrace();
    }
    // Sizes the dialog from the 560x500 preferred size set in jbInit.
    pack();
  }
/**
 * Inizializza i componenti grafici.
 */
  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();
    // set characteristics
    setTitle(GsmLang.getInstance().getTranslation("TitleStatoCentrale"));
    // The dialog and each focusable control forward key presses to this_keyPressed.
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // The first information read starts as soon as the window opens, without a button press.
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    // Resizing goes through this_componentResized, which restores the minimum size.
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    contentPane.setPreferredSize(new Dimension(560, 500));
    // This 560x370 minimum is the floor that this_componentResized enforces.
    contentPane.setMinimumSize(new Dimension(560, 370));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    // Only this button uses the dialog's own actionPerformed; the other buttons use anonymous
    // listeners.
    buttonChiudi.addActionListener(this);
    buttonChiudi.setText(GsmLang.getInstance().getTranslation("Chiudi"));
    buttonChiudi.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonLeggiInfo.setText(GsmLang.getInstance().getTranslation("ButtonLeggiInfo"));
    buttonLeggiInfo.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonLeggiInfo_actionPerformed(e);
      }
    });
    buttonLeggiInfo.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonLeggiScansione.setText(GsmLang.getInstance().getTranslation("ButtonLeggiScansione"));
    buttonLeggiScansione.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonLeggiScansione_actionPerformed(e);
      }
    });
    buttonLeggiScansione.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Stays disabled until a scan thread has finished.
    buttonSalva.setEnabled(false);
    buttonSalva.setText(GsmLang.getInstance().getTranslation("ButtonSalvaScansione"));
    buttonSalva.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonSalva_actionPerformed(e);
      }
    });
    buttonSalva.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    insetsPanel1.setLayout(flowLayout1);
    flowLayout1.setAlignment(FlowLayout.CENTER);
    flowLayout1.setHgap(10);
    flowLayout1.setVgap(10);
    labelCentrale.setText(GsmLang.getInstance().getTranslation("LabCentraleStato"));
    titledBorder1 = new TitledBorder(GsmLang.getInstance().getTranslation("LabCentraleInfo"));
    titledBorder2 = new TitledBorder(GsmLang.getInstance().getTranslation("LabCentraleScansione"));
    scrollPaneStato.setBorder(titledBorder1);
    scrollPaneScansione.setBorder(titledBorder2);
    labelFile.setText(GsmLang.getInstance().getTranslation("LabSalvaFile"));
    textFile.setToolTipText(GsmLang.getInstance().getTranslation("HintSalvaScansione"));
    textFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonFile.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonFile.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonFile_actionPerformed(e);
      }
    });
    buttonFile.setFocusPainted(false);
    buttonFile.setToolTipText(GsmLang.getInstance().getTranslation("HintButtonSalvaFile"));
    // Fixed at 25x25 through the preferred, minimum and maximum sizes, so the layout never
    // stretches it.
    buttonFile.setPreferredSize(new Dimension(25, 25));
    buttonFile.setMinimumSize(new Dimension(25, 25));
    buttonFile.setMaximumSize(new Dimension(25, 25));
    contentPane.add(panel1, BorderLayout.CENTER);
    insetsPanel1.add(buttonLeggiInfo, null);
    insetsPanel1.add(buttonLeggiScansione, null);
    insetsPanel1.add(buttonSalva, null);
    insetsPanel1.add(buttonChiudi, null);
    panel1.add(insetsPanel1, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // Grid rows: 0 holds the unit labels, 1 the status pane, 2–3 the scan pane, 4 the file label,
    // field and button, and 5 the progress bar.
    panel2.add(labelCentrale,   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
    panel2.add(labelCentraleDesc,  new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 5, 0, 0), 0, 0));
    panel2.add(scrollPaneStato,  new GridBagConstraints(0, 1, 3, 1, 1.0, 0.5
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(15, 15, 10, 15), 0, 0));
    scrollPaneStato.getViewport().add(textStato, null);
    // A height of two rows and a weighty of 1.5 against the status pane's 0.5 gives the scan pane
    // three times its share of extra vertical space.
    panel2.add(scrollPaneScansione,  new GridBagConstraints(0, 2, 3, 2, 1.0, 1.5
            ,GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(5, 15, 10, 15), 0, 0));
    scrollPaneScansione.getViewport().add(textScansione, null);
    panel2.add(progressBar, new GridBagConstraints(0, 5, 3, 1, 1.0, 0.0
        ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 15, 5, 15), 0, 0));
    panel2.add(textFile, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 15, 0), 0, 0));
    panel2.add(buttonFile, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 5, 15, 15), 0, 0));
    panel2.add(labelFile, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 15, 15, 5), 0, 0));
  }
  
/**
 * Inizializzazioni dei componenti grafici.
 */
  private void myjbInit() throws Exception {
    // buttons icons
    buttonFile.setIcon(new ImageIcon(Utility.getEtBaseImage("openFile.gif")));
    buttonLeggiInfo.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
    buttonLeggiScansione.setIcon(new ImageIcon(Utility.getEtBaseImage("ImportaSpec.gif")));
    buttonSalva.setIcon(new ImageIcon(Utility.getEtBaseImage("Save.gif")));
    buttonChiudi.setIcon(new ImageIcon(Utility.getEtBaseImage("Chiudi.gif")));
    
    // text areas disabled
    textStato.setEnabled(false);
    // Both text areas are output only; the threads fill them with setText and append.
    textScansione.setEnabled(false);
    
    // controls contents
    labelCentraleDesc.setText(recCentrale.getDescCentrale());
    
    // Links the content pane to the help key "statocentrale".
    setHelp(contentPane, "statocentrale");
  }
  
 /**
  * Overridden in modo che la chiusura del dialog passi da close()
  */
  protected void processWindowEvent(WindowEvent e) {
    
    // Window closing goes through close(), which ignores the request while a thread holds the
    // flag; all other window events keep their default handling.
    if(e.getID() == WindowEvent.WINDOW_CLOSING)
      close();
    else
      super.processWindowEvent(e);
  }
    
  void close() {
    // Disposes only when execThread is false, so the dialog stays open during a serial exchange.
    if(!execThread)
      dispose();
  }  // end of close()
  
 /**
  * Definisce il comportamento alla pressione di un elemento.
  * @param e evento
  */
  public void actionPerformed(ActionEvent e) {
    // The only source registered with this listener that triggers an action is buttonChiudi.
    if(e.getSource() == buttonChiudi)
      close();
  }
  
  void this_windowOpened(WindowEvent e) {
    leggiInformazioni();
    // Focus goes to the close button after the read thread has been started.
    buttonChiudi.requestFocus();
  }
  
  private void leggiInformazioni() {
    // Each call creates and starts a new thread; the lock methods below give HostThread access to
    // execThread.
    InformazioniCentraleThread info = new InformazioniCentraleThread(this);
    info.start();
  }
  
  /**
   * Background thread that fills textStato with the unit's type, versions and fault count from two
   * request/response exchanges.
   */
  class InformazioniCentraleThread extends HostThread implements HostThreadInterface
  {
    private InformazioniCentraleThread(JDialog dlg) {
      // readTimeout is handed to HostThread together with the owning dialog.
      super(dlg, readTimeout);
    }
    
    public boolean getLock()  {
      return execThread;
    }
    
    public void setLock(boolean value) {
      execThread = value;
    }
    
    public void runThread() {
      elabCursor.start();
      
      try {
        // The previous status text is cleared before any serial work, so a failed read leaves only
        // the labels written so far.
        textStato.setText("");
        
        progressBar.setMaximum(10);
        progressBar.setValue(1);
        
        // A GsmOpenException thrown here skips to its own catch, which shows the error without
        // closing the link.
        GsmSerial.openComunication(frmModulo.getSerialParam());
        progressBar.setValue(progressBar.getValue() + 4);
        
        // The two command bytes and the trailing 0 are used as given; the unit's id is added as
        // the message's data.
        GsmMessage message = new GsmMessage((byte) -122, (byte) -121, 0);
        message.add(panelDispCentrali.getIdFromIndex(recCentrale.getIndice().intValue()));
        
        String stato = null;
        // Only this first exchange has its own catch: on failure the error is shown, stato stays
        // null, and the labels are still written with empty values before the second request is
        // sent.
        try {
          GsmSerial.writeMessage(message);
          // The reply is split by position: characters 0–1 are the type, 2–3 the hardware version
          // and 4 onward the software version. For example, "0A1203" gives 0A, 12 and 03; with
          // exactly four characters the software value is left empty.
          stato = message.getDatiResponse();
        } catch(GsmMessageException exMsg) {
          HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
        }
        
        progressBar.setValue(progressBar.getValue() + 1);
        
        textStato.append(GsmLang.getInstance().getTranslation("DescCentraleTipo") + " ");
        if(stato != null && stato.length() >= 2)
          textStato.append(stato.substring(0,2));
        
        textStato.append("\n" + GsmLang.getInstance().getTranslation("DescCentraleVersHW") + " ");
        if(stato != null && stato.length() >= 4)
          textStato.append(stato.substring(2,4));
        
        textStato.append("\n" + GsmLang.getInstance().getTranslation("DescCentraleVersSW") + " ");
        if(stato != null && stato.length() >= 5)
          textStato.append(stato.substring(4));
        
        // The second exchange has no inner catch, so its GsmMessageException reaches the outer
        // handler, which closes the link with closeComunicationError.
        message = new GsmMessage((byte) -120, (byte) -119, 0);
        message.add(panelDispCentrali.getIdFromIndex(recCentrale.getIndice().intValue()));
        GsmSerial.writeMessage(message, readTimeout, comDelay);
        
        progressBar.setValue(progressBar.getValue() + 1);
        
        textStato.append("\n" + GsmLang.getInstance().getTranslation("DescCentraleNumGuasti") + " ");
        // The whole reply to the second request is shown as the fault count.
        textStato.append(message.getDatiResponse());
        
        progressBar.setValue(progressBar.getMaximum());
        
        // The link is closed normally only on this success path; each failure path uses
        // closeComunicationError instead.
        GsmSerial.closeComunication();
      } catch(GsmOpenException exOpen) {
        HostMsg.showError(exOpen);
      } catch(GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
      } catch(Exception ex) {
        // Any other exception, including a null reply or a failed index lookup, also closes the
        // link through the error path.
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      
      // Runs after any Exception has been handled, so the cursor and the progress bar are always
      // restored in those cases.
      elabCursor.stop();
      progressBar.setValue(0);
    }
  }
  
  void buttonLeggiInfo_actionPerformed(ActionEvent e) {
    // Re-reads the information on demand, starting a fresh thread just as opening the window does.
    leggiInformazioni();
  }
  
  void buttonLeggiScansione_actionPerformed(ActionEvent e) {
    // Each press starts a new scan thread.
    ScansioneCentraleThread scansione = new ScansioneCentraleThread(this);
    scansione.start();
  }
  
  /**
   * Background thread that sends one scan request and then reads one reply per device until an end
   * reply, writing each device into textScansione.
   */
  class ScansioneCentraleThread extends HostThread implements HostThreadInterface
  {
    private ScansioneCentraleThread(JDialog dlg) {
      super(dlg, readTimeout);
    }
    
    public boolean getLock()  {
      return execThread;
    }
    
    public void setLock(boolean value) {
      execThread = value;
    }
    
    public void runThread() {
      elabCursor.start();
      
      // Cleared outside the try, so the old scan text is gone even if opening the link fails.
      textScansione.setText("");
      
      try {
        progressBar.setMaximum(10);
        progressBar.setValue(1);
        
        GsmSerial.openComunication(frmModulo.getSerialParam());
        progressBar.setValue(progressBar.getValue() + 4);
        
        GsmMessage message = new GsmMessage((byte) -118, (byte) -117, 0);
        message.add(panelDispCentrali.getIdFromIndex(recCentrale.getIndice().intValue()));
        // The reply to this write is the first device record, so the loop's first pass reads
        // nothing new.
        GsmSerial.writeMessage(message, readTimeout, comDelay);
        
        progressBar.setValue(progressBar.getValue() + 1);
        
        boolean continuaScansione = true;
        // Three-space indent for the fields under each device heading.
        String blank = "   ";
        
        // Counts the devices shown and also tells whether a new reply must be read. At 0 the
        // write's reply is used; after that readMessage fills the same message object.
        int nDisp = 0;
        do {
          if(nDisp != 0){
            GsmSerial.readMessage(message, readTimeout, comDelay);
          }
          
          String response = message.getDatiResponse();
          // '0' = contatore giorni, '1' = data; altro = fine scansione
          byte tipoData = message.getDatiResponse(11);
          if( tipoData == 48 ||
              tipoData == 49 )
          {
            nDisp++;
            textScansione.append(GsmLang.getInstance().getTranslation("DescScansioneNDisp") + nDisp + "\n");
            
            textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneArea") + " ");
            // Fixed positions: 0–1 area, 2–3 line, 4–6 device, 7–8 device type, 9–10 error, 11 the
            // kind flag and 12 onward the value. A reply shorter than 11 characters throws here
            // and ends the scan through the generic catch.
            textScansione.append(response.substring(0, 2) + "\n");
            textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneLinea") + " ");
            textScansione.append(response.substring(2, 4) + "\n");
            textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneDispositivo") + " ");
            textScansione.append(response.substring(4, 7) + "\n");
            textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneDevice") + " ");
            
            // If the type code is found in the table, the translated description is printed with
            // the code in parentheses; otherwise only the code is printed.
            TipoDevice recTipoDevice = TipoDeviceTable.getInstance().dbSelectByTipoDevice(response.substring(7, 9));
            textScansione.append((recTipoDevice!=null? (GsmLang.getInstance().getTranslation(recTipoDevice.getDescrizione()) + " (") : "") +
                                 response.substring(7, 9) + (recTipoDevice!=null? ")" : "") + "\n");
            
            textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneErrore") + " ");
            textScansione.append(response.substring(9, 11) + "\n");
            
            // A value is printed only when at least one character follows the flag at position 11.
            if(response.length() > 12) {
              if( tipoData == 48 ) {
                textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneDayCount") + " ");
                textScansione.append(response.substring(12) + "\n");
              } else {
                textScansione.append(blank + GsmLang.getInstance().getTranslation("DescScansioneDate") + " ");
                // At 20 or more characters, the pair at 14–15 is printed before the pair at 12–13,
                // then 16–17 and 18–19. For example, the value 31121530 prints as "12/31 15:30";
                // shorter values are printed raw.
                textScansione.append(
                    response.length() >= 20
                    ?
                    (response.substring(14,16) + "/" + response.substring(12,14) + " " +
                     response.substring(16,18) + ":" + response.substring(18,20))
                    : response.substring(12)
                );
                textScansione.append("\n");
              }
            }
          } else {
            // A flag other than '0' or '1' ends the loop, and that reply is shown whole as the
            // fault count.
            textScansione.append(GsmLang.getInstance().getTranslation("DescCentraleNumGuasti") + " ");
            textScansione.append(response + "\n");
            
            continuaScansione = false;
          }
        } while(continuaScansione);
        
        progressBar.setValue(progressBar.getMaximum());
        
        GsmSerial.closeComunication();
      } catch(GsmOpenException exOpen) {
        HostMsg.showError(exOpen);
      } catch(GsmMessageException exMsg) {
        GsmSerial.closeComunicationError(exMsg);
        HostMsg.showError(exMsg.getErrorMsg(GsmLang.getInstance()));
      } catch(Exception ex) {
        GsmSerial.closeComunicationError();
        HostMsg.showError(ex);
      }
      
      elabCursor.stop();
      progressBar.setValue(0);
      // Saving becomes possible after any scan thread ends, whether or not the scan succeeded.
      buttonSalva.setEnabled(true);
    }
  }
  
  void buttonFile_actionPerformed(ActionEvent e) {
    cercaFile();
  }
  
  private void cercaFile() {
    JFileChooser chooser = new JFileChooser();
    String filename = textFile.getText();
    // A name already typed in the field is preselected; otherwise the chooser opens in the working
    // directory.
    if(filename != null && filename.trim().length() > 0)
      chooser.setSelectedFile(new java.io.File(filename));
    else
      chooser.setCurrentDirectory(new java.io.File(System.getProperty("user.dir")));
    chooser.setDialogTitle(GsmLang.getInstance().getTranslation("TitleDlgSalvaScansione"));
    chooser.setApproveButtonText(GsmLang.getInstance().getTranslation("Ok"));
    // The open dialog, with "Ok" as its approve text, only picks a path; the path is copied into
    // the field only when the user approves.
    int returnVal = chooser.showOpenDialog(this);
    if(returnVal == JFileChooser.APPROVE_OPTION)
      textFile.setText(chooser.getSelectedFile().getPath());
  }
  
  void buttonSalva_actionPerformed(ActionEvent e) {
    // A save is ignored while a serial thread holds the flag.
    if(!execThread) {
      String filename = textFile.getText();
      if(filename == null || filename.trim().length() <= 0) {
        // With no name typed, the chooser is offered. If the user cancels, the field stays empty
        // and the check below skips the save.
        cercaFile();
        filename = textFile.getText();
      }
      if(filename != null && filename.trim().length() > 0) {
        try {
          int button = HostMsg.showConfirm(GsmLang.getInstance().getTranslation("MsgConfSalvaScansione", new Object[] {filename}), GsmLang.getInstance().getTranslation("TitleMsgConfSalvaScansione"));
          if(button == JOptionPane.YES_OPTION) {
            // FileOutputStream replaces any existing file, and getBytes encodes the text with the
            // platform's default charset.
            java.io.FileOutputStream fileOut = new java.io.FileOutputStream(filename);
            fileOut.write(textScansione.getText().getBytes());
            fileOut.close();
            
            HostMsg.showInfo(GsmLang.getInstance().getTranslation("MsgOkSalvaScansione"));
          }
        } catch(Exception ex) {
          // Any write error, or a confirm dialog failure, is reported to the user.
          HostMsg.showError(ex);
        }
      }
    }
  }
  
  void this_componentResized(ComponentEvent e) {
    // The content pane is clamped to its minimum on each axis. For example, a resize to 500x300
    // sets the preferred size to 560x370 and calls pack, which grows the dialog back.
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
  
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}

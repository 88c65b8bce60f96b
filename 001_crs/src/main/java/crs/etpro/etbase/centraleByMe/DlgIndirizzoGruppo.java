/*
 * Lets the user type a group address of up to four characters and hands it back to the caller. The
 * constructor pre-fills the text field from the given address. Checking of the typed text is left
 * to the AddrVerifier installed on the field. OK copies the text and sets a flag before disposing,
 * while Cancel and the window close only dispose. After the dialog closes, the caller reads the
 * outcome through isOkIndirizzo and getIndirizzoGruppo.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.AddrVerifier;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTextField;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 *<B>Titolo:</B> DlgIndirizzoGruppo <br>
 *<B>Descrizione:</B> Pannello di selezione Indirizzo di Gruppo<br>
 */
public class DlgIndirizzoGruppo extends HostDialog implements ActionListener {
/** Layout controls */
  JPanel contentPane;
  JPanel panel1  = new JPanel();
  JPanel panel2  = new JPanel();
  JPanel panelButton  = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JLabel labelIndirizzo = new JLabel();
  HostTextField textIndirizzo = new HostTextField();
  
  private FrmModulo frmModulo = null;
  private String indirizzoGruppo = null;
  /**
   * Set only by the OK handler; it is false after Cancel or a window close, and getIndirizzoGruppo
   * depends on it.
   */
  private boolean isOkIndirizzo = false;
  
  /**
   * A null address gives an empty field. Setup errors are only printed, and pack still runs.
   */
  public DlgIndirizzoGruppo(FrmModulo parent, String addr) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    try {
      jbInit();
      myjbInit();
      textIndirizzo.setText(addr != null ? addr : "");
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }
  
  private void jbInit() throws Exception {
    contentPane = (JPanel) this.getContentPane();
    this.setTitle(ByMeLang.getInstance().getTranslation("TitleIndirizzoGruppo"));
    this.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowOpened(WindowEvent e) {this_windowOpened(e);}
    });
    this.addComponentListener(new java.awt.event.ComponentAdapter() {
      public void componentResized(ComponentEvent e) {this_componentResized(e);}
    });
    contentPane.setLayout( borderLayout2 );
    // Opening size for pack; the minimum of 250x100 is enforced by this_componentResized.
    contentPane.setPreferredSize(new Dimension(250,150));
    contentPane.setMinimumSize (new Dimension(250,100));
    panel1.setLayout( borderLayout1 );
    panel2.setLayout( gridBagLayout1 );
    panelButton.setLayout(flowLayout2);
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    // OK has its own listener, while actionPerformed handles only Cancel.
    buttonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {buttonOk_actionPerformed(e);}
    });
    buttonOk.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    buttonAnnulla.addActionListener( this );
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelIndirizzo.setText(ByMeLang.getInstance().getTranslation("LabIndirizzoGruppo"));
    textIndirizzo.setToolTipText(ByMeLang.getInstance().getTranslation("HintIndirizzoGruppo"));
    // Swing consults this verifier before focus leaves the field, so the verifier decides whether
    // the user can move on from invalid text.
    textIndirizzo.setInputVerifier(new AddrVerifier());
    textIndirizzo.addKeyListener(new java.awt.event.KeyAdapter() {
      public void keyPressed(KeyEvent e) { this_keyPressed(e); }
    });
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2 , BorderLayout.CENTER);
    panel2.add(labelIndirizzo, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
         , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    // The text field has weightx 1.0 and fills horizontally, so it takes all spare width beside
    // the fixed-size label.
    panel2.add(textIndirizzo , new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
              ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    // Pressing Enter fires OK, which accepts the current text.
    this.getRootPane().setDefaultButton(buttonOk);
  }
  
  private void myjbInit() throws Exception {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    // Limits the field to four characters.
    textIndirizzo.setMaxLength(4);
    // inizializzazione Help
    setHelp(contentPane, "paramprogrammi");
  }
  
  /** redefined processWindowEvent */
  protected void processWindowEvent(WindowEvent e) {
    if(e.getID()==WindowEvent.WINDOW_CLOSING) 
      close();
    super.processWindowEvent(e);
  }
  
  private void close() {
    dispose();
  }
  
  public void actionPerformed(ActionEvent e) {
    if (e.getSource() == buttonAnnulla)  close();
  }
  
  /**
   * Same clamp as in the scenario dialog: a content pane resized to 200x80 is pushed back to
   * 250x100 and repacked.
   */
  void this_componentResized(ComponentEvent e) {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth  = contentPane.getSize().width;
    boolean changeSize = false;
    if (sizeHeight < min.height) {
      sizeHeight = min.height;
      changeSize = true;
    }
    if (sizeWidth < min.width) {
      sizeWidth = min.width;
      changeSize = true;
    }
    if (changeSize) {
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }
  
  /**
   * Puts the cursor in the address field as soon as the dialog shows, so typing can start right
   * away.
   */
  void this_windowOpened(WindowEvent e) {
    textIndirizzo.requestFocus();
  }
  
  /**
   * Stores the text and sets the flag before disposing, so callers see the result once the dialog
   * is gone; if anything fails, the error is shown, focus returns to the field and the dialog
   * stays open.
   */
  void buttonOk_actionPerformed(ActionEvent e) {
    try {
      indirizzoGruppo = textIndirizzo.getText();
      isOkIndirizzo = true;
      close();
    } catch (Exception ex) {
      HostMsg.showError(ex);
      textIndirizzo.requestFocus();
    }
  }
  
  /**
   * Returns null unless OK was pressed; after OK it can still be an empty string if the field was
   * left blank.
   */
  public String getIndirizzoGruppo() { return isOkIndirizzo ? indirizzoGruppo : null; }
  public boolean isOkIndirizzo() { return isOkIndirizzo; }
  
  void this_keyPressed(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}

/*
 * Lets a user change the password held in a PasswordRecord, optionally guarded by an administrator
 * password taken from a second record. The constructor keeps both records and builds a grid with a
 * read-only user name and four masked fields. myjbInit then fills in the name, caps each field at
 * 8 characters and disables the administrator row when the user record's check index equals its
 * own index. Pressing OK runs the checks in a fixed order: the administrator password if that
 * field is enabled, the current password, a new-password length of 5 to 8, and the confirmation
 * match. The first check that fails shows a message and focuses a field. Only when all of them
 * pass is the new password written into recordUtente and the dialog disposed.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.PasswordRecord;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostPasswordField;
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
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgPasswordUtente extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel labelUtente = new JLabel();
  HostTextField textUtente = new HostTextField();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JLabel labelAmministratore = new JLabel();
  JLabel labelCorrente = new JLabel();
  JLabel labelNuova = new JLabel();
  JLabel labelConferma = new JLabel();
  HostPasswordField textAmministratore = new HostPasswordField(true);
  HostPasswordField textCorrente = new HostPasswordField(true);
  HostPasswordField textNuova = new HostPasswordField(true);
  HostPasswordField textConferma = new HostPasswordField(true);

  private FrmModulo frmModulo = null;
  /**
   * The caller's user record: read for the name, the indexes and the current password, and updated
   * in place when OK succeeds.
   */
  private PasswordRecord recordUtente = null;
  /**
   * Supplies the administrator password; when it is null and the administrator field is enabled,
   * OK always fails at the first check.
   */
  private PasswordRecord recordAmministratore = null;

  //Costruttore principale
  public DlgPasswordUtente(FrmModulo parent, PasswordRecord rUtente, PasswordRecord rAmm) {
    super(parent);
    // Needed so that processWindowEvent receives WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    recordUtente = rUtente;
    recordAmministratore = rAmm;
    // Setup errors are only printed; pack still runs. myjbInit reads recordUtente, so a failure
    // there leaves later steps, such as the length caps and disabling the administrator row,
    // undone.
    try {
      jbInit();
      myjbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    //Set Size Dialog
    pack();
  }

  //Initialize component
  private void jbInit() throws Exception  {
    contentPane = (JPanel)this.getContentPane();
    setTitle(ByMeLang.getInstance().getTranslation("TitleCambiaPassword"));
    addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    // The 350x230 preferred size sets the first packed size; the smaller 230x170 minimum is only
    // the floor that this_componentResized restores.
    contentPane.setPreferredSize(new Dimension(350, 230));
    contentPane.setMinimumSize(new Dimension(230, 170));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);
    labelUtente.setText(ByMeLang.getInstance().getTranslation("LabUtentePass"));
    textUtente.setToolTipText(ByMeLang.getInstance().getTranslation("HintUtentePass"));
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelAmministratore.setText(ByMeLang.getInstance().getTranslation("LabPasswordAmm"));
    labelCorrente.setText(ByMeLang.getInstance().getTranslation("LabPasswordCorr"));
    labelNuova.setText(ByMeLang.getInstance().getTranslation("LabPasswordNuova"));
    labelConferma.setText(ByMeLang.getInstance().getTranslation("LabPasswordConf"));
    textAmministratore.setToolTipText(ByMeLang.getInstance().getTranslation("HintPasswordAmm"));
    textAmministratore.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textCorrente.setToolTipText(ByMeLang.getInstance().getTranslation("HintPasswordCorr"));
    textCorrente.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textNuova.setToolTipText(ByMeLang.getInstance().getTranslation("HintPasswordNuova"));
    textNuova.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    textConferma.setToolTipText(ByMeLang.getInstance().getTranslation("HintPasswordConf"));
    textConferma.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    // Row 0 holds the user name and rows 1 to 4 pair each label in column 0 with its field in
    // column 1; weightx 1.0 gives the fields all the extra width.
    panel2.add(labelUtente,                      new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 10, 0), 0, 0));
    panel2.add(textUtente,                         new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 10, 10), 0, 0));
    panel2.add(labelAmministratore,                      new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelCorrente,                      new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelNuova,                      new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(labelConferma,                      new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
    panel2.add(textAmministratore,                         new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(textCorrente,                         new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(textNuova,                        new GridBagConstraints(1, 3, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
    panel2.add(textConferma,                        new GridBagConstraints(1, 4, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 0, 10), 0, 0));
  }

  //Initialize my property
  private void myjbInit() throws Exception  {
    setHelp(contentPane, "paramutenti");
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));

    // The name is shown for reference only; the field is disabled, and nothing typed there is ever
    // read back.
    textUtente.setText(recordUtente.getNomeUtenteDefault(ByMeLang.getInstance()));
    textUtente.setEnabled(false);
    // The cap of 8 matches the upper bound checked in buttonOk_actionPerformed; the lower bound of
    // 5 is checked only there.
    textAmministratore.setMaxLength(8);
    textCorrente.setMaxLength(8);
    textNuova.setMaxLength(8);
    textConferma.setMaxLength(8);

    // edit dei dati dell'amministratore disabilitato
    if(recordUtente.getIndicePasswordForCheck() == recordUtente.getIndice().intValue()) {
      // Reached when getIndicePasswordForCheck equals the record's own index. Disabling the field
      // makes buttonOk_actionPerformed skip the administrator check and makes this_windowOpened
      // focus the current-password field instead.
      labelAmministratore.setEnabled(false);
      textAmministratore.setEnabled(false);
    }
  }

  //Process window event
  protected void processWindowEvent(WindowEvent e) {
    // Closing the window behaves like Cancel: recordUtente is left unchanged.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  private void close() {
    dispose();
  }

  //Process button event
  public void actionPerformed(ActionEvent e) {
    // Cancel disposes without touching either record.
    if (e.getSource() == buttonAnnulla) {
      close();
    }
  }

  /**
   * Restores the content pane to its minimum on any axis shrunk below it. For example, with the
   * 230x170 minimum, a 200x200 pane gets preferred size 230x200 and the dialog is packed again.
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

  void this_windowOpened(WindowEvent e) {
    // Focuses the first field the user actually has to fill: the administrator password when that
    // row is active, otherwise the current password.
    if(textAmministratore.isEnabled()) {
      textAmministratore.requestFocus();
    } else {
      textCorrente.requestFocus();
    }
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    String ammPassword;
    String oldPassword;
    String newPassword;
    String confirmPassword;
    char[] password;

    // controllo password amministratore
    if(textAmministratore.isEnabled()) {
      // An empty field is turned into null before the comparison, so Utility.isEqual alone decides
      // whether an empty entry matches a stored value.
      password = textAmministratore.getPassword();
      ammPassword = (password.length == 0) ? null : new String(password);

      // This fails when there is no administrator record or when the typed text differs from that
      // record's password; either way the method returns before any later field is read.
      if(recordAmministratore == null || (recordAmministratore != null && !Utility.isEqual(ammPassword, recordAmministratore.getPassword()))) {
        HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgErrPasswordAmm"));
        textAmministratore.requestFocus();
        return;
      }
    }

    // Checked against the user's own stored password, whether or not the administrator check ran.
    password = textCorrente.getPassword();
    oldPassword = (password.length == 0) ? null : new String(password);

    if(!Utility.isEqual(oldPassword, recordUtente.getPassword())) {
      HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgErrPasswordCorr"));
      textCorrente.requestFocus();
      return;
    }

    password = textNuova.getPassword();
    newPassword = (password.length == 0) ? null : new String(password);

    // The length comes from the raw characters, so an empty field (length 0) fails here even
    // though newPassword is already null. For example, 4 characters fail, while any length from 5
    // to 8 passes.
    if(password.length < 5 || password.length > 8) {
      HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgErrLungPassword"));
      textNuova.requestFocus();
      return;
    }

    password = textConferma.getPassword();
    confirmPassword = (password.length == 0) ? null : new String(password);
    // A mismatch returns focus to the new-password field rather than to the confirmation field.
    if(!Utility.isEqual(newPassword, confirmPassword)) {
      HostMsg.showError(ByMeLang.getInstance().getTranslation("MsgErrPasswordNuova"));
      textNuova.requestFocus();
      return;
    }

    // Reached only after every check has passed; this dialog changes nothing but the caller's
    // record object.
    recordUtente.setPassword(newPassword);
    close();
  }

  /**
   * F1 presses from the dialog, the buttons and all four password fields are routed here; no other
   * key is examined.
   */
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}

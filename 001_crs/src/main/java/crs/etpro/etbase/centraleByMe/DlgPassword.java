/*
 * Shows a small dialog with one masked field where the user types a password, and hands the value
 * back to the caller after the dialog closes. The constructor builds the layout and listeners. The
 * OK handler copies the field into passwordNuova, sets isOkPassword and then disposes. Cancel and
 * the window close button dispose without setting either field. Callers read the result through
 * isOkPassword and getPassword once the dialog has closed; before that, or after a cancel,
 * getPassword returns null.
 */
package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostDialog;
import crs.etpro.etbase.sistemi.ui.HostMsg;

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
import javax.swing.JPasswordField;

public class DlgPassword extends HostDialog implements ActionListener {
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridBagLayout gridBagLayout1 = new GridBagLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  JLabel labelNuova = new JLabel();
  JPasswordField textNuova = new JPasswordField();

  private FrmModulo frmModulo = null;
  private String passwordNuova = null;
  /**
   * Set only by the OK handler and left false on cancel or window close; getPassword relies on it
   * to hide any stored value.
   */
  private boolean isOkPassword = false;

  //Costruttore principale
  public DlgPassword(FrmModulo parent) {
    super(parent);
    // Window events must be enabled for the processWindowEvent override below to receive
    // WINDOW_CLOSING.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    // An exception during setup is only printed; the dialog is still packed and can be shown with
    // whatever components were set up before the failure.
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
    setTitle(ByMeLang.getInstance().getTranslation("TitlePassword"));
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
    // The 250x100 minimum is the floor that this_componentResized enforces when the user shrinks
    // the window.
    contentPane.setPreferredSize(new Dimension(250, 100));
    contentPane.setMinimumSize(new Dimension(250, 100));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);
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
    labelNuova.setText(ByMeLang.getInstance().getTranslation("LabPassword"));
    textNuova.setToolTipText(ByMeLang.getInstance().getTranslation("HintPasswordNuova"));
    textNuova.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk, null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton, BorderLayout.SOUTH);
    panel1.add(panel2, BorderLayout.CENTER);
    panel2.add(labelNuova,                 new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(textNuova,                 new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));

    // With OK as the default button, Enter in the password field triggers OK just like clicking
    // it.
    this.getRootPane().setDefaultButton(buttonOk);
  }

  //Initialize my property
  private void myjbInit() throws Exception  {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    setHelp(contentPane, "paramgenerale");
  }

  //Process window event
  protected void processWindowEvent(WindowEvent e) {
    // Closing from the title bar takes the same path as Cancel, so isOkPassword stays false.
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
    if (e.getSource() == buttonAnnulla) {
      close();
    }
  }

  /**
   * Grows the content pane back to its minimum on any axis that was shrunk below it. For example,
   * with the 250x100 minimum, a 200x120 pane becomes preferred size 250x120 and the dialog is
   * packed again; a pane at 300x150 is left alone.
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
    textNuova.requestFocus();
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    try {
      char[] password = textNuova.getPassword();
      // An empty field is stored as null rather than an empty string, so a null from getPassword
      // can mean either an empty entry or a cancel; only isOkPassword tells them apart.
      String newPassword = (password.length == 0) ? null : new String(password);

      passwordNuova = newPassword;
      isOkPassword = true;
      close();
    } catch(Exception ex) {
      HostMsg.showError(ex);
      textNuova.requestFocus();
    }
  }

  public String getPassword() {
    // Guarded by the flag so that a cancelled dialog never exposes a value.
    return (isOkPassword) ? passwordNuova : null;
  }

  public boolean isOkPassword() {
    return isOkPassword;
  }

  /**
   * F1 presses from the dialog, both buttons and the password field are all routed here; no other
   * key is examined.
   */
  void this_keyPressed(KeyEvent e) {
    if(e.getKeyCode() == KeyEvent.VK_F1) {
    }
  }
}

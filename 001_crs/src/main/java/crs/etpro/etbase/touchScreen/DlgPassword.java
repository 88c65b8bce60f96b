/*
 * Collects one password in a dialog and hands it back to the caller through getPassword and
 * isOkPassword after the dialog closes. OK, which is also the Enter default button, reads the
 * field, stores the value and marks the dialog as confirmed before disposing it. Cancel and the
 * window close button dispose the dialog without confirming, and getPassword then returns null.
 */
package crs.etpro.etbase.touchScreen;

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
  /**
   * Null either when the field was left empty at OK or when OK was never pressed.
   */
  private String passwordNuova = null;
  /**
   * Becomes true only in buttonOk_actionPerformed, just before the dialog is disposed.
   */
  private boolean isOkPassword = false;

  /**Construct the dialog*/
  public DlgPassword(FrmModulo parent) {
    super(parent);
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo = parent;
    try {
      jbInit();
      myjbInit();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    pack();
  }



  /**Component initialization*/


  private void jbInit() throws Exception  {
    contentPane = (JPanel) this.getContentPane();

    setTitle(TouchLang.getInstance().getTranslation("TitlePassword"));
    this.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
          this_keyPressed(e);
      }
    });
    this.addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        this_windowOpened(e);
      }
    });
    this.addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        this_componentResized(e);
      }
    });
    contentPane.setLayout(borderLayout2);
    // The preferred size equals the minimum, so the dialog opens at 250x100 and
    // this_componentResized will not let it shrink below that.
    contentPane.setPreferredSize(new Dimension(250, 100));
    contentPane.setMinimumSize(new Dimension(250, 100));
    panel1.setLayout(borderLayout1);
    panel2.setLayout(gridBagLayout1);
    panelButton.setLayout(flowLayout2);

    buttonOk.setText(TouchLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    // Cancel is handled by the dialog's own actionPerformed, while OK uses an anonymous listener.
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(TouchLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    labelNuova.setText(TouchLang.getInstance().getTranslation("LabPassword"));
    textNuova.setToolTipText(TouchLang.getInstance().getTranslation("HintPasswordNuova"));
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
    panel2.add(labelNuova, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
    panel2.add(textNuova, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
    getRootPane().setDefaultButton(buttonOk);
  }
  
  private void myjbInit() throws Exception {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    this.setHelp(contentPane,"paramtouchscreen");
  }

  /**
   * Overridden so the dialog is disposed when the window is closed
   */
  protected void processWindowEvent(WindowEvent e) {
    // Unlike a veto, the dialog is disposed and the event is still passed to the superclass
    // afterwards.
    if(e.getID() == WindowEvent.WINDOW_CLOSING) {
      close();
    }
    super.processWindowEvent(e);
  }

  private void close() {
    dispose();
  }

  public void actionPerformed(ActionEvent e) {
    if(e.getSource() == buttonAnnulla) {
      close();
    }
  }

  /**
   * Grows the content pane back to its minimum size when the user shrinks it. For example, a
   * resize to 400x80 against the 250x100 minimum sets the preferred size to 400x100 and packs the
   * dialog again.
   */
  void this_componentResized(ComponentEvent e) {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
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
      contentPane.setPreferredSize(new Dimension(sizeWidth,sizeHeight));
      this.pack();
    }
  }

  void this_windowOpened(WindowEvent e) {
    // Moves focus to the password field as soon as the window opens, so the user can type at once.
    this.textNuova.requestFocus();
  }

  void buttonOk_actionPerformed(ActionEvent e) {
    try {
      char[] password = this.textNuova.getPassword();
      // An empty field gives null rather than an empty string. For example, typing abc stores
      // "abc", while pressing OK with nothing typed stores null but still counts as confirmed.
      String newPassword1 = (password.length == 0 ? null : new String(password));
      passwordNuova = newPassword1;
      // The value is stored before the flag is set and the dialog is closed, so callers that check
      // after close see both.
      isOkPassword = true;
      this.close();
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
      textNuova.requestFocus();
    }

  }

  public String getPassword() {
    // Returns null after Cancel or a window close even if something was typed. Use isOkPassword to
    // tell a cancel apart from an empty password that was confirmed.
    return (isOkPassword ? this.passwordNuova : null);
  }
  
  public boolean isOkPassword() {
    return isOkPassword;
  }
  
  /**
   * Two null values count as equal and a single null is never equal to a value; otherwise the
   * strings are equal when compareTo returns 0.
   */
  private boolean isEqual(String s1, String s2) {
    if((s1 != null) && (s2 != null)) {
      return (s1.compareTo(s2) == 0);
    }
    else {
      return (s1 == null) && (s2 == null);
    }
  }

  void this_keyPressed(KeyEvent e) {
    if ((e.getKeyCode() == KeyEvent.VK_F1)) {
    }
    return;
  }
}

/*
 * Asks the user to choose between two versions with a pair of radio buttons in one ButtonGroup,
 * with version 2 preselected. Pressing OK stores the translated label of the selected button as
 * the version string, sets isVersionOk and disposes the dialog. Annulla or closing the window
 * disposes it with the flag false and the string still empty. Callers should check isVersioneOk
 * before using getVersioneMediaCenter, and note that the stored value is display text in the
 * current language.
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
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class DlgSceltaVersioneMC extends HostDialog implements ActionListener
{
  //Declarations
  JPanel contentPane;
  JPanel panel1 = new JPanel();
  JPanel panel2 = new JPanel();
  JPanel panelButton = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  /**
   * Left null until jbInit, because BoxLayout must be built with panel2 as its target.
   */
  BoxLayout boxLayout1 = null;
  BorderLayout borderLayout2 = new BorderLayout();
  FlowLayout flowLayout2 = new FlowLayout();
  JRadioButton versione1Button = new JRadioButton();
  JRadioButton versione2Button = new JRadioButton();
  ButtonGroup buttonGroup = new ButtonGroup();

  JButton buttonOk = new JButton();
  JButton buttonAnnulla = new JButton();
  private FrmModulo frmModulo = null;
  /**
   * Remains the empty string unless OK is pressed.
   */
  private String versioneMediaCenter = "";
  /**
   * Becomes true only when OK has stored a version.
   */
  private boolean isVersionOk = false;

  public DlgSceltaVersioneMC(FrmModulo parent)
  {
    super(parent);
    // Needed so that processWindowEvent sees WINDOW_CLOSING and can dispose the dialog.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    frmModulo=parent;
    // Build failures are only printed, and the dialog is still packed and returned.
    try
    {
      jbInit();
      myjbInit();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    pack();
  }

  private void jbInit() throws Exception
  {
    contentPane = (JPanel)this.getContentPane();
    setTitle(ByMeLang.getInstance().getTranslation("MC_TitleSelectVersionMC"));
    this.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    this.addWindowListener(new java.awt.event.WindowAdapter()
    {
      public void windowOpened(WindowEvent e) {this_windowOpened(e);}
      });
    this.addComponentListener(new java.awt.event.ComponentAdapter()
    {
      public void componentResized(ComponentEvent e) {this_componentResized(e);}
    });
    contentPane.setLayout(borderLayout2);
    // The minimum height of 100 is below the preferred 150, so the user can shrink the dialog
    // vertically but cannot make it narrower than 350.
    contentPane.setPreferredSize(new Dimension(350, 150));
    contentPane.setMinimumSize(new Dimension(350, 100));
    panel1.setLayout(borderLayout1);
    boxLayout1 = new BoxLayout(panel2,BoxLayout.Y_AXIS);
    panel2.setLayout (boxLayout1);
    panelButton.setLayout(flowLayout2);
    buttonOk.setText(ByMeLang.getInstance().getTranslation("Ok"));
    buttonOk.addActionListener(new java.awt.event.ActionListener()
    {
      public void actionPerformed(ActionEvent e)
      {
        buttonOk_actionPerformed(e);
      }
    });
    buttonOk.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    // Annulla is handled in actionPerformed through this, not in its own listener as OK is.
    buttonAnnulla.addActionListener(this);
    buttonAnnulla.setText(ByMeLang.getInstance().getTranslation("Annulla"));
    buttonAnnulla.addKeyListener(new java.awt.event.KeyAdapter()
    {
      public void keyPressed(KeyEvent e)
      {
        this_keyPressed(e);
      }
    });
    flowLayout2.setHgap(20);
    flowLayout2.setVgap(20);
    this.versione1Button.setText(ByMeLang.getInstance().getTranslation("MC_RadioBtnSelectMCVersion_1"));
    this.versione1Button.setMnemonic(KeyEvent.VK_1);
    this.versione1Button.setAlignmentX((float) 0.5);
    // The radio buttons also report to actionPerformed, which ignores every source except Annulla.
    this.versione1Button.addActionListener(this);
    this.versione2Button.setText(ByMeLang.getInstance().getTranslation("MC_RadioBtnSelectMCVersion_2"));
    this.versione2Button.setMnemonic(KeyEvent.VK_2);
    this.versione2Button.setAlignmentX((float) 0.5);
    this.versione2Button.addActionListener(this);
    // Preselecting version 2 inside the group means one button is always selected, since a
    // ButtonGroup does not let the user clear its selection.
    this.versione2Button.setSelected(true);
    this.buttonGroup.add(versione1Button);
    this.buttonGroup.add(versione2Button);
    contentPane.add(panel1, BorderLayout.CENTER);
    panelButton.add(buttonOk,     null);
    panelButton.add(buttonAnnulla, null);
    panel1.add(panelButton,BorderLayout.SOUTH);
    panel1.add(panel2,BorderLayout.CENTER);
    panel2.add(versione1Button);
    panel2.add(versione2Button);
    // Enter triggers OK and accepts the current choice, which is version 2 unless the user changes
    // it.
    getRootPane().setDefaultButton(buttonOk);
  }

  private void myjbInit() throws Exception
  {
    buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));
    setHelp(contentPane,"paramgenerale");
  }

  /**
   * Closing the window disposes the dialog without setting isVersionOk.
   */
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      close();
    }
    super.processWindowEvent(e);
  }

  private void close()
  {
    dispose();
  }

  public void actionPerformed(ActionEvent e)
  {
    if(e.getSource() == buttonAnnulla)
    {
      close();
    }
  }

  /**
   * Raises whichever dimension is below the minimum and repacks. For example, 300x80 becomes
   * 350x100, while 400x120 is left unchanged.
   */
  void this_componentResized(ComponentEvent e)
  {
    Dimension min = contentPane.getMinimumSize();
    int sizeHeight = contentPane.getSize().height;
    int sizeWidth = contentPane.getSize().width;
    boolean changeSize = false;
    if (sizeHeight < min.height)
    {
      sizeHeight = min.height;
      changeSize = true;
    }
    if (sizeWidth < min.width)
    {
      sizeWidth = min.width;
      changeSize = true;
    }
    if (changeSize)
    {
      contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
      pack();
    }
  }

  void this_windowOpened(WindowEvent e)
  {
    // Gives focus to the preselected button, so the arrow keys and Enter act on the current
    // choice.
    this.versione2Button.requestFocus();
  }

  void buttonOk_actionPerformed(ActionEvent e)
  {
    try
		{
      // The two checks are independent, but the ButtonGroup guarantees that exactly one passes.
      // The stored value is the translated label text, so it depends on the active language.
      if(this.versione1Button.isSelected()){
        this.versioneMediaCenter = ByMeLang.getInstance().getTranslation("MC_RadioBtnSelectMCVersion_1");
      }
      if(this.versione2Button.isSelected()){
        this.versioneMediaCenter = ByMeLang.getInstance().getTranslation("MC_RadioBtnSelectMCVersion_2");
      }
      isVersionOk = true;
      close();
    }
    catch (Exception ex)
    {
      // On failure the error is shown and the dialog stays open with the flag still false.
      HostMsg.showError(ex);
      this.versione2Button.requestFocus();
    }
  }

  /**
   * Returns the empty string when the user cancelled or closed the window.
   */
  public String getVersioneMediaCenter()
  {
    return this.versioneMediaCenter;
  }

  public boolean isVersioneOk()
  {
    return this.isVersionOk;
  }

  void this_keyPressed(KeyEvent e)
  {
    if(e.getKeyCode()== KeyEvent.VK_F1)
    {
    }
  }
}

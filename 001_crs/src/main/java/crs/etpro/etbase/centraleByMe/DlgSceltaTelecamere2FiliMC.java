/*
 * Lets the user tick any of sixteen camera check boxes for the unit identified by IDTarga and, on
 * OK, copies their states into a boolean array that the caller reads back after the dialog closes.
 * The constructor builds the layout in jbInit, then adds the button icon and help binding in
 * myjbInit, and then packs. Pressing OK fills the array, sets isTelecameraOk and disposes the
 * dialog. Closing the window instead disposes it with the flag still false and the array all
 * false, so callers should check isTelecameraOk before using getTelecamere2FiliMediaCenter. A
 * resize handler stops the content pane from shrinking below its minimum size.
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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgSceltaTelecamere2FiliMC extends HostDialog implements ActionListener
{
	//Declarations
	JPanel contentPane;
	/**
	 * Root panel of the content pane: the description goes north, the two check-box columns in the
	 * centre, and the OK button south.
	 */
	JPanel panel1 = new JPanel();
	JPanel panel2 = new JPanel();
	JPanel panel3 = new JPanel();
	JPanel panel3_sx = new JPanel();
	JPanel panel3_dx = new JPanel();
	JLabel labelDescription = new JLabel();
	JPanel panelButton = new JPanel();
	BorderLayout borderLayoutPanel1 = new BorderLayout();
	BorderLayout borderLayoutPanel2 = new BorderLayout();
	BorderLayout borderLayoutContentPane = new BorderLayout();
	FlowLayout flowLayoutPanel3 = new FlowLayout();
  /**
   * BoxLayout needs its target panel when it is constructed, so both column layouts stay null here
   * and are created in jbInit.
   */
  BoxLayout boxLayoutPanel3_sx = null;
  BoxLayout boxLayoutPanel3_dx = null;
	FlowLayout flowLayoutButtons = new FlowLayout();
  /**
   * Boxes 1 to 8 go into the left column panel3_sx, and boxes 9 to 16 go into the right column
   * panel3_dx.
   */
  JCheckBox telecamera1Button = new JCheckBox();
  JCheckBox telecamera2Button = new JCheckBox();
  JCheckBox telecamera3Button = new JCheckBox();
  JCheckBox telecamera4Button = new JCheckBox();
  JCheckBox telecamera5Button = new JCheckBox();
  JCheckBox telecamera6Button = new JCheckBox();
  JCheckBox telecamera7Button = new JCheckBox();
  JCheckBox telecamera8Button = new JCheckBox();
  JCheckBox telecamera9Button = new JCheckBox();
	JCheckBox telecamera10Button = new JCheckBox();
	JCheckBox telecamera11Button = new JCheckBox();
	JCheckBox telecamera12Button = new JCheckBox();
	JCheckBox telecamera13Button = new JCheckBox();
	JCheckBox telecamera14Button = new JCheckBox();
	JCheckBox telecamera15Button = new JCheckBox();
	JCheckBox telecamera16Button = new JCheckBox();

	JButton buttonOk = new JButton();
	private FrmModulo frmModulo = null;
  /**
   * Used only as the argument of the description label's translated text.
   */
  private int IDTarga = 0;
  /**
   * Has 17 entries so that camera N maps straight to index N. Only indices 1 to 16 are written,
   * and index 0 stays false.
   */
  private boolean[] telecamere2FiliMediaCenter = { false, false, false, false, false, false, false, false,
    false, false, false, false, false, false, false, false, false };
  /**
   * Becomes true only after OK has copied the selections, which lets the caller tell a confirmed
   * choice from a closed window.
   */
  private boolean isTelecameraOk = false;

	public DlgSceltaTelecamere2FiliMC(FrmModulo parent, int IDTarga)
	{
    super(parent);
    // Enables window events so that processWindowEvent receives WINDOW_CLOSING even when no window
    // listener is involved.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		frmModulo=parent;
    this.IDTarga = IDTarga;
    // If building the UI throws, the stack trace is printed and construction goes on, so the
    // dialog may show up only partly built.
    try
		{
			jbInit();
			myjbInit();
		}
    catch (Exception e)
		{
			e.printStackTrace();
		}
    // Sizes the dialog from the 550x300 preferred size that jbInit sets on the content pane.
    pack();
	}

	private void jbInit() throws Exception
	{
		contentPane = (JPanel) getContentPane();
    setTitle(ByMeLang.getInstance().getTranslation("MC_TitleSelectCamera2FiliMC"));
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
		contentPane.setLayout(borderLayoutContentPane);
    // Preferred and minimum sizes are equal, so the dialog opens at its smallest allowed size, and
    // this_componentResized enforces that floor.
    contentPane.setPreferredSize(new Dimension(550, 300));
    contentPane.setMinimumSize(new Dimension(550, 300));

    panel1.setLayout(borderLayoutPanel1);
		panel2.setLayout(borderLayoutPanel2);
		panel3.setLayout(flowLayoutPanel3);
    // Both columns stack their check boxes vertically, and the FlowLayout of panel3 places the two
    // columns side by side with 20-pixel gaps.
    boxLayoutPanel3_sx = new BoxLayout(panel3_sx,BoxLayout.Y_AXIS);
    boxLayoutPanel3_dx = new BoxLayout(panel3_dx,BoxLayout.Y_AXIS);
    panel3_sx.setLayout (boxLayoutPanel3_sx);
    panel3_dx.setLayout (boxLayoutPanel3_dx);
		panelButton.setLayout(flowLayoutButtons);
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
		flowLayoutButtons.setHgap(20);
		flowLayoutButtons.setVgap(20);
    // IDTarga is passed as a placeholder argument, so the label names the unit being configured.
    labelDescription.setText(ByMeLang.getInstance().getTranslation("MC_LabelDescriptionCamerasSelect", new Object[] {Integer.toString(IDTarga)}));
    labelDescription.setAlignmentX((float) 0.5);
    telecamera1Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 1");
    // Mnemonics run from 1 to 9 for the first nine boxes and then from A to G for boxes 10 to 16,
    // because there are no single digits left.
    telecamera1Button.setMnemonic(KeyEvent.VK_1);
    // Alignment 0.0 left-aligns each box inside its vertical BoxLayout column.
    telecamera1Button.setAlignmentX((float) 0.0);
    // actionPerformed has an empty body, so ticking a box changes nothing until OK reads every
    // box's state.
    telecamera1Button.addActionListener(this);
    telecamera2Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 2");
    telecamera2Button.setMnemonic(KeyEvent.VK_2);
    telecamera2Button.setAlignmentX((float) 0.0);
    telecamera2Button.addActionListener(this);
    telecamera3Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 3");
    telecamera3Button.setMnemonic(KeyEvent.VK_3);
    telecamera3Button.setAlignmentX((float) 0.0);
    telecamera3Button.addActionListener(this);
    telecamera4Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 4");
    telecamera4Button.setMnemonic(KeyEvent.VK_4);
    telecamera4Button.setAlignmentX((float) 0.0);
    telecamera4Button.addActionListener(this);
    telecamera5Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 5");
    telecamera5Button.setMnemonic(KeyEvent.VK_5);
    telecamera5Button.setAlignmentX((float) 0.0);
    telecamera5Button.addActionListener(this);
    telecamera6Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 6");
    telecamera6Button.setMnemonic(KeyEvent.VK_6);
    telecamera6Button.setAlignmentX((float) 0.0);
    telecamera6Button.addActionListener(this);
    telecamera7Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 7");
    telecamera7Button.setMnemonic(KeyEvent.VK_7);
    telecamera7Button.setAlignmentX((float) 0.0);
    telecamera7Button.addActionListener(this);
    telecamera8Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 8");
    telecamera8Button.setMnemonic(KeyEvent.VK_8);
    telecamera8Button.setAlignmentX((float) 0.0);
    telecamera8Button.addActionListener(this);
    telecamera9Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 9");
    telecamera9Button.setMnemonic(KeyEvent.VK_9);
    telecamera9Button.setAlignmentX((float) 0.0);
    telecamera9Button.addActionListener(this);
    telecamera10Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 10");
    telecamera10Button.setMnemonic(KeyEvent.VK_A);
    telecamera10Button.setAlignmentX((float) 0.0);
    telecamera10Button.addActionListener(this);
    telecamera11Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 11");
    telecamera11Button.setMnemonic(KeyEvent.VK_B);
    telecamera11Button.setAlignmentX((float) 0.0);
    telecamera11Button.addActionListener(this);
    telecamera12Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 12");
    telecamera12Button.setMnemonic(KeyEvent.VK_C);
    telecamera12Button.setAlignmentX((float) 0.0);
    telecamera12Button.addActionListener(this);
    telecamera13Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 13");
    telecamera13Button.setMnemonic(KeyEvent.VK_D);
    telecamera13Button.setAlignmentX((float) 0.0);
    telecamera13Button.addActionListener(this);
    telecamera14Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 14");
    telecamera14Button.setMnemonic(KeyEvent.VK_E);
    telecamera14Button.setAlignmentX((float) 0.0);
    telecamera14Button.addActionListener(this);
    telecamera15Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 15");
    telecamera15Button.setMnemonic(KeyEvent.VK_F);
    telecamera15Button.setAlignmentX((float) 0.0);
    telecamera15Button.addActionListener(this);
    telecamera16Button.setText(ByMeLang.getInstance().getTranslation("MC_LabelCamera")+ " 16");
    telecamera16Button.setMnemonic(KeyEvent.VK_G);
    telecamera16Button.setAlignmentX((float) 0.0);
    telecamera16Button.addActionListener(this);
    contentPane.add(panel1, BorderLayout.CENTER);
		panelButton.add(buttonOk,     null);
		panel1.add(panelButton,BorderLayout.SOUTH);
		panel1.add(panel3,BorderLayout.CENTER);
		panel2.add(labelDescription,BorderLayout.CENTER);
    panel1.add(panel2,BorderLayout.NORTH);
    flowLayoutPanel3.setHgap(20);
    flowLayoutPanel3.setVgap(20);
    panel3.add(panel3_sx);
    panel3.add(panel3_dx);
    panel3_sx.add(telecamera1Button);
    panel3_sx.add(telecamera2Button);
    panel3_sx.add(telecamera3Button);
    panel3_sx.add(telecamera4Button);
    panel3_sx.add(telecamera5Button);
    panel3_sx.add(telecamera6Button);
    panel3_sx.add(telecamera7Button);
    panel3_sx.add(telecamera8Button);
    panel3_dx.add(telecamera9Button);
    panel3_dx.add(telecamera10Button);
    panel3_dx.add(telecamera11Button);
    panel3_dx.add(telecamera12Button);
    panel3_dx.add(telecamera13Button);
    panel3_dx.add(telecamera14Button);
    panel3_dx.add(telecamera15Button);
    panel3_dx.add(telecamera16Button);
    // Makes Enter trigger OK, which confirms whatever boxes are currently ticked.
    getRootPane().setDefaultButton(buttonOk);
	}

	private void myjbInit() throws Exception
	{
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
    // Attaches the help topic to the content pane after the layout is built.
    setHelp(contentPane,"paramgenerale");
	}

	/**
	 * A window close only disposes the dialog and leaves isTelecameraOk false. The superclass call
	 * still runs so that normal window handling continues.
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
  }

	/**
	 * Clamps each dimension separately to the minimum and repacks only when one was raised. For
	 * example, a drag to 400x350 becomes 550x350. The pack that follows fires another resize, but
	 * that one is already at or above the minimum, so it changes nothing.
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
    // Puts keyboard focus on the first camera box when the dialog opens, so the mnemonics and the
    // space bar work at once.
    this.telecamera1Button.requestFocus();
  }

	/**
	 * Copies each box into the array slot with the same number. For example, ticking cameras 3 and
	 * 10 leaves only indices 3 and 10 true.
	 */
	void buttonOk_actionPerformed(ActionEvent e)
  {
    try
    {
      this.telecamere2FiliMediaCenter[1] = this.telecamera1Button.isSelected();
      this.telecamere2FiliMediaCenter[2] = this.telecamera2Button.isSelected();
      this.telecamere2FiliMediaCenter[3] = this.telecamera3Button.isSelected();
      this.telecamere2FiliMediaCenter[4] = this.telecamera4Button.isSelected();
      this.telecamere2FiliMediaCenter[5] = this.telecamera5Button.isSelected();
      this.telecamere2FiliMediaCenter[6] = this.telecamera6Button.isSelected();
      this.telecamere2FiliMediaCenter[7] = this.telecamera7Button.isSelected();
      this.telecamere2FiliMediaCenter[8] = this.telecamera8Button.isSelected();
      this.telecamere2FiliMediaCenter[9] = this.telecamera9Button.isSelected();
      this.telecamere2FiliMediaCenter[10] = this.telecamera10Button.isSelected();
      this.telecamere2FiliMediaCenter[11] = this.telecamera11Button.isSelected();
      this.telecamere2FiliMediaCenter[12] = this.telecamera12Button.isSelected();
      this.telecamere2FiliMediaCenter[13] = this.telecamera13Button.isSelected();
      this.telecamere2FiliMediaCenter[14] = this.telecamera14Button.isSelected();
      this.telecamere2FiliMediaCenter[15] = this.telecamera15Button.isSelected();
      this.telecamere2FiliMediaCenter[16] = this.telecamera16Button.isSelected();
      // The flag is set before close, so the caller finds it true once the dialog has been
      // disposed.
      isTelecameraOk = true;
      close();
		}
		catch (Exception ex)
		{
			// On failure the error is shown and the dialog stays open with the flag unchanged, and
			// focus goes back to the first box.
			HostMsg.showError(ex);
			this.telecamera1Button.requestFocus();
		}
  }

  /**
   * Returns the dialog's own array rather than a copy, so any change the caller makes to it also
   * changes the array held here.
   */
  public boolean[] getTelecamere2FiliMediaCenter()
  {
    return this.telecamere2FiliMediaCenter;
  }

  /**
   * Reports whether the user confirmed with OK instead of closing the window.
   */
  public boolean isTelecameraOk()
  {
    return this.isTelecameraOk;
  }

  void this_keyPressed(KeyEvent e)
  {
    if(e.getKeyCode()== KeyEvent.VK_F1)
    {
    }
  }
}

/*
 * A dialog where the user picks the area, line and group base offset for a new central unit. The
 * constructor runs jbInit to lay out the components and attach listeners, then myjbInit to fill
 * the combos with the values the current plant (queried through CoreUtils) does not already use.
 * Choosing an area refills the line combo. OK checks the chosen pair and offset against the plant
 * again before storing them and setting dlgOk. Callers read isOk() and then the getters once the
 * dialog has been disposed.
 */
package crs.etpro.etbase.sistemi.plant;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeCentraleRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class DlgNuovaCentrale extends JDialog implements ActionListener {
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
	JLabel labelArea = new JLabel();
	JComboBox comboArea = new JComboBox();
	JLabel labelLinea = new JLabel();
	JComboBox comboLinea = new JComboBox();
	JLabel labelGroupOffset = new JLabel();
	JComboBox comboGroupOffset = new JComboBox();

	/**
	 * The result values, written by buttonOk_actionPerformed; callers should read them only when
	 * isOk() is true, since a cancelled dialog leaves these initial values.
	 */
	private int area = 1;
	private int linea = 0;
	private int groupBaseOffset = 2816;

	/**
	 * Values used to preselect the combos; setAreaLineaIndexSuggerite recomputes them each time
	 * selections are applied.
	 */
	private Integer areaSuggerita = 1;
	private Integer lineaSuggerita = 0;
	/**
	 * Public flag set by popolaComboGroupOffset when every GROUP_OFFSET value is already used, so
	 * the caller can check it after construction.
	 */
	public boolean raggiuntoNumMaxCentraliInImpianto = false;
	/**
	 * Becomes true only after OK passes both plant checks, so closing or Annulla reads as a
	 * cancel.
	 */
	private boolean dlgOk = false;

	//Construct the dialog
	public DlgNuovaCentrale(Window parent, String descCentrale) {
		// Enabling window events makes processWindowEvent receive WINDOW_CLOSING, which disposes
		// the dialog.
		this.enableEvents(AWTEvent.WINDOW_EVENT_MASK);
		// Any failure while building or filling the dialog is printed and swallowed, and the
		// dialog is still packed.
		try {
			setTitle(descCentrale);
			jbInit();
			// Must follow jbInit, because filling comboArea selects its first item and fires the
			// item listener attached there, which fills comboLinea for that area.
			myjbInit();
			if (parent == null)
				this.setIconImage(Utility.getEtBaseImage("CALogo.gif"));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Packing sizes the window to the content pane's preferred size of 250x180 set in jbInit.
		pack();
	}

	protected void cleanCombo(JComboBox combo) {
		combo.removeAllItems();
	}

	/**
	 * Suggestions are computed first, and this refills comboLinea for area 1. Selecting area 1 can
	 * then fire comboArea's listener, which fills comboLinea again before the line is selected. On
	 * a non-editable JComboBox, setSelectedItem leaves the selection unchanged when the value is
	 * not among the items.
	 */
	protected void impostaSelezioniInComboBoxes() throws Exception {
		setAreaLineaIndexSuggerite();

		comboArea.setSelectedItem(getAreaSuggerita());
		comboLinea.setSelectedItem(getLineaSuggerita());
		comboGroupOffset.setSelectedItem(Utility.intToHexPref(getOffsetSuggerito().intValue()));
	}

	/**
	 * Asks CoreUtils whether the current plant already has a setup at this area and line.
	 */
	protected boolean isAreaLineaAlreadyInserted(Integer areaSuggerita, Integer lineaSuggerita) {
		return CoreUtils.currentPlantHasSetup(areaSuggerita.intValue(), lineaSuggerita.intValue());
	}

	protected boolean isPlantOffsetAlreadyInserted(int offset) throws Exception {
		return CoreUtils.currentPlantHasOffset(offset);
	}

	/**
	 * Both bounds are inclusive: 1 to 15 adds 15 items, and a minimum above the maximum adds none.
	 */
	protected void popolaComboBoxConIntegers(JComboBox combo, Integer minValue, Integer maxValue) {
		Integer i = minValue;
		while (i.intValue() <= maxValue.intValue()) {
			combo.addItem(i);
			i++;
		}
	}

	/**
	 * Offsets are added in GROUP_OFFSET order as prefixed hex strings from Utility.intToHexPref,
	 * skipping those the plant already uses. An empty result sets the flag, shows the translated
	 * error and returns false.
	 */
	protected boolean popolaComboGroupOffset(JComboBox comboOff) throws Exception {
		cleanCombo(comboOff);
		for (int i : ByMeCentraleRecord.GROUP_OFFSET) {
			Integer offset = new Integer(i);
			if (!isPlantOffsetAlreadyInserted(offset.intValue())) {
				comboOff.addItem(Utility.intToHexPref(offset.intValue()));
			}
		}

		if (comboOff.getItemCount() == 0) {
			raggiuntoNumMaxCentraliInImpianto = true;
			showError(HostLang.getInstance().getTranslation("MsgRaggiuntoNumMaxCentrali"));
			return false;
		}

		return true;
	}

	protected Integer popolaESettaComboLinea(Integer areaSelected) {
		if (areaSelected == null)
			return null;

		cleanCombo(comboLinea);

		if (areaSelected.intValue() == 0) {
			comboLinea.addItem(new Integer(0));
			return new Integer(0);
		}

		int lineaIn = 0;
		// Candidate lines run from 0 to 15 inclusive.
		while (lineaIn <= 15) {
			if (!this.isAreaLineaAlreadyInserted(areaSelected, new Integer(lineaIn)))
				comboLinea.addItem(new Integer(lineaIn));
			lineaIn++;
		}
		// Index 0 is the lowest free line, and it becomes the returned value.
		comboLinea.setSelectedIndex(0);
		comboLinea.getItemAt(0);

		return (Integer)comboLinea.getSelectedItem();
	}

	/**
	 * A protected hook, so subclasses can route error messages elsewhere.
	 */
	protected void showError(String msg) {
		HostMsg.showError(msg);
	}

	//Component initialization
	private void jbInit() throws Exception {
		contentPane = (JPanel)this.getContentPane();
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
		// The 250x100 minimum is enforced by this_componentResized.
		contentPane.setPreferredSize(new Dimension(250, 180));
		contentPane.setMinimumSize(new Dimension(250, 100));
		panel1.setLayout(borderLayout1);
		panel2.setLayout(gridBagLayout1);
		panelButton.setLayout(flowLayout2);
		buttonOk.setText(HostLang.getInstance().getTranslation("Ok"));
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
		// Annulla is handled by this class's actionPerformed, while OK uses its own anonymous
		// listener.
		buttonAnnulla.addActionListener(this);
		buttonAnnulla.setText(HostLang.getInstance().getTranslation("Annulla"));
		buttonAnnulla.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		flowLayout2.setHgap(20);
		flowLayout2.setVgap(20);
		labelArea.setText(HostLang.getInstance().getTranslation("LabArea"));
		labelLinea.setText(HostLang.getInstance().getTranslation("LabLinea"));
		labelGroupOffset.setText(HostLang.getInstance().getTranslation("LabGroupOffset"));
		comboArea.setToolTipText(HostLang.getInstance().getTranslation(
				"HintArea"));
		comboArea.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});
		// Keeps the line combo in step with the chosen area.
		comboArea.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				comboArea_itemStateChanged(e);
			}
		});
		comboLinea.setToolTipText(HostLang.getInstance()
				.getTranslation("HintLinea"));
		comboLinea.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		comboGroupOffset.setToolTipText(HostLang.getInstance()
				.getTranslation("HintGroupOffset"));
		comboGroupOffset.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				this_keyPressed(e);
			}
		});

		contentPane.add(panel1, BorderLayout.CENTER);
		panelButton.add(buttonOk, null);
		panelButton.add(buttonAnnulla, null);
		panel1.add(panelButton, BorderLayout.SOUTH);
		panel1.add(panel2, BorderLayout.CENTER);
		panel2.add(labelArea, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 10, 0, 0), 0, 0));
		panel2.add(comboArea, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), 0, 0));
		panel2.add(labelLinea, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		panel2.add(comboLinea, new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
				10, 0, 10), 0, 0));

		panel2.add(labelGroupOffset, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
		panel2.add(comboGroupOffset, new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0,
				10, 0, 10), 0, 0));

		// Enter anywhere in the dialog triggers OK.
		getRootPane().setDefaultButton(this.buttonOk);
	}

	public Integer getAreaSuggerita() {
		return areaSuggerita;
	}

	public Integer getLineaSuggerita() {
		return lineaSuggerita;
	}

	/**
	 * Always 0, whatever offsets the plant uses.
	 */
	public Integer getOffsetSuggerito() {
		return new Integer(0);
	}

	/**
	 * The area is fixed at 1, and the line becomes the first free line of area 1 as computed by
	 * popolaESettaComboLinea.
	 */
	protected void setAreaLineaIndexSuggerite() {
		areaSuggerita = 1;
		lineaSuggerita = 0;

		lineaSuggerita = popolaESettaComboLinea(areaSuggerita);
	}

	private void myjbInit() throws Exception {
		buttonOk.setIcon(new ImageIcon(Utility.getEtBaseImage("Ok.gif")));
		buttonAnnulla.setIcon(new ImageIcon(Utility.getEtBaseImage("Annulla.gif")));

		int areaMin = 0;
		if (isAreaLineaAlreadyInserted(new Integer(0), new Integer(0))) {
			areaMin = 1;
		}

		popolaComboBoxConIntegers(comboArea, new Integer(areaMin), new Integer(15));
		// When no offset is free, selections are never applied and the dialog opens with the
		// combos as filled so far.
		if (!popolaComboGroupOffset(comboGroupOffset))
			return;

		impostaSelezioniInComboBoxes();
	}

	//Overriden so we can exit when window is closed
	protected void processWindowEvent(WindowEvent e) {
		// Closing the window disposes the dialog without touching dlgOk, so it counts as a cancel.
		if (e.getID() == WindowEvent.WINDOW_CLOSING) {
			close();
		}
		super.processWindowEvent(e);
	}

	//Close the dialog
	private void close() {
		dispose();
	}

	//Close the dialog on a button event
	public void actionPerformed(ActionEvent e) {
		// Only Annulla reaches here; OK has its own listener.
		if (e.getSource() == buttonAnnulla) {
			close();
		}
	}

	// resizing delle finestre di dialogo.
	//---------------------------------------------------------------------------------
	void this_componentResized(ComponentEvent e) {
			//assicura dimensioni minime della content pane
		Dimension min = contentPane.getMinimumSize();
		// Clamps the content pane to its minimum size. Example: resizing to 200x150 raises the
		// width to 250, sets the preferred size to 250x150 and packs.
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
		// Packs only after a clamp. The new size meets the minimum, so the resize event fired by
		// pack changes nothing further.
		if (changeSize) {
			contentPane.setPreferredSize(new Dimension(sizeWidth, sizeHeight));
			this.pack();
		}
	}

	void this_windowOpened(WindowEvent e) {
		// Gives the area combo the initial focus.
		comboArea.requestFocus();
	}

	void comboArea_itemStateChanged(ItemEvent e) {
		try {
			// A selection change fires both a DESELECTED and a SELECTED event, so only the second
			// one refills the lines.
			if (e.getStateChange() != ItemEvent.SELECTED)
				return;

			popolaESettaComboLinea((Integer)comboArea.getSelectedItem());

		}
		catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	/**
	 * Rechecks both choices against the plant. On failure the translated message is shown and the
	 * dialog stays open for another try.
	 */
	void buttonOk_actionPerformed(ActionEvent e) {
		try {
			area = ((Integer)comboArea.getSelectedItem()).intValue();
			// An empty combo yields null here, and the resulting exception is shown like the
			// checks' messages.
			linea = ((Integer)comboLinea.getSelectedItem()).intValue();
			if (CoreUtils.currentPlantHasSetup(area, linea))
				throw new Exception(HostLang.getInstance().getTranslation("MsgEsisteCentraleAreaLinea"));
			// Parses the prefixed hex string from the combo back into an int.
			groupBaseOffset = Utility.hexToInt(comboGroupOffset.getSelectedItem());
			if (CoreUtils.currentPlantHasOffset(groupBaseOffset))
				throw new Exception(HostLang.getInstance().getTranslation("MsgEsisteCentraleOffset"));

			// Reached only after both checks pass, so isOk() implies a pair and an offset the
			// plant did not have.
			dlgOk = true;
			close();
		}
		catch (Exception ex) {
			HostMsg.showError(ex);
		}
	}

	public boolean isOk() {
		return dlgOk;
	}

	public int getArea() {
		return area;
	}

	public int getLinea() {
		return linea;
	}

	public int getGroupBaseOffset() {
		return groupBaseOffset;
	}

	/**
	 * Every key listener installed in jbInit routes here, and nothing is done with the key.
	 */
	void this_keyPressed(KeyEvent e) {
	}
}

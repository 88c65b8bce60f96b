package crs.etpro.launcher.dialog;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

public class MainFrame extends JFrame {

	/**
	 * Shared by every label and field so the grid keeps a 5 pixel gap on top, left and bottom, and
	 * none on the right.
	 */
	protected static Insets DEFAULT_INSETS = new Insets(5, 5, 5, 0);

	/**
	 * Path and file name of dialog icon.
	 */
	protected String iconVimar;

	/**
	 * Content panel of dialog.
	 */
	protected JLayeredPane contentPane;

	/**
	 * Text field to get port from user.
	 */
	protected JTextField textFieldPort;

	/**
	 * Text field to set ip address selected.
	 */
	protected JTextField textFieldAddress;

	/**
	 * ComboBox populated with available IP addresses.
	 */
	protected JComboBox<String> comboIPAddressServer;

	/**
	 * Dynamic label to touch when status of client communication needs
	 * display.
	 */
	protected JLabel textMyStatus;

	protected JLabel lblPort;
	/**
	 * Label of the IP address field.
	 */
	protected JLabel lblIpAddress;

	/**
	 * Button to close the dialog.
	 */
	protected JButton btnClose;

	/**
	 * Central panel with grid bag layout (static).
	 */
	protected JPanel centralPanel;

	protected Font defaultFont;

	public MainFrame() {
		iconVimar = "/crs/etpro/launcher/dialog/Icon.png";
		// The font of the frame is captured at construction and reused for every component, so all
		// text shares one font.
		defaultFont = super.getFont();
	}

	/**
	 * Set the text and tooltip of the dynamic status label.
	 * 
	 * @param status
	 *            text to put on the status label.
	 */
	public void setDynamicStatusLabel(String status) {
		// The tooltip repeats the text so a status cut off by the narrow frame can still be read.
		textMyStatus.setText(status);
		textMyStatus.setToolTipText(status);
	}

	/**
	 * 
	 * @return The IP selected by the user.
	 */
	public String getIpSelected() {
		return textFieldAddress.getText();
	}

	/**
	 * Each component may be absent, since subclasses build only some of them, so missing ones are
	 * skipped.
	 */
	public void setConnectionElementState(boolean enable) {
		if (textFieldPort != null)
			textFieldPort.setEnabled(enable);
		if (textFieldAddress != null)
			textFieldAddress.setEnabled(enable);
		if (comboIPAddressServer != null)
			comboIPAddressServer.setEnabled(enable);
	}

	/**
	 * Order matters: the content pane must exist before the central panel is added to it, and the
	 * central panel before the labels are placed in it.
	 */
	protected void setStaticComponents() {
		setStaticDialogIcon();
		setStaticContentPanel();
		setCentralPanel();
		setStaticIpAddressTxt();
		setStaticFramePortTxt();
	}

	public void setCloseButtonActionListener(ActionListener actionListener) {
		btnClose.addActionListener(actionListener);
	}

	/**
	 * Set the static icon of the dialog. Pre: none Post: the icon is set from
	 * a png file.
	 */
	private void setStaticDialogIcon() {
		this.setIconImage(Toolkit.getDefaultToolkit()
				.getImage(MainFrame.class.getResource(iconVimar)));
	}

	/**
	 * Add all the given addresses to the combo box.
	 * 
	 * @param addresses
	 *            All the server cpu available address
	 */
	public void setAddressesInCombo(List<String> addresses) {
		// Items are appended to any already present; calling this twice lists the addresses twice.
		for (String address : addresses) {
			comboIPAddressServer.addItem(address);
		}
	}

	/**
	 * Get the port string selected.
	 * 
	 * @return the port String that is in the mask text.
	 */
	public String getPortSelected() {
		return textFieldPort.getText();
	}

	/**
	 * Set default port string for the user.
	 * 
	 * @param portS
	 *            suggested port
	 */
	public void setDefaultTextFieldPort(String portS) {
		textFieldPort.setText(portS);
	}

	protected void setCloseButton(JPanel buttonPanel) {
		btnClose = new JButton(Messages.getString("StartServerFrame.CloseBtn")); //$NON-NLS-1$
		buttonPanel.add(btnClose);
	}

	protected void setCloseButtonEnable(boolean enable) {
		btnClose.setEnabled(enable);
	}

	/**
	 * Set the static panels and layouts of the dialog. Pre: none Post: the
	 * frame has content and central panels with associated layouts.
	 */
	private void setStaticContentPanel() {
		// Fixed initial bounds at 100,100 with 300x175 pixels.
		setBounds(100, 100, 300, 175);
		contentPane = new JLayeredPane();
		contentPane.setLayout(new BorderLayout());
		contentPane.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPane);
	}

	private void setCentralPanel() {
		centralPanel = new JPanel();
		GridBagLayout gbl_centralPanel = new GridBagLayout();
		// Column weights of 0.2 and 1.0 give nearly all extra width to the field column, so labels
		// stay narrow.
		gbl_centralPanel.columnWidths = new int[] { 1, 1 };
		gbl_centralPanel.columnWeights = new double[] { 0.2, 1.0 };
		// Three rows: address in row 0, port in row 1, status in row 2.
		gbl_centralPanel.rowHeights = new int[] { 1, 1, 1 };
		gbl_centralPanel.rowWeights = new double[] { 1.0, 1.0, 1.0 };
		centralPanel.setLayout(gbl_centralPanel);
		contentPane.add(centralPanel, BorderLayout.NORTH);
	}

	/**
	 * Set the button panel with blank space on the button side.
	 * 
	 * @return A button panel
	 */
	protected JPanel setButtonPanel() {
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.setBorder(BorderFactory.createEmptyBorder(0, 2, 0, 2));
		JPanel buttonPanel = new JPanel(new GridLayout(1, 2, 5, 5));
		southPanel.add(buttonPanel, BorderLayout.EAST);
		contentPane.add(southPanel, BorderLayout.SOUTH);
		return buttonPanel;
	}

	private void setStaticIpAddressTxt() {
		lblIpAddress = new JLabel(Messages.getString("StartServerFrame.ipAddressTxt")); //$NON-NLS-1$
		lblIpAddress.setHorizontalAlignment(SwingConstants.LEFT);
		lblIpAddress.setFont(defaultFont);
		GridBagConstraints gbc_lblIpAddress = new GridBagConstraints();
		gbc_lblIpAddress.insets = DEFAULT_INSETS;
		gbc_lblIpAddress.anchor = GridBagConstraints.EAST;
		gbc_lblIpAddress.gridx = 0;
		gbc_lblIpAddress.gridy = 0;
		centralPanel.add(lblIpAddress, gbc_lblIpAddress);
	}

	private void setStaticFramePortTxt() {
		lblPort = new JLabel(Messages.getString("StartServerFrame.portTxt")); //$NON-NLS-1$
		lblPort.setHorizontalAlignment(SwingConstants.LEFT);
		lblPort.setFont(defaultFont);
		GridBagConstraints gbc_lblPort = new GridBagConstraints();
		gbc_lblPort.insets = DEFAULT_INSETS;
		gbc_lblPort.anchor = GridBagConstraints.EAST;
		gbc_lblPort.gridx = 0;
		gbc_lblPort.gridy = 1;
		centralPanel.add(lblPort, gbc_lblPort);
	}

	protected void setTextFieldAddress() {
		textFieldAddress = new JTextField();
		textFieldAddress.setFont(defaultFont);
		textFieldAddress.setHorizontalAlignment(JTextField.LEFT);
		GridBagConstraints gbc_textFieldAddress = new GridBagConstraints();
		gbc_textFieldAddress.insets = DEFAULT_INSETS;
		gbc_textFieldAddress.fill = GridBagConstraints.BOTH;
		gbc_textFieldAddress.gridx = 1;
		// Uses the same cell as the address combo box, so a frame should create only one of the
		// two.
		gbc_textFieldAddress.gridy = 0;
		centralPanel.add(textFieldAddress, gbc_textFieldAddress);
	}

	protected void setComboAddressServer() {
		comboIPAddressServer = new JComboBox<String>();
		// Editable so the user can type an address not in the detected list.
		comboIPAddressServer.setEditable(true);
		comboIPAddressServer.setFont(defaultFont);
		GridBagConstraints gbc_comboIPAddressServer = new GridBagConstraints();
		gbc_comboIPAddressServer.insets = DEFAULT_INSETS;
		gbc_comboIPAddressServer.fill = GridBagConstraints.BOTH;
		gbc_comboIPAddressServer.gridx = 1;
		gbc_comboIPAddressServer.gridy = 0;
		centralPanel.add(comboIPAddressServer, gbc_comboIPAddressServer);
	}

	protected void setStaticTextFieldPort() {
		textFieldPort = new JTextField();
		textFieldPort.setFont(defaultFont);
		textFieldPort.setHorizontalAlignment(JTextField.LEFT);
		GridBagConstraints gbc_textFieldPort = new GridBagConstraints();
		gbc_textFieldPort.insets = DEFAULT_INSETS;
		gbc_textFieldPort.fill = GridBagConstraints.BOTH;
		gbc_textFieldPort.gridx = 1;
		gbc_textFieldPort.gridy = 1;
		centralPanel.add(textFieldPort, gbc_textFieldPort);
		textFieldPort.setColumns(10);
	}

	/**
	 * Set the label for status indication.
	 */
	public void setInitStatus() {
		textMyStatus = new JLabel();
		textMyStatus.setFont(defaultFont);
		GridBagConstraints gbc_lblMyStatus = new GridBagConstraints();
		gbc_lblMyStatus.insets = DEFAULT_INSETS;
		gbc_lblMyStatus.fill = GridBagConstraints.BOTH;
		gbc_lblMyStatus.gridx = 0;
		// Spans both columns so the status text can use the full width.
		gbc_lblMyStatus.gridwidth = 2;
		gbc_lblMyStatus.gridy = 2;
		centralPanel.add(textMyStatus, gbc_lblMyStatus);
	}
}

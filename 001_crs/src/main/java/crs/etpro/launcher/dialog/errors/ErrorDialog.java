/*
 * Builds a modal error window that shows a fixed localized heading above a caller-supplied
 * message, with one OK button that disposes the window. The constructor stores the message, then
 * createDialog sets the title, icon and bounds and adds one panel. That panel holds the heading in
 * its north region, the message in its center and the button row in its south. Because the dialog
 * is modal, showing it blocks the caller until OK, Enter or the window's close button disposes it.
 */
package crs.etpro.launcher.dialog.errors;

import crs.etpro.launcher.dialog.Messages;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTextArea;

public class ErrorDialog extends JDialog {
	private String errorMessage = Messages.getString("DefaultErrorMessage");
	/**
	 * Initial placement and size: x 100, y 100, 400 wide and 150 high, applied by initDialog.
	 */
	private Rectangle dialogSize = new Rectangle(100, 100, 400, 150);

	/**
	 * Any exception thrown while building the window is only printed, so the object is still
	 * returned, possibly with a partly built layout.
	 */
	public ErrorDialog(String message) {
		try {
			// Overwrites the localized default, and must happen before createDialog, because
			// getMessageComponent reads this field.
			this.errorMessage = message;
			createDialog();
			setModal(true);
			setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getOkListener routes OK clicks here, so a subclass can override this to change what OK does.
	 */
	protected void closeDialog() {
		dispose();
	}

	protected ActionListener getOkListener() {
		return new ActionListener() {

			public void actionPerformed(ActionEvent arg0) {
				closeDialog();
			}

		};
	}

	public void createDialog() {
		initDialog();
		JButton okButton = getOkButton();
		// Making OK the root pane's default button lets Enter trigger it and close the dialog.
		getRootPane().setDefaultButton(okButton);
		// A CardLayout holding its only card makes the message panel fill the whole content pane.
		getContentPane().setLayout(new CardLayout());
		getContentPane().add(getMessagePanel(okButton));

	}

	private JPanel getMessagePanel(JButton okButton) {
		JPanel panel = new JPanel();
		panel.setLayout(new BorderLayout());
		panel.add(getMessageObjectComponent(), BorderLayout.NORTH);
		panel.add(getMessageComponent(), BorderLayout.CENTER);
		panel.add(getButtonsPanel(okButton), BorderLayout.SOUTH);
		return panel;
	}

	private void initDialog() {
		setTitle(Messages.getString("Error"));
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				ErrorDialog.class.getResource("/crs/etpro/launcher/dialog/Icon.png")));
		setBounds(dialogSize);
	}

	private JComponent getMessageObjectComponent() {
		String message = Messages.getString("ErrorStaticMessage");
		JTextArea lblErrorStaticMsg = new JTextArea(message);
		lblErrorStaticMsg.setEditable(false);
		lblErrorStaticMsg.setLineWrap(true);
		// this makes it look like a label but effectively having a JTextArea
		lblErrorStaticMsg.setOpaque(false);
		lblErrorStaticMsg.setBorder(BorderFactory.createEmptyBorder(15, 15, 5, 15));
		return lblErrorStaticMsg;
	}

	private JComponent getMessageComponent() {
		JTextArea lblErrorDynamicMessage = new JTextArea(errorMessage);
		lblErrorDynamicMessage.setEditable(false);
		lblErrorDynamicMessage.setLineWrap(true);
		// this makes it look like a label but effectively having a JTextArea
		lblErrorDynamicMessage.setOpaque(false);
		lblErrorDynamicMessage.setBorder(BorderFactory.createEmptyBorder(5, 15, 15, 15));
		return lblErrorDynamicMessage;
	}

	private JPanel getButtonsPanel(JButton okButton) {
		JPanel buttonPane = new JPanel();
		buttonPane.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));
		buttonPane.add(okButton);
		return buttonPane;
	}

	private JButton getOkButton() {
		JButton okButton = new JButton("OK");
		okButton.addActionListener(getOkListener());
		okButton.setActionCommand("OK");
		return okButton;
	}
}

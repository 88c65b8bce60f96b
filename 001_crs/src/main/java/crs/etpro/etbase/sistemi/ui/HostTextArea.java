package crs.etpro.etbase.sistemi.ui;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JTextArea;

/**
 * Text area whose background follows the parent container while disabled, and goes back to its own
 * colour once enabled again.
 */
public class HostTextArea extends JTextArea {

	private Color bg = null;
	private Color bgParent = null;
	private Container parent = null;
	
	/**
	 * Costruttore.
	 */
	public HostTextArea() {
		super();
		
        setDisabledTextColor(Color.black);
        bg = getBackground();
	}

	/**
	 * Metodo che serve per far impostare il background in base
	 * allo stato enabled/disbabled: se attivo mette il suo background
	 * rispetto al suo parent
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		
		// The parent is cached on the first call that finds one. Later moves to another container
		// keep the old parent's colour.
		if (parent == null)
			parent = getParent();
		
		if (parent != null && bgParent == null)
			bgParent = parent.getBackground();
		
		if (bg != null && bgParent != null)
			setBackground(b ? bg : bgParent);
	}

}

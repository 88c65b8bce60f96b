package crs.etpro.etbase.sistemi.ui;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JPasswordField;

/**
 * Estende JPasswordField implementando la possibilità di assegnare il numero
 * di caratteri massimo della stringa oppure di fare in modo che sia numerico.
 * 
 */
public class HostPasswordField extends JPasswordField {
	
	/**
	 * Costante per abilitare la stringa a non essere alfanumerica
	 */
	public static final boolean NUMERIC = true;
	
	private Color bg = null;
	private Color bgParent = null;
	private Container parent = null;
	
	private boolean numeric  = false;
	
	/**
	 * Costruttore vuoto
	 */
	public HostPasswordField() {
		this(false);
	}
	
    /**
     * Costruttore. 
     * 
     * @param numeric	se true la stringa deve essere numerica
     */
	public HostPasswordField(boolean numeric) {
		super();
		
        this.numeric  = numeric;
        
        // Only numeric fields get a custom document here; a non-numeric field keeps the default
        // document, with no length limit, until setMaxLength is called.
        if (numeric)
        	setDocument(new HostTextDocument(numeric));
        
        setDisabledTextColor(Color.black);
        bg = getBackground();
	}
	
    /**
     * Imposta la lunghezza massima della stringa 
     * 
     * @param maxLength Numero di caratteri massimo della stringa
     */
	public void setMaxLength(int maxLength) {
		// Zero or negative values are ignored, so an existing limit cannot be removed this way.
		// Each call replaces the document, which drops any text already typed.
		if (maxLength > 0) 
			setDocument(new HostTextDocument(maxLength, numeric));
	}

	public void setEnabled(boolean b) {
		super.setEnabled(b);
		
		// The parent is looked up lazily and then cached, because in the constructor the field has
		// not yet been added to a container.
		if (parent == null)
			parent = getParent();
		
		if (parent != null && bgParent == null)
			bgParent = parent.getBackground();
		
		// Disabled fields take the parent's background, as captured on the first call that found a
		// parent. Enabled fields get back the colour read in the constructor.
		if (bg != null && bgParent != null)
			setBackground(b ? bg : bgParent);
	}
	
}

package crs.etpro.etbase.sistemi.ui;

import java.awt.Color;
import java.awt.Container;

import javax.swing.JTextField;

/**
 * Estende JTextField implementando la possibilità di assegnare il numero
 * di caratteri massimo della stringa oppure di fare in modo che sia numerico.
 * 
 */
public class HostTextField extends JTextField {
	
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
	public HostTextField() {
		this(false);
	}
	
    /**
     * Costruttore. 
     * 
     * @param numeric se true la stringa deve essere numerica
     */
	public HostTextField(boolean numeric) {
		super();
		
        this.numeric  = numeric;
        
        // Only numeric fields get a custom document here, with no length limit. Plain fields keep
        // the standard JTextField document until setMaxLength is called.
        if (numeric)
        	setDocument(new HostTextDocument(numeric));
        
        setDisabledTextColor(Color.black);
        bg = getBackground();
	}
	
    /**
     * Imposta la lunghezza massima della stringa 
     * 
     * @param maxLength Numero di caratteri massimo della stringa.
     */
	public void setMaxLength(int maxLength) {
		// A positive value installs a new document that keeps the numeric flag. Zero or negative
		// values are ignored. Replacing the document discards any current text.
		if (maxLength > 0) {
			setDocument(new HostTextDocument(maxLength, numeric));
		}
	}

	/**
	 * Metodo che serve per far impostare il background in base
	 * allo stato enabled/disbabled: se attivo mette il suo background
	 * rispetto al suo parent
	 */
	public void setEnabled(boolean b) {
		super.setEnabled(b);
		
		// The parent is resolved lazily, since it is null at construction time. It is then cached
		// and never refreshed.
		if (parent == null)
			parent = getParent();
		
		if (parent != null && bgParent == null)
			bgParent = parent.getBackground();
		
		// Disabled shows the parent's background, enabled restores the colour read in the
		// constructor. Nothing changes until a parent exists.
		if (bg != null && bgParent != null)
			setBackground(b ? bg : bgParent);
	}

}

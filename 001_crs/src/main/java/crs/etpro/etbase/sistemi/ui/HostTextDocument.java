package crs.etpro.etbase.sistemi.ui;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Document that refuses an insertion with a beep when it would exceed maxLength, or when a numeric
 * field gets non-digit text. A maxLength of 0 or less means no limit.
 */
public class HostTextDocument extends PlainDocument {

	/** Massima lunghezza */
	private int maxLength  = 0;
	
	/**
	 * Indica che il campo è solo numerico
	 */
	private boolean numeric  = false;

	/**
	 * Costruttore.
	 */
	protected HostTextDocument(int length) {
		this(length, false);
	}
	
	/**
	 * Costruttore.
	 * @param numeric indica che il campo è numerico
	 */
	protected HostTextDocument(boolean numeric) {
		this(0, numeric);
	}
	
	/**
	 * Costruttore.
	 * 
     * @param maxLength massima lunghezza del documento
     * @param numeric indica che il campo è numerico
	 */
	protected HostTextDocument(int maxLength, boolean numeric) {
		this.maxLength = maxLength;
		this.numeric = numeric;
	}

	/**
	 * Inserisce una stringa nel documento
	 * 
	 * @param offs il valore iniziale
	 * @param str la stringa da aggiungere
	 * @param a gli attributi per la stringa
	 * @exception BadLocationException eccezione in caso di localizzazione sbagliata
	 */
	public void insertString(int offs, String str, AttributeSet a) 
			throws BadLocationException {
		
		// The whole string is rejected, not truncated. For example, with maxLength 5 and 3
		// characters present, pasting "abc" beeps and inserts nothing.
		if (str != null && maxLength > 0 && getLength() + str.length() > maxLength) {
			Toolkit.getDefaultToolkit().beep();
		} else if (str != null && numeric && !str.matches("[\\d]*")) {
			Toolkit.getDefaultToolkit().beep();
		} else {
			super.insertString(offs, str, a);
		}
	}
	
}

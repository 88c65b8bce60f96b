package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JToolBar;
import javax.swing.border.Border;

/** 
* Gestisce la toolbar associata al Frame. Permette di rendere
* agevole l'inserimento e la gestione dei componenti che contiene
* quali tasti e separatori.
*/
public class LocalToolbar {
	
    protected final static Logger LOG = Logger.getLogger("etbaseLog");
    
	private HostFrameInterface hostFrame = null;
	private JToolBar toolbar;
	
	private static Border borderSel = BorderFactory.createRaisedBevelBorder();
	private static Border borderEmpty = BorderFactory.createEmptyBorder(2,2,2,2);
	
	/**
	* Inner class per menzionare i vari componenti nel toolbar
	* appartenenti ai vari moduli.
	*/
	private class ButtonModulo {
		
		private int id = 0;
		private JButton button = null;
	
		/**
		* Costruttore.
		* 
		* @param idModulo	il modulo di appartenenza del JButton
		* @param button	il JButton da implementare
		*/
		public ButtonModulo(int idModulo, JButton button) {
			this.id = idModulo;
		    this.button = button;
		}
	
	}
	
	/**
	 * Records only the buttons created by addButton, not separators, and in insertion order.
	 */
	private Vector<ButtonModulo> vectorButtons = new Vector<ButtonModulo>();

	/** 
	* Costruttore specificando il Frame di riferimento.
	* 
	* @param hostFrame	il frame di riferimento
	*/
	public LocalToolbar(HostFrameInterface hostFrame) {
		// hostFrame must not be null here, since its toolbar is read immediately.
		this(hostFrame, hostFrame.getToolBar());
	}

	/**
	* Costruttore specificando il Frame e la toolbar di riferimento.
	* 
	* @param hostFrame	il frame di riferimento
	* @param toolbar	la toolbar di riferimento
	*/
	public LocalToolbar(HostFrameInterface hostFrame, JToolBar toolbar) {
		this.hostFrame = hostFrame;
		this.toolbar = toolbar;
	}
	
	/**
	* Aggiunge un JButton alla toolbar specificando
	* l'indice a cui va inserito.
	* 
	* @param idModulo	il modulo di appartenenza del JButton
	* @param icon	l'icona del JButton
	* @param text	il testo del JButton
	* @param index	l'indice a cui va inserito:
	*	0 per la prima posizione
	*	-1 per metterlo sulla fine dell'elenco
	*	-2 per metterlo secondo ultimo nell'elenco
	*	...
	* @return il JButton inserito
	*/
	public JButton addButton(int idModulo, String icon, String text, int index) 
		throws Exception {
		
			return addButton(idModulo, icon, text, index, null, null, null);
	}

	/**
	* Aggiunge un JButton alla toolbar specificando il toolTipText
	* e l'indice a cui va inserito.
	* 
	* @param idModulo	il modulo di appartenenza del JButton
	* @param icon	l'icona del JButton
	* @param text	il testo del JButton
	* @param index	l'indice a cui va inserito:
	*	0 per la prima posizione
	*	-1 per metterlo sulla fine dell'elenco
	*	-2 per metterlo secondo ultimo nell'elenco
	*	...
	* @param toolTipText	la descrizione breve del JButton
	* @return	il JButton inserito
	*/
	public JButton addButton(int idModulo, String icon, String text, int index, String toolTipText)
		throws Exception {
		
			return addButton(idModulo, icon, text, index, toolTipText, null, null);
	}
		
	/**
	* Aggiunge un JButton alla toolbar specificando il toolTipText
	* e l'indice a cui va inserito ed imposta la sua action.
	* 
	* @param  idModulo	il modulo di appartenenza del JButton
	* @param  icon	l'icona del JButton
	* @param  text	il testo del JButton
	* @param  index	l'indice a cui va inserito:
	*      0 per la prima posizione
	*      -1 per metterlo sulla fine dell'elenco
	*      -2 per metterlo secondo ultimo nell'elenco
	*      ...
	* @param  toolTipText	la descrizione breve del JButton
	* @param  methodObject	L'oggetto con cui va chiamato il metodo 
	* 		associato al JButton
	* @param  methodName	Il nome del metodo da inserire nell'action del JButton
	* @return	il JButton inserito
	* @exception Exception
	*/
	public JButton addButton(int idModulo, String icon, String text, int index, String toolTipText
			,Object methodObject, String methodName)  throws Exception {
		
			JButton button = new JButton();
			
			try {
				ImageIcon actIcon = null;
				if (icon != null) {
					actIcon = new ImageIcon(Utility.getEtBaseImage(icon));
					button.setIcon(actIcon);
				}
				if (text != null) {
					text = setMnemonicOnText(button, text);
					button.setText(text);
				} else if (actIcon != null) {
					createButtonBorder(button);
				} else {
					button.setBorder(borderEmpty);
				}
				button.setFocusPainted(false);
								
				setToolTipText(button, toolTipText);
				setMethod(button, methodObject, methodName);
				
				// Negative indexes count from the end. For example, with 5 components an index of
				// -2 becomes 5 - 2 + 1 = 4, which places the button just before the last
				// component.
				if (index < -1)
					index = toolbar.getComponentCount() + index + 1;
					
				// Any position still outside the range -1 to component count falls back to
				// appending at the end, so a too-large or too-negative index never throws.
				if ( (index < -1) || (index > toolbar.getComponentCount()) )
					index = -1;
	
				toolbar.add(button, index);
				
				// refreshFrame dereferences hostFrame, so an instance built with a null frame
				// fails here, and the failure is rethrown as a generic Exception.
				refreshFrame();
                
				ButtonModulo buttonModulo = new ButtonModulo(idModulo, button);
				vectorButtons.addElement(buttonModulo);
	
				return button;
	
			} catch (Exception e) {
				// The original exception is reduced to its text, so the cause and stack trace are
				// lost.
				throw new Exception("LocalToolbarBar.addButton(): " + e.toString());
			}
	}

    /**
    * Imposta i bordi allo stato mouseHovered del JButton specificato
    * 
    * @param button il JButton su cui creare il bordo
    */
    public static void createButtonBorder(JButton button) {
    	
		// Rende il bordo empty
		button.setBorder(borderEmpty);
	
		// Abilita il rollover
		button.setRolloverEnabled(true);
			
		// A single static listener shows the raised border only while the mouse is over an enabled
		// button, and clears it on exit. Calling this twice on one button adds a second listener.
		button.addMouseListener(new MouseAdapter() {
		
    		public void mouseEntered(MouseEvent me) {		
    			JButton button = (JButton)me.getSource();
    			if (button.isEnabled())
    				button.setBorder(borderSel);
    		}
    		
    		public void mouseExited(MouseEvent me) {
    			JButton button = (JButton)me.getSource();
    			button.setBorder(borderEmpty);
    		}		
    		});
    }

    /**
    * Setta i mnemonics nel text del JButton
    * 
    * @param button
    * @param text
    */
    private String setMnemonicOnText(JButton button, String text) {
    	
    	// Usa il carattere che segue la & come mnemonic
    	int i = -1;
    	// Each '&' is removed and the character after it becomes the mnemonic. With several marks
    	// the last one wins. For example "&File" becomes "File" with mnemonic F.
    	while (text != null && (i = text.indexOf('&', i+1)) >= 0) {
    		
    		// A trailing '&' has no following character and stays in the text.
    		if (i+1 < text.length()) {
    			
    			// Assegna solo se non è una seconda &
    			char mnemonic = text.charAt(i+1);
    			// In "&&" the first '&' is removed and the second is kept as literal text. The
    			// search then resumes after it, so "a&&b" becomes "a&b" with no mnemonic.
    			if (mnemonic != '&')
    				button.setMnemonic(mnemonic);
    			
    			// Elimina la & dal testo
    			if (i == 0)
    				text = text.substring(i+1);
    			else
    				text = text.substring(0, i).concat(text.substring(i+1));
    		}
    	}
    	
    	return text;
    }
    
	public void addSeparator(int index) {
		addSeparator(index, null);
	}
	
	public void addSeparator(int index, Dimension size) {
		JToolBar.Separator s;
		if (size == null)
			s = new JToolBar.Separator();
		else
			s = new JToolBar.Separator(size);
		// Unlike addButton, the index is passed through unchanged and the separator is not
		// recorded in vectorButtons, so negative values other than -1 are not translated here.
		toolbar.add(s, index);
	}
	
	/**
	* Setta il ToolTipText al JButton specificato
	* 
	* @param index	l'indice del JButton nella toolbar
	* @param toolTipText	la descrizione breve del messaggio
	* @exception Exception
	*/
	public void setToolTipText(int index, String toolTipText) throws Exception {
		
			JButton button = getButton(index);
			if (button != null) {
				setToolTipText(button, toolTipText);
			} else {
				// Reached when the component at the index is missing or is not a JButton, for
				// example a separator.
				throw new Exception(HostLang.getInstance().getTranslation("MsgErrIndiceToolbar"
						, new Object[]{index}));
			}
	}

	/**
	* Setta il ToolTipText al JButton specificato
	* 
	* @param button	il JButton nella toolbar
	* @param toolTipText	la descrizione breve del messaggio
	*/
	public void setToolTipText(JButton button, String toolTipText) {
		
			if (button != null)
				button.setToolTipText(toolTipText);
	}



    /**
    * Setta l'accelleratore mnemonico al JButton specificato.
    * <br>
    * Combinazione ALT + mnemonico
    * 
    * @param index	la posizione del JButton di cui impostare l'accelleratore
    * @param mnemonic	il tasto da impostare (come testo: Es: 'b' per ALT+B)
    * @exception Exception
    */
	public void setAccelerator(int index, char mnemonic) throws Exception {
		
			JButton button = getButton(index);
			if (button != null) {
				setAccelerator(button, mnemonic);
			} else {
				throw new Exception(HostLang.getInstance().getTranslation("MsgErrIndiceToolbar"
						, new Object[]{index}));
			}
	}



    /**
    * Setta l'accelleratore mnemonico al JButton specificato.
    * <br>
    * Combinazione ALT + mnemonico
    * 
    * @param button	il JButton di cui impostare l'accelleratore
    * @param mnemonic	il tasto da impostare (come testo: Es: 'b' per ALT+B)
    */
	public void setAccelerator(JButton button, char mnemonic) {
		
			if (button != null)
				button.setMnemonic(mnemonic);
	}



    /**
    * Abilita o disabilita il JButton nella sua posizione specificata
    * 
    * @param index	la posizione del JButton nella toolbar
	* @param value	<b>true</b> abilita, <b>false</b> disabilita
    * @exception Exception
    */
	public void setEnabled(int index, boolean value) 
			throws Exception {
		
				JButton button = getButton(index);
				if (button != null)
					setEnabled(button, value);
				else
					throw new Exception(HostLang.getInstance().getTranslation("MsgErrIndiceToolbar"
							, new Object[]{index}));
	}

	public void setEnabled(JButton button, boolean value) {
		
				if (button != null)
					button.setEnabled(value);
	}

    /**
    * Setta le dimensioni del JButton
    * 
    * @param index	la posizione del JButton nella toolbar
    * @param min	la minima dimensione del JButton
    * @param max	la massima dimensione del JButton
    * @param pref	la dimensione di default del JButton
    * @exception Exception
    */
	public void setSize(int index, Dimension min, Dimension max, Dimension pref)
			throws Exception {
		
				JButton button = getButton(index);
				if (button != null)
					setSize(button, min, max, pref);
				else
					throw new Exception(HostLang.getInstance().getTranslation("MsgErrIndiceToolbar"
							, new Object[]{index}));
	}

    /**
    * Setta le dimensioni del JButton
    * 
    * @param button	il JButton su cui impostare le dimensioni
    * @param min	la minima dimensione del JButton
    * @param max	la massima dimensione del JButton
    * @param pref	la dimensione di default del JButton
    */
	public void setSize(JButton button, Dimension min, Dimension max, Dimension pref) {
		
				if (button != null) {
					if (min != null)
						button.setMinimumSize(min);
					if (max != null)
						button.setMaximumSize(max);
					if (pref != null)
						button.setPreferredSize(pref);
				}
	}

	/**
	* Imposta un metodo sulla action del JButton senza argomento.
	* 
	* @param button	il JButton di cui voler associare un metodo
	* @param methodObject	l'oggetto del metodo da eseguire
	* @param methodName	il nome del metodo da eseguire
	* @exception Exception
	*/
	public void setMethod(JButton button, Object methodObject, String methodName)
			throws Exception {
		
				setMethod(button, methodObject, methodName, null, null);
	}

	/**
	* Imposta un metodo sulla action del JButton.
	* 
	* @param button	il JButton di cui voler associare un metodo
	* @param methodObject	l'oggetto del metodo da eseguire
	* @param methodName	il nome del metodo da eseguire
	* @param parameterTypes	i tipi di parametri del metodo 
	* @param args	i valori del metodo
	* @exception Exception
	*/

	public void setMethod(JButton button, Object methodObject, String methodName, Class[] parameterTypes, Object[] args)
			throws Exception {
		
			try {
				
				// If any argument is null the call does nothing, which lets addButton pass null
				// for buttons that have no action.
				if (button != null && methodObject != null && methodName != null) {
					
					// Inizializza il metodo
					final Method actMethod = methodObject.getClass().getMethod(methodName, parameterTypes);
					final Object actObject = methodObject;
					final Object[] actArgs = args;

					// Setta il metodo per il JButton
					button.addActionListener(
						new ActionListener() {
							// Each call adds one more listener, so setting a method twice on the
							// same button runs both methods.
							public void actionPerformed(ActionEvent e) {
								try {
									// Any failure inside the invoked method is logged and
									// swallowed, so a click never propagates an exception.
									actMethod.invoke(actObject, actArgs);					
									
								} catch (Exception ex) {
								    LOG.warning("LocalToolbarBar.setMethod(" + actMethod.getName() + ") "
											+ "ERROR on actionPerformed: " + ex.toString());
								}
							}
						}
					);
				}
			} catch (Exception e) {
				throw new Exception("LocalToolbarBar.setMethod(" + methodName + "): " + e.toString());
			}
	}

	/**
	* Imposta un metodo sulla action del JButton alla posizione specificata
	* senza argomento.
	* 
	* @param index	la posizione del JButton nella toolbar
	* @param methodObject	l'oggetto del metodo da eseguire
	* @param methodName	il nome del metodo da eseguire
	* @exception Exception
	*/
	public void setMethod(int index, Object methodObject, String methodName)
			throws Exception {
		
				setMethod(index, methodObject, methodName, null, null);
	}

	/**
	* Imposta un metodo sulla action del JButton alla posizione specificata.
	* 
	* @param index	la posizione del JButton nella toolbar
	* @param methodObject	l'oggetto del metodo da eseguire
	* @param methodName	il nome del metodo da eseguire
	* @param parameterTypes	i tipi di parametri del metodo 
	* @param args	i valori del metodo
	* @exception Exception
	*/

	public void setMethod(int index, Object methodObject, String methodName, Class[] parameterTypes, Object[] args)
			throws Exception {
		
				JButton button = getButton(index);
				if (button != null)
					setMethod(button, methodObject, methodName, parameterTypes, args);
				else
					throw new Exception(HostLang.getInstance().getTranslation("MsgErrIndiceToolbar"
							, new Object[]{index}));
	}

	/**
	 * Verifica se il componente nella posizione indicata
	 * è effettivamente un JButton e lo restituisce in caso
	 * positivo.
	 * 
	 * @param index	la posizione nella toolbar del componente
	 * @return	il JButton oppure null in caso non esista quel componente
	 * 			alla posizione specificata oppure non sia un JButton.
	 */
	public JButton getButton(int index) {
		// getComponentAtIndex returns null for an index out of range, so bad indexes give null
		// here rather than an exception.
		Component component = toolbar.getComponentAtIndex(index);
		if (component != null && component instanceof JButton)
			return (JButton)component;
		return null;
	}
    
	/**
	* Toglie un JButton dalla toolbar nella posizione specificata.
	* 
	* @param index	la posizione nella toolbar del componente
	*/
	public void removeButton(int index) {
		removeButton(getButton(index));
	}

	/**
	* Toglie un JButton dalla toolbar.
	* 
	* @param jButton	il JButton da rimuovere
	*/
	public void removeButton(JButton jButton) {
		
			// Without a frame nothing is removed at all, because refreshFrame would need it.
			if (hostFrame != null && jButton != null) {
				toolbar.remove(jButton);	
				removeVectorButton(jButton);
				refreshFrame();
			}
	}
    
	/**
	 * Toglie dal toolbar tutti i JButton appartenenti al modulo 
	 * indicato. Non toglie quelli di ulteriori moduli che si innestano
	 * su quello indicato come parametro.
	 * 
	 * @param index	l'id del modulo per il quale deve togliere dal toolbar
	 * 		i componenti aggiunti.
	 */
	public void removeAllButton(int index) {
		
			if (hostFrame != null) {
			
				// Cicla tutti i JButton all'interno del vector e elimina quelli
				// che hanno come id il parametro specificato
				int k = 0;
				// The index k advances only when nothing is removed, because removing an element
				// shifts the following ones down into position k.
				while (k < vectorButtons.size()) {
			        ButtonModulo buttonModulo = vectorButtons.elementAt(k);
					if (index == buttonModulo.id) {
						toolbar.remove(buttonModulo.button);
						vectorButtons.removeElement(buttonModulo);
					} else
						k++;
				}
				
				refreshFrame();
			}
	}

	/**
	* Rimuove tutti i JButton da questa toolbar.
	*/
	protected void removeAllButton() {
		if (this.hostFrame != null) {
			// This also removes separators and any components that were not added through this
			// class.
			toolbar.removeAll();
			vectorButtons.clear();
			refreshFrame();
		}
	}

	/**
	 * Cerca il jButton specificato dentro il vettore in modo
	 * da toglierlo dall'elenco.
	 * 
	 * @param jButton	il JButton da cercare nel vector
	 */
	private void removeVectorButton(JButton jButton) {
		if (jButton != null) {
		    Enumeration items = vectorButtons.elements();
			while (items.hasMoreElements()) {
				ButtonModulo buttonModulo = (ButtonModulo)items.nextElement();
				// Only the first matching entry is removed; the loop stops right after the
				// removal, so the enumeration is not used after the vector has changed.
				if (jButton.equals(buttonModulo.button)) {
					vectorButtons.removeElement(buttonModulo);
					break;
				}
			}
		}
	}

	/**
	* Fa il refresh della toolbar e del frame in modo da rendere
	* visibile la modifica all'interfaccia grafica dopo l'inserimento
	* o la rimozione di un componente.
	*/
	private void refreshFrame() {
		
		// Refresh panel
		toolbar.repaint();
		// The frame is validated after the toolbar repaint so that the layout picks up the added
		// or removed components before the frame's own refresh runs.
		hostFrame.validate();
		
		// Refresh frame
		hostFrame.refreshFrame();
	}
	
}

/*
 * Text document that accepts only hexadecimal digits, stores them in upper case and caps the total
 * length at maxLenght.
 */
package crs.etpro.core.panels;

import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.text.AttributeSet;
import javax.swing.text.PlainDocument;

public class HexDocument extends PlainDocument {
     
	int maxLenght=0;
    public HexDocument(int maxLenght) {
            this.maxLenght=maxLenght;
    }

    public void insertString(int offset, String txt, AttributeSet attrs) {
    	
            try {	
            	// Input is first cut to the room left. With maxLenght 4 and 3 characters present,
            	// pasting "ab" keeps "a" and stores "A".
            	if(getLength() +  txt.length() > maxLenght){
            		txt=txt.substring(0, maxLenght - getLength());
            	}
	            // A single non-hex character drops the whole inserted string. An empty string left
	            // by the cut is dropped too.
	            if ( txt.matches( "[0-9a-fA-F]+" ))
	            {
	                super.insertString(offset, txt.toUpperCase(), attrs);
	            }
            } catch (Exception ex) {
            	Logger.getLogger(HexDocument.class.getName()).log(Level.SEVERE, null, ex);
            }
    }
}

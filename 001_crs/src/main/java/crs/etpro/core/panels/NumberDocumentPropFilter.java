/*
 * Document filter for numeric text fields that allow at most maxIntLenght integer digits and
 * maxDecimalLenght decimal digits. Each replace stores the FilterBypass in fb and turns dots into
 * commas. It then checks whether the document already has a separator and passes the text to
 * truncNumber, with a length limit chosen by where the edit lands. truncNumber and setIsDecimal
 * read fb, so they only work after replace has set it.
 */
package crs.etpro.core.panels;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.openide.util.Exceptions;

public class NumberDocumentPropFilter extends DocumentFilter {

    int maxIntLenght = 0;
    int maxDecimalLenght = 0;
    boolean isDecimal = false;
    DocumentFilter.FilterBypass fb;

    public NumberDocumentPropFilter(int maxIntLenght, int maxDecimalLenght) {
        this.maxIntLenght = maxIntLenght;
        this.maxDecimalLenght = maxDecimalLenght;
    }

    protected void updateNewtxt(String txt, int originalLenght, FilterBypass fb, int offset,
            int length, int maxlenght, AttributeSet a) throws BadLocationException {
        txt = truncNumber(txt, maxlenght, originalLenght);
        // Even an empty txt from truncNumber is applied, so a selected range is still removed when
        // the new text is refused.
        super.replace(fb, offset, length, txt, a);
    }

    private void setIsDecimal() {
        try {
            isDecimal = fb.getDocument().getText(0, fb.getDocument().getLength()).contains(",")
                    || fb.getDocument().getText(0, fb.getDocument().getLength()).contains(".");
        } catch (BadLocationException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    private String truncNumber(String txt, int maxLenght, int actualLengh) {

        String txtN = txt;

        // Any text that is not all digits or a lone comma is replaced by "".
        if (!txt.matches("[0-9]+|,")) {
            return "";
        }

        // Trims the text to the room left under the limit. With maxLenght 3 and "12" present,
        // typing "34" gives 2+2 >= 3, so substring(0, 1) keeps "3" and the field reads "123".
        if (fb.getDocument().getLength() + txt.length() >= maxLenght) {
            txtN = txt.substring(0, maxLenght - actualLengh);
        }

        return txtN;
    }

    @Override
    public void replace(FilterBypass fb, int offset, int length, String txt, AttributeSet a)
            throws BadLocationException {

        this.fb = fb;

        int originalLenght = fb.getDocument().getLength();

        // Both separators are handled as a comma from here on.
        txt = txt.replace(".", ",");

        // A comma is ignored entirely when no decimal digits are allowed.
        if (",".equals(txt) && maxDecimalLenght <= 0) {
            return;
        }

        setIsDecimal();

        if (isDecimal || txt.equals(",")) {

            // A second comma is refused.
            if (",".equals(txt) && maxIntLenght > 0) {
                if (!isDecimal) {
                    // The extra one leaves room for the comma itself on top of the integer digits.
                    updateNewtxt(txt, originalLenght, fb, offset, length, maxIntLenght + 1, a);
                }
                return;
            }

            int commaIndex = fb.getDocument().getText(0, fb.getDocument().getLength()).indexOf(",");
            // Edits up to and at the comma go to the integer part; later edits go to the decimal
            // part.
            if (offset <= originalLenght) {

                if (offset <= commaIndex) {
                    // This integer-part limit also counts the characters after the comma. With
                    // maxIntLenght 3 and "12,5" present, the limit is 3+4-2 = 5, so typing "34" at
                    // the start keeps "3" and gives "312,5".
                    updateNewtxt(txt, originalLenght, fb, offset, length, maxIntLenght + originalLenght - commaIndex, a);
                } else if (offset > commaIndex) {
                    // Edits after the comma use a cap on the total length. With maxIntLenght 3 and
                    // maxDecimalLenght 2 the cap is 6, so typing "56" after "123,4" keeps "5" and
                    // gives "123,45".
                    updateNewtxt(txt, originalLenght, fb, offset, length, maxDecimalLenght + maxIntLenght + 1, a);
                }
            }

        } else {
            updateNewtxt(txt, originalLenght, fb, offset, length, maxIntLenght, a);
        }
    }
}

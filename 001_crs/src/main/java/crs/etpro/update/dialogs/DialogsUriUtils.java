package crs.etpro.update.dialogs;

import crs.etpro.documentation.browser.Browser;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JLabel;

/**
 * Turns labels into links: a click opens a folder or an address with the given browser.
 */
public class DialogsUriUtils {

    private final Browser browser;

    public DialogsUriUtils(Browser browser) {
        this.browser = browser;
    }

    /**
     * The label keeps its text; a click opens the folder.
     */
    public void setLabelToOpenDir(JLabel label, final String dir) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        // Each call adds another listener, so preparing the same label twice opens the target
        // twice per click.
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // File.toURI turns a relative dir into an absolute URI against the working
                // directory.
                browser.open(new File(dir).toURI());
            }
        });
    }

    /**
     * Shows the text followed by the address as a link; a click opens the address.
     */
    public void setLabelWithTextAndUrl(JLabel label, String text, final String url) {
        // The html prefix makes Swing render the label as HTML; the address follows the text
        // directly.
        label.setText("<html>" + text + "<a href=\"" + url + "\">" + url + "</a></html>");
        label.setForeground(Color.BLUE);
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                browser.open(url);
            }
        });
    }
}

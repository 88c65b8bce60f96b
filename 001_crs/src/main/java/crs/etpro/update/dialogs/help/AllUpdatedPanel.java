package crs.etpro.update.dialogs.help;

import java.awt.BorderLayout;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.openide.util.NbBundle;

/**
 * Shown in the update dialog in place of the update rows when everything is up to date.
 */
public class AllUpdatedPanel extends javax.swing.JPanel {

    private static final String BUNDLE = "crs/etpro/update/Bundle";

    public AllUpdatedPanel() {
        JLabel allUpdatedLabel = new JLabel(NbBundle.getBundle(BUNDLE).getString("AllUpdatedPanel.allUpdatedLabel.text"), SwingConstants.CENTER);
        allUpdatedLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
        // 20 pixels above and below and 10 at the sides around the message.
        setBorder(BorderFactory.createEmptyBorder(20, 10, 20, 10));
        // CENTER stretches the label over the panel; its own alignment centers the text.
        setLayout(new BorderLayout());
        add(allUpdatedLabel, BorderLayout.CENTER);
    }
}

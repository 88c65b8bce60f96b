package crs.etpro.configure.wizard;

import crs.etpro.core.util.ButtonSceneActivator;
import crs.etpro.core.wizards.AbstractDlgSetOption;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.MissingResourceException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.openide.util.NbBundle;

/**
 * Asks the user to pick one of the choices the bus service offers (e.g. yes/no, up/down) during a
 * configuration. The dialog is always modal, so setVisible(true) returns once the user chose.
 */
public class DlgOptionsActivator extends AbstractDlgSetOption {

    private final JTextArea m_message = new JTextArea();
    /**
     * Stays -1 until a button is pressed, and remains -1 when the window is closed instead.
     */
    private int m_returnStatus = -1;

    /**
     * @param parent the owner frame, may be null
     * @param modal ignored: the dialog is always modal, since the callers read the choice right
     * after showing it
     * @param options the choices, one button each
     */
    public DlgOptionsActivator(Frame parent, boolean modal, List<String> options) {
        super(parent, true);
        m_message.setEditable(false);
        m_message.setLineWrap(true);
        m_message.setWrapStyleWord(true);
        m_message.setOpaque(false);
        m_message.setColumns(40);
        m_message.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.CENTER));
        for (int i = 0; i < options.size(); i++) {
            // The listener needs a final copy of the loop counter. Each button then reports its
            // own position in options.
            final int index = i;
            JButton button = new JButton(label(options.get(i)));
            button.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The choice is stored before hiding, because hiding returns control to the
                    // caller blocked in setVisible.
                    m_returnStatus = index;
                    setVisible(false);
                    dispose();
                }
            });
            buttons.add(button);
        }
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(m_message, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                // Resets to -1 so that closing the window never reports a choice.
                m_returnStatus = -1;
            }
        });
        pack();
    }

    /**
     * The text of a choice: its localized label when it names a ButtonSceneActivator, otherwise
     * the choice itself.
     */
    private static String label(String option) {
        try {
            String key = ButtonSceneActivator.valueOf(option).getBundelKey();
            return NbBundle.getBundle("crs/etpro/configure/Bundle").getString(key);
        } catch (IllegalArgumentException | MissingResourceException | NullPointerException ex) {
            return option;
        }
    }

    public void setMessage(String message) {
        m_message.setText(message);
        // Repacks so the dialog resizes to fit the wrapped message.
        pack();
    }

    /**
     * @return the position of the chosen option, or -1 when the dialog was closed
     */
    @Override
    public int getReturnStatus() {
        return m_returnStatus;
    }
}

/*
 * Builds a panel that lists the alerts held by a WarningManager, sorted by their natural ordering,
 * below a read-only message, and shows it inside a plain NotifyDescriptor dialog.
 * openWarningDialog stores the manager, calls stopWarningsRec on it, fills the list model, applies
 * the mode and then displays the dialog. In Edit mode the Delete key and the delete button share
 * one action: it removes the selected alerts from the manager by cause and reloads the list. In
 * Info mode the delete button is hidden and only single selection is allowed. A double click or
 * the details button shows the selected alert's long message.
 */
package crs.etpro.core.dialogs;

import crs.etpro.core.warnings.WarningManager;
import crs.etpro.core.warnings.WarningManager.AlertDescription;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class WarningDialog extends javax.swing.JPanel {

    /**
     * Supplies the dialog title and both button labels.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    /**
     * Backs changeList. initData clears and refills it, and nothing else writes to it.
     */
    DefaultListModel m_model = new DefaultListModel();
    /**
     * Stays null until openWarningDialog sets it. initData and the delete action both dereference
     * it, so they must not run before that call.
     */
    WarningManager m_warningManager = null;

    /**
     * Mode edycji polega na tym ze mozna usuawc selecje
     * Mode info ze nie mo mozna
     */
    public static enum Mode {

        Edit, Info;
    }
    /**
     * Akcja w ktorej mamy mozliwosc usuwania selecji
     */
    AbstractAction m_deleteSelectedElementsAction = new AbstractAction() {

        // getSelectedValues returns a snapshot array, so the manager can change while this loop
        // runs. The list is not edited directly: it is rebuilt afterwards from what the manager
        // still holds.
        public void actionPerformed(ActionEvent e) {
            Object[] valueToDel = changeList.getSelectedValues();
            for (Object object : valueToDel) {
                m_warningManager.removeAlert(((AlertDescription) object).cause);
            }
            initData(); //po usunieciu nawet jednego elementu odswiezmay co mozna
        }
    };

    /** Creates new form WarningDialog */
    public WarningDialog() {
        // initComponents reads m_model and m_deleteSelectedElementsAction. Field initializers run
        // before the constructor body, so both already exist here.
        initComponents();
    }

    public void openWarningDialog(String message, Mode mode) {
        // Uses the WarningManager default instance.
        openWarningDialog(WarningManager.getDefault(), message, mode);
    }

    public void openWarningDialog(WarningManager wm, String msg, Mode mode) {
        m_warningManager = wm;
        // stopWarningsRec is called before the list is read, and this class never restarts
        // recording.
        m_warningManager.stopWarningsRec();
        initData();
        // The list is filled before the dialog is shown, so it opens populated.
        openDialog(msg, mode);
    }

    private void openDialog(String message, Mode mode) {
        // The mode is applied before display, so button visibility and selection mode are already
        // right when the dialog appears.
        changeMode(mode);
        messageTextArea.setText(message);
        // The whole panel becomes the message of a plain dialog, so the descriptor's own button
        // closes it.
        NotifyDescriptor.Message nd = new NotifyDescriptor.Message(this,
                NotifyDescriptor.PLAIN_MESSAGE);
        nd.setTitle(RESOURCE_BUNDLE.getString("CTL_WarningAction"));
        DialogDisplayer.getDefault().notify(nd);
    }

    /**
     *
     * @param mode jesli jest to EDIT_MODE to zmiana ustawi sie na editMode
     * true lub jego odpowiednik
     */
    private void changeMode(Mode mode) {
        boolean isEditMode = mode == Mode.Edit;
        deleteButton.setVisible(isEditMode);
        // Edit mode allows several separate ranges, so many alerts can be deleted at once. Info
        // mode allows one row, which matches the single-alert detail view.
        int selectModel = isEditMode ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION;
        changeList.setSelectionMode(selectModel);
        if (isEditMode) {
            enableDeleteOperation();
        }
    }

    /**
     * Po wlaczeniu tej opcji na listine mozna usunac selecje.
     */
    private void enableDeleteOperation() {
        // The same string links the input-map entry to the action-map entry.
        String DELETE = "DELETE";
        //zmiana wiazania delete klawisza na naszay
        changeList.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0),DELETE);
        changeList.getActionMap().put(DELETE, m_deleteSelectedElementsAction);
        //przydalo by sie jeszcze dac conajmniej jeden element w selecjti
        m_deleteSelectedElementsAction.setEnabled(false);
    }

    /**
     * Inicjalizuje dane wpisujac je do listy
     */
    private void initData() {
        // Each call rebuilds the list from scratch: the alerts are copied into an array, sorted,
        // and the model is cleared and refilled. An empty manager list leaves an empty model.
        List<AlertDescription> alertList = m_warningManager.getWarningsDescription();
        AlertDescription[] alertArray = alertList.toArray(new AlertDescription[0]);
        // Sorting works on the array copy, so the list returned by the manager is not reordered.
        Arrays.sort(alertArray, alertDescriptionomparator);
        m_model.clear();
        for (AlertDescription alertDescription : alertArray) {
            m_model.addElement(alertDescription);
        }
    }

    private void openDetailDialog() {
        // Does nothing without a selection. With several rows selected, getSelectedValue returns
        // the row with the lowest index.
        if (changeList.getSelectedValue() != null) {
            String msg = ((AlertDescription) changeList.getSelectedValue()).toStringLongMessage();
            NotifyDescriptor.Message nd = new NotifyDescriptor.Message(msg,
                    NotifyDescriptor.INFORMATION_MESSAGE);
            DialogDisplayer.getDefault().notify(nd);
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        messageScrollPane = new javax.swing.JScrollPane();
        messageTextArea = new javax.swing.JTextArea();
        changeListScrollPane = new javax.swing.JScrollPane();
        changeList = new javax.swing.JList();
        buttonPanel = new javax.swing.JPanel();
        dettailButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();

        setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        setPreferredSize(new java.awt.Dimension(300, 200));
        setLayout(new java.awt.BorderLayout());

        messageScrollPane.setBorder(null);
        messageScrollPane.setOpaque(false);
        messageScrollPane.setRequestFocusEnabled(false);
        // The message pane has no border, is transparent and ignores the mouse wheel, so it acts
        // as a static header above the list.
        messageScrollPane.setWheelScrollingEnabled(false);

        messageTextArea.setEditable(false);
        messageTextArea.setLineWrap(true);
        messageTextArea.setWrapStyleWord(true);
        messageTextArea.setFocusable(false);
        messageTextArea.setMargin(new java.awt.Insets(2, 2, 10, 2));
        messageTextArea.setOpaque(false);
        messageTextArea.setRequestFocusEnabled(false);
        messageTextArea.setVerifyInputWhenFocusTarget(false);
        // The font is copied from a fresh JLabel so the text area reads like label text.
        messageTextArea.setFont(new JLabel().getFont());
        messageScrollPane.setViewportView(messageTextArea);

        add(messageScrollPane, java.awt.BorderLayout.PAGE_START);

        changeListScrollPane.setAutoscrolls(true);

        // Sharing m_model means initData's changes appear in the list directly.
        changeList.setModel(m_model);
        changeList.setAutoscrolls(false);
        changeList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                changeListMouseClicked(evt);
            }
        });
        changeList.addListSelectionListener(new javax.swing.event.ListSelectionListener() {
            public void valueChanged(javax.swing.event.ListSelectionEvent evt) {
                changeListValueChanged(evt);
            }
        });
        changeListScrollPane.setViewportView(changeList);

        add(changeListScrollPane, java.awt.BorderLayout.CENTER);

        buttonPanel.setPreferredSize(new java.awt.Dimension(357, 40));

        dettailButton.setText(RESOURCE_BUNDLE.getString("BTN_DETTAILS_WARNING"));
        dettailButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dettailButtonActionPerformed(evt);
            }
        });
        // setAction would take the button text from the action. setText therefore comes
        // afterwards, and the button's enabled state follows the action.
        deleteButton.setAction(m_deleteSelectedElementsAction);
        deleteButton.setText(RESOURCE_BUNDLE.getString("BTN_DELETE_WARNING"));

        javax.swing.GroupLayout buttonPanelLayout = new javax.swing.GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                .addContainerGap(223, Short.MAX_VALUE)
                .addComponent(deleteButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dettailButton))
        );

        // Gives both buttons the same width.
        buttonPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {deleteButton, dettailButton});

        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(buttonPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(dettailButton)
                    .addComponent(deleteButton))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(buttonPanel, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    private void changeListMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_changeListMouseClicked
        // Any click count of two or more opens the details, so a triple click also does.
        if(evt.getClickCount()>=2)
            openDetailDialog();
    }//GEN-LAST:event_changeListMouseClicked

    private void changeListValueChanged(javax.swing.event.ListSelectionEvent evt) {//GEN-FIRST:event_changeListValueChanged
        //jesli selectionIndexLeast jest rozne od -1 to nie oznacza ze selection index Most jest tez rozny ze wzgledu
        //na usownaie zaznaczenia wiec tez nie jest to skuteczne rozwiazanie
        m_deleteSelectedElementsAction.setEnabled(changeList.getSelectedIndex() != -1);
    }//GEN-LAST:event_changeListValueChanged

    private void dettailButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_dettailButtonActionPerformed
        openDetailDialog();
    }//GEN-LAST:event_dettailButtonActionPerformed
    /**
     * Delegates to AlertDescription.compareTo. It is declared after the generated code, but as a
     * field initializer it is set before initData can run.
     */
    private Comparator<AlertDescription> alertDescriptionomparator = new Comparator<AlertDescription>() {

        public int compare(AlertDescription o1, AlertDescription o2) {
            return o1.compareTo(o2);
        }
    };
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JPanel buttonPanel;
    private javax.swing.JList changeList;
    private javax.swing.JScrollPane changeListScrollPane;
    private javax.swing.JButton deleteButton;
    private javax.swing.JButton dettailButton;
    private javax.swing.JScrollPane messageScrollPane;
    private javax.swing.JTextArea messageTextArea;
    // End of variables declaration//GEN-END:variables
}

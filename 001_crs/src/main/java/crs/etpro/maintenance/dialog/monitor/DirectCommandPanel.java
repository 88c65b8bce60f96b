/*
 * Lets the user send one raw group write. A hex group address, a data length chosen in bits or
 * bytes, and hex data are read from the form, checked, and passed to the plant library's write
 * handler. The constructor builds the generated form first, because the combo must exist before
 * initDirectCommand fills it, and then enables the controls. The execute button runs
 * exeDirectCommand, which parses the address and the data separately; each parser shows its own
 * error and returns null, and the write happens only when both succeed.
 */
package crs.etpro.maintenance.dialog.monitor;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxWriteHandler;
import crs.utils.BitSet;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;

import org.openide.util.NbBundle;

/**
 * Panel to send a raw group write with a given address, size and data.
 */
public class DirectCommandPanel extends JPanel {

    /**
     * Set in a field initializer, so it exists before initComponents reads labels from it in the
     * constructor.
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");

    /**
     * Lengths of 7 or less are shown as bits with no whole byte; 8 and above are shown as the
     * number of whole bytes followed by "byte".
     */
    public ListCellRenderer directCommandBitRenderer = new DefaultListCellRenderer(){
        // Values are the combo's lengths in bits, so 16 is shown as "2 byte" and 3 as "3 bit (0
        // byte)"; any value that is not an Integer gets the default rendering.
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            if(value instanceof Integer){
                Integer i = (Integer)value;
                String text;
                if(i<=7){
                    text = "" + i + " bit (0 byte)";
                }else{
                    text = "" + (i / 8) + " byte";
                }
                return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
            }else{
                return super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            }
        }
    };

    /** Creates new form DirectCommandPanel */
    public DirectCommandPanel() {
        initComponents();
        initDirectCommand();
        updateDirectComand();        
    }

    /**
     * Offers lengths in bits: 1 to 7 one by one, then whole bytes from 8 to 112 in steps of 8,
     * which is 1 to 14 bytes and 21 items in all. The combo selects the first item added, so 1 bit
     * is chosen until the user changes it, and exeDirectCommand always finds a selection.
     */
    private void initDirectCommand(){
        for(int i=1; i<=7; i++){
            comboCommandDPT.addItem(i);
        }
        for(int i=8; i<=112; i+=8){
            comboCommandDPT.addItem(i);
        }
    }

    /**
     * Switches all input controls together; its one caller, updateDirectComand, passes true.
     */
    private void enableDirectCommand(boolean enable){
        lblAddressDirectCommand.setEnabled(enable);
        txtAddressDirectCommand.setEnabled(enable);
        lblCommandDPT.setEnabled(enable);
        comboCommandDPT.setEnabled(enable);
        lblDataDirectCommand.setEnabled(enable);
        txtDataCommand.setEnabled(enable);
        btnRunDirectCommand.setEnabled(enable);        
    }

    private void updateDirectComand(){
        enableDirectCommand(true);
    }

    /**
     * Accepts exactly four hex digits with an optional lowercase "0x" prefix, so "0x0A01" gives
     * 2561. "A01" is rejected as the wrong size rather than padded, and an uppercase "0X" is not
     * stripped, so it also fails the size check. On any failure an error is shown and null is
     * returned, which exeDirectCommand reads as "do not send".
     */
    private Integer directCommandAddr(){
        String txtAddr = txtAddressDirectCommand.getText().trim();
        if(txtAddr.startsWith("0x")){
           txtAddr = txtAddr.substring(2).trim();
        }
        if(txtAddr.length() != 4){
            String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_AddressWrongSize_Message");
            ErrorManager.getDefault().showErrorDialog(message);
            return null;
        }
        int addr;
        try{
            addr = Integer.parseInt(txtAddr, 16);
        }catch(NumberFormatException e){
            String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_AddressNotNumber_Message");
            ErrorManager.getDefault().showErrorMsg(e, message);
            return null;
        }

        return addr;
    }

    /**
     * Removes every "0x" and every space anywhere in the text, so "0x12 0x34" and "1234" both
     * become "1234". Parsing and size checking are left to crs.utils.BitSet, using the bit length
     * from the combo. IndexOutOfBoundsException is reported as a data-size error and
     * NumberFormatException as a not-a-number error; both return null. Empty text with length 0 is
     * the one case answered without parsing, as zero.
     */
    private BigInteger directCommandData(int length){
        String txtData = txtDataCommand.getText().trim();
        txtData = txtData.replaceAll("0x", "");
        txtData = txtData.replaceAll(" ", "");
        txtData = txtData.trim();
        
        if(txtData.length() == 0 && length == 0){
            return BigInteger.ZERO;
        }
        try{
            BitSet bits = BitSet.parseBitSet(txtData, length);
            return BitSet.getUnsignedBigInteger(bits);
        }catch(IndexOutOfBoundsException e){
            String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_DataSizeError_Message");
            ErrorManager.getDefault().showErrorMsg(e, message);
            return null;
        }catch(NumberFormatException e){
            String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_DataNotNumber_Message");
            ErrorManager.getDefault().showErrorMsg(e, message);
            return null;
        }
    }

    /**
     * Both parsers run before either result is checked, so a bad address and bad data can raise
     * two error dialogs in one click. The cast relies on the combo holding only the Integer items
     * added by initDirectCommand, and the write handler is looked up again on each click.
     */
    private void exeDirectCommand(){
        int length = (Integer)comboCommandDPT.getSelectedItem();
        Integer addr = directCommandAddr();
        BigInteger data = directCommandData(length);
        if(addr != null && data != null){
            IKnxWriteHandler knxWriteHandler = CoreUtils.getPlantLibrary().getWriteHandler();
            try{
                // Sends the address, the data value and its length in bits; a ModelException is
                // shown to the user and not rethrown.
                knxWriteHandler.writeRawGroup(addr, data, length);
            }catch(ModelException ex){
                String message = RESURCE_BUNDLE.getString("LBL_ErrorMsg_ExecuteDirectCommand_ErrorMessage");
                ErrorManager.getDefault().showErrorMsg(ex, message);
            }
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the form: three label-and-input rows for address, length and data inside a titled
        // sub-panel, with the execute button at the bottom right.
        directCommandPanel = new JPanel();
        txtAddressDirectCommand = new JTextField();
        lblAddressDirectCommand = new JLabel();
        comboCommandDPT = new JComboBox<>();
        lblCommandDPT = new JLabel();
        lblDataDirectCommand = new JLabel();
        txtDataCommand = new JTextField();
        btnRunDirectCommand = new JButton();

        // The titled sub-panel is added at the end of this method and fills the centre of this
        // BorderLayout.
        setLayout(new BorderLayout());

        directCommandPanel.setBorder(BorderFactory.createTitledBorder(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteDirectCommand")));

        txtAddressDirectCommand.setMinimumSize(new Dimension(65, 18));
        txtAddressDirectCommand.setPreferredSize(new Dimension(70, 20));

        lblAddressDirectCommand.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteDirectCommand_Address"));

        comboCommandDPT.setMinimumSize(new Dimension(65, 18));
        comboCommandDPT.setPreferredSize(new Dimension(70, 20));
        // Shows the combo's bit lengths through directCommandBitRenderer, which is set at
        // declaration and so is ready when this runs.
        comboCommandDPT.setRenderer(directCommandBitRenderer);

        lblCommandDPT.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteDirectCommand_Command"));

        lblDataDirectCommand.setText(RESURCE_BUNDLE.getString("LBL_Pnl_ExecuteDirectCommand_Data"));

        txtDataCommand.setMinimumSize(new Dimension(65, 18));
        txtDataCommand.setPreferredSize(new Dimension(70, 20));

        btnRunDirectCommand.setText(RESURCE_BUNDLE.getString("LBL_Btn_Execute"));
        // The listener only forwards to btnRunDirectCommandActionPerformed, the single path that
        // sends a command.
        btnRunDirectCommand.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRunDirectCommandActionPerformed(evt);
            }
        });

        GroupLayout directCommandPanelLayout = new GroupLayout(directCommandPanel);
        directCommandPanel.setLayout(directCommandPanelLayout);
        // Horizontally, the labels share one column with a preferred width of 97 and the inputs
        // share a second column that stretches; the button is aligned to the trailing edge below
        // them.
        directCommandPanelLayout.setHorizontalGroup(
            directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(directCommandPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(directCommandPanelLayout.createSequentialGroup()
                        .addGroup(directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblCommandDPT, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
                            .addComponent(lblDataDirectCommand, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE)
                            .addComponent(lblAddressDirectCommand, GroupLayout.DEFAULT_SIZE, 97, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(txtAddressDirectCommand, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(txtDataCommand, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 317, Short.MAX_VALUE)
                            .addComponent(comboCommandDPT, GroupLayout.Alignment.TRAILING, 0, 317, Short.MAX_VALUE)))
                    .addComponent(btnRunDirectCommand, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        // Vertically, each label and its input are baseline-aligned, and a gap of at least 20 that
        // can grow pushes the button to the bottom.
        directCommandPanelLayout.setVerticalGroup(
            directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(directCommandPanelLayout.createSequentialGroup()
                .addGroup(directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblAddressDirectCommand)
                    .addComponent(txtAddressDirectCommand, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblCommandDPT)
                    .addComponent(comboCommandDPT, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(directCommandPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(txtDataCommand, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblDataDirectCommand))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 20, Short.MAX_VALUE)
                .addComponent(btnRunDirectCommand)
                .addContainerGap())
        );

        add(directCommandPanel, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void btnRunDirectCommandActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnRunDirectCommandActionPerformed
        exeDirectCommand();
    }//GEN-LAST:event_btnRunDirectCommandActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnRunDirectCommand;
    /**
     * Raw combo whose items are the Integer bit lengths added by initDirectCommand.
     */
    private JComboBox comboCommandDPT;
    private JPanel directCommandPanel;
    private JLabel lblAddressDirectCommand;
    private JLabel lblCommandDPT;
    private JLabel lblDataDirectCommand;
    private JTextField txtAddressDirectCommand;
    private JTextField txtDataCommand;
    // End of variables declaration//GEN-END:variables

}

/*
 * Swing form with spinners for area and line and a combo of group base offsets. The offsets are
 * held as text of the form "0x" followed by at least four uppercase hex digits.
 * setGroupBaseOffsetList and setSelectedGroupBaseOffset format ints into that text, and
 * getSelectedGroupBaseOffset parses the selection back. setAreaLine reconfigures both spinners'
 * bounds, resets their values and enables or disables them. The change listener given to
 * addAreaLineaChangeListener is attached to both spinners.
 */
package crs.etpro.topologic.wizards.createplant;

import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeListener;

import org.openide.util.NbBundle;

public class ChooseCentralDataVisualPanel extends javax.swing.JPanel {

    private static final String HEX_PREFIX = "0x";
    /**
     * This is an instance field initialised before the constructor body runs, so initComponents
     * can already read the label texts from it.
     */
    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/topologic/Bundle");
    /**
     * The initial 0–15 range applies only until setAreaLine replaces it.
     */
    private SpinnerNumberModel areaSpinnerModel =
            new SpinnerNumberModel(0, 0, 15, 1);
    private SpinnerNumberModel lineSpinnerModel =
            new SpinnerNumberModel(0, 0, 15, 1);
    /**
     * The model is created in the constructor before initComponents, which binds it to the combo.
     */
    public DefaultComboBoxModel cbModelGroupBaseOffsetList = null;
    private javax.swing.JComboBox cbGroupBaseOffset;
    private javax.swing.JLabel lblArea;
    private javax.swing.JLabel lblGroupBaseOffset;
    private javax.swing.JLabel lblLine;
    private javax.swing.JPanel pnlArea;
    private javax.swing.JPanel pnlCentral;
    private javax.swing.JPanel pnlGroupBaseOffset;
    private javax.swing.JPanel pnlLinea;
    private javax.swing.JSpinner spinArea;
    private javax.swing.JSpinner spinLine;
    
    /** Creates new form ChooseCentralDataVisualPanel */
    public ChooseCentralDataVisualPanel() {
        /* Inizializza il modello della lista dei group base offset */
        cbModelGroupBaseOffsetList = new DefaultComboBoxModel();
        initComponents();
    }

    public void setGroupBaseOffsetList(int[] list) {
        // Entries are appended and existing ones are not removed. Calling this twice duplicates
        // entries unless clearGroupBaseOffsetList runs first.
        for (int i : list) {
            cbModelGroupBaseOffsetList.addElement(convertToHexString(i));
        }
    }
    
    public int getSelectedGroupBaseOffset() {
        // An item must be selected: with an empty list getSelectedItem returns null and the next
        // line would throw. Example: "0x2000" becomes "2000", which parses as 8192.
        String s = (String) cbGroupBaseOffset.
                getSelectedItem();
        s = s.replaceAll(HEX_PREFIX, "");
        return Integer.parseInt(s, 16);
    }
    
    public void setSelectedGroupBaseOffset(int i) {
        // The value is formatted exactly as the list entries are, so the string matches an entry.
        // A value that is not in the list leaves the selection unchanged.
        cbGroupBaseOffset.
                setSelectedItem(convertToHexString(i));
    }
    
    private String convertToHexString(int i) {
        StringBuilder s = new StringBuilder();
        // Example: 2816 gives "b00", then "B00", is padded to "0B00" and becomes "0x0B00".
        // Locale.ENGLISH keeps the uppercase mapping the same under any default locale. Values
        // above 0xFFFF keep all their digits.
        s.append(Integer.toHexString(i).toUpperCase(Locale.ENGLISH).trim());
        while (s.length() < 4) {
            s.insert(0, "0");
        }
        s.insert(0, HEX_PREFIX);
        return s.toString();
    }
    
    public void clearGroupBaseOffsetList() {
        cbModelGroupBaseOffsetList.removeAllElements();
    }
    
    public int getArea() {
        return areaSpinnerModel.getNumber().intValue();
    }
    
    public int getLine() {
        return lineSpinnerModel.getNumber().intValue();
    }
    
    public void setAreaLine(int areaMin, int areaMax, int lineMin, int lineMax, boolean enable) {
        // Each value is reset to the new minimum, which discards the previous choice. If the value
        // changes, the spinner model notifies its change listeners, so the page's listener fires
        // here too. Example: audio passes 1,1,0,0, so area becomes 1 and line becomes 0.
        areaSpinnerModel.setMaximum(areaMax);
        areaSpinnerModel.setMinimum(areaMin);
        areaSpinnerModel.setValue(areaMin);
        spinArea.setEnabled(enable);
                
        lineSpinnerModel.setMaximum(lineMax);
        lineSpinnerModel.setMinimum(lineMin);
        lineSpinnerModel.setValue(lineMin);
        spinLine.setEnabled(enable);
    }
    
    public void setBaseOffsetState(boolean enable) {
        cbGroupBaseOffset.setEnabled(enable);
    }
    
    /**
     * One listener serves both spinners, so the callback cannot tell which of the two changed.
     */
    public void addAreaLineaChangeListener(ChangeListener listener) {
        spinArea.addChangeListener(listener);
        spinLine.addChangeListener(listener);
    }
    
    public void removeAreaLineaChangeListener(ChangeListener listener) {
        spinArea.removeChangeListener(listener);
        spinLine.removeChangeListener(listener);
    }

    private void initComponents() {
        pnlCentral = new javax.swing.JPanel();
        pnlArea = new javax.swing.JPanel();
        lblArea = new javax.swing.JLabel();
        spinArea = new javax.swing.JSpinner();
        pnlLinea = new javax.swing.JPanel();
        lblLine = new javax.swing.JLabel();
        spinLine = new javax.swing.JSpinner();
        pnlGroupBaseOffset = new javax.swing.JPanel();
        lblGroupBaseOffset = new javax.swing.JLabel();
        cbGroupBaseOffset = new javax.swing.JComboBox();

        setMinimumSize(new java.awt.Dimension(300, 150));
        setPreferredSize(new java.awt.Dimension(300, 150));
        setLayout(new java.awt.BorderLayout());

        pnlCentral.setBorder(javax.swing.BorderFactory.createEmptyBorder(5, 5, 5, 5));
        pnlCentral.setMinimumSize(new java.awt.Dimension(200, 70));
        pnlCentral.setPreferredSize(new java.awt.Dimension(200, 80));
        // The form has a single column, with one row for each label and control pair. Placing it
        // NORTH keeps it at its preferred height.
        pnlCentral.setLayout(new java.awt.GridLayout(0, 1, 2, 2));

        pnlArea.setLayout(new java.awt.GridLayout(1, 0));

        lblArea.setText(RESURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_Area"));
        pnlArea.add(lblArea);

        spinArea.setModel(areaSpinnerModel);
        pnlArea.add(spinArea);

        pnlCentral.add(pnlArea);

        pnlLinea.setLayout(new java.awt.GridLayout(1, 0));

        lblLine.setText(RESURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_Line"));
        pnlLinea.add(lblLine);

        spinLine.setModel(lineSpinnerModel);
        pnlLinea.add(spinLine);

        pnlCentral.add(pnlLinea);

        pnlGroupBaseOffset.setLayout(new java.awt.GridLayout(1, 0));

        lblGroupBaseOffset.setText(RESURCE_BUNDLE.getString("LBL_CPW_ChooseCentral_GroupBaseOffset"));
        pnlGroupBaseOffset.add(lblGroupBaseOffset);

        cbGroupBaseOffset.setModel(cbModelGroupBaseOffsetList);
        pnlGroupBaseOffset.add(cbGroupBaseOffset);

        pnlCentral.add(pnlGroupBaseOffset);

        add(pnlCentral, java.awt.BorderLayout.NORTH);
    }
}

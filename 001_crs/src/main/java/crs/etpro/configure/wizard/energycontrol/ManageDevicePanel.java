/*
 * Builds the device page of the energy control wizards from combos and check boxes. Both combos
 * show their constants through bundle texts keyed by name. There is one check box per LineManager
 * constant, labelled with the constant's name so the label maps back through valueOf. Every user
 * change of any control first recomputes which line boxes are enabled and then notifies the
 * observer. The getters read their values straight from the controls.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AuxiliaryMeasuresGroup;
import crs.etpro.businesslogic.configure.energycontrol.LineManager;
import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.businesslogic.configure.energycontrol.Production;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.core.util.localize.Localizer;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Device page panel of the energy control wizards: tipology (mono or three phase), production,
 * the lines with production enabled (three phase only) and the auxiliary measurers.
 */
public class ManageDevicePanel extends JPanel {

    public interface ManageDevicePanelObserver {
        void stateChange();
    }

    /**
     * Declared before the measurer check boxes, whose initializers use it; field initializers run
     * in order, so moving it below them would leave it null there.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    private final ManageDevicePanelObserver observer;
    private final JComboBox tipologyCBox = new JComboBox(Phase.values());
    private final JComboBox productionCBox = new JComboBox(Production.values());
    private final List<JCheckBox> lineChecks = new ArrayList<JCheckBox>();
    private final JCheckBox secondMeasurer = new JCheckBox(RESOURCE_BUNDLE.getString("LBL_EC_" + AuxiliaryMeasuresGroup.secondMeasurer.name()));
    /**
     * Label key example: the constant thirdMisurer gives LBL_EC_thirdMisurer.
     */
    private final JCheckBox thirdMeasurer = new JCheckBox(RESOURCE_BUNDLE.getString("LBL_EC_" + AuxiliaryMeasuresGroup.thirdMisurer.name()));
    /** A phase or production is shown by its bundle text, keyed LBL_EC_ and the constant's name. */
    private final Localizer byName = value -> RESOURCE_BUNDLE.getString("LBL_EC_" + ((Enum) value).name());

    public ManageDevicePanel(ManageDevicePanelObserver observer) {
        this.observer = observer;
        initComponents();
    }

    public Phase getTipology() {
        return (Phase) tipologyCBox.getSelectedItem();
    }

    public void setTipology(Phase phase) {
        // A null value keeps the current selection but still refreshes the line boxes.
        if (phase != null) {
            tipologyCBox.setSelectedItem(phase);
        }
        updateEnabling();
    }

    public Production getProduction() {
        return (Production) productionCBox.getSelectedItem();
    }

    public void setProduction(Production production) {
        if (production != null) {
            productionCBox.setSelectedItem(production);
        }
        updateEnabling();
    }

    /**
     * The lines with production enabled; empty unless the device is three phase with production.
     */
    public List<LineManager> getProductionEnableList() {
        List<LineManager> result = new ArrayList<LineManager>();
        for (JCheckBox check : lineChecks) {
            // Disabled boxes are skipped even when ticked. For example, with tipology tree,
            // production not off and only L1 ticked, the list is [L1]; after switching to mono it
            // is empty, yet the tick stays and counts again once the boxes are enabled.
            if (check.isEnabled() && check.isSelected()) {
                // The label must be the exact constant name set in initComponents; any other text
                // makes valueOf throw IllegalArgumentException.
                result.add(LineManager.valueOf(check.getText()));
            }
        }
        return result;
    }

    public void setProductionEnableList(List<LineManager> lines) {
        for (JCheckBox check : lineChecks) {
            // A null list unticks every line.
            check.setSelected(lines != null && lines.contains(LineManager.valueOf(check.getText())));
        }
    }

    public ArrayList<AuxiliaryMeasuresGroup> getAuxiliaryMeasurers() {
        ArrayList<AuxiliaryMeasuresGroup> result = new ArrayList<AuxiliaryMeasuresGroup>();
        if (secondMeasurer.isSelected()) {
            result.add(AuxiliaryMeasuresGroup.secondMeasurer);
        }
        if (thirdMeasurer.isSelected()) {
            result.add(AuxiliaryMeasuresGroup.thirdMisurer);
        }
        return result;
    }

    private void updateEnabling() {
        // The line boxes are enabled only for three phase with any production other than off.
        boolean threePhaseProduction = getTipology() == Phase.tree && getProduction() != Production.off;
        for (JCheckBox check : lineChecks) {
            check.setEnabled(threePhaseProduction);
        }
    }

    private void initComponents() {
        ActionListener changed = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                updateEnabling();
                // The observer runs after the enabling is refreshed, so it sees the current
                // production lines; it must not be null, since it is called on every change.
                observer.stateChange();
            }
        };
        tipologyCBox.setRenderer(ComboBoxUtils.buildLocalizerListCellRenderer(byName));
        productionCBox.setRenderer(ComboBoxUtils.buildLocalizerListCellRenderer(byName));
        tipologyCBox.addActionListener(changed);
        productionCBox.addActionListener(changed);
        secondMeasurer.addActionListener(changed);
        thirdMeasurer.addActionListener(changed);
        // One row with a column for each line constant.
        JPanel lines = new JPanel(new GridLayout(1, LineManager.values().length));
        for (LineManager line : LineManager.values()) {
            // The constant's name is used unlocalized as the label because the getters parse it
            // back.
            JCheckBox check = new JCheckBox(line.name());
            check.addActionListener(changed);
            lineChecks.add(check);
            lines.add(check);
        }
        JPanel aux = new JPanel(new GridLayout(1, 2));
        aux.add(secondMeasurer);
        aux.add(thirdMeasurer);

        setBorder(BorderFactory.createEmptyBorder(15, 5, 5, 5));
        // Four rows of a label next to its control.
        setLayout(new GridLayout(4, 2, 5, 5));
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_EC_Tipology")));
        add(tipologyCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_EC_Production")));
        add(productionCBox);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_EC_ProductionLines")));
        add(lines);
        add(new JLabel(RESOURCE_BUNDLE.getString("LBL_EC_AuxiliaryMeasurers")));
        add(aux);
        // Sets the starting enabling of the line boxes, since no user change has fired the
        // listener yet.
        updateEnabling();
    }
}

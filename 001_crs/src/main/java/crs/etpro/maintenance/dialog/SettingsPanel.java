/*
 * Lets the user choose how maintenance results are filtered: manual mode, or an automatic mode
 * scoped to the whole plant, one device address, or chosen areas and lines. getFilterPanel must
 * run before anything else touches the widgets, because it creates the AreaLinePanel and then
 * builds every component in initComponents. The radio-button handlers and setAddress keep
 * m_filterType in step with the selected buttons and call enableFiltersData so that only the
 * chosen scope's input is active. Callers then read the result through getFilterType, getFilter
 * and getAddressFilter.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.core.model.MaintenanceGlobalUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.maintenance.components.AreaLinePanel;
import crs.utils.tuple.Pair;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class SettingsPanel extends AbstractSettingsPanel {

    /**
     * Created anew on each getFilterPanel call; the same instance is placed in the layout as
     * pnlTable and read by getFilter for AREA_LINE.
     */
    private AreaLinePanel m_filterPanel;
    /**
     * Drives both getFilter and getFilterType; it is changed only through setFilterType, never
     * read back from the buttons.
     */
    private MaintenanceGlobalUtils.FilterTypes m_filterType;

    public SettingsPanel(AbstractResultModelPanel resultPanel) {
        super(resultPanel);
        // Matches radioManual being preselected in initComponents, so the type and the buttons
        // agree before any click.
        this.setFilterType(MaintenanceGlobalUtils.FilterTypes.MANUAL);
    }

    /** This method is called from getFilterPanel to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Two independent exclusive groups: manual versus automatic, and the three automatic
        // scopes (whole plant, device, filter).
        groupBtnWholePlantFilter = new ButtonGroup();
        groupBtnManAuto = new ButtonGroup();
        pnlFilter = new JPanel();
        // Relies on getFilterPanel having assigned m_filterPanel just before this call; otherwise
        // pnlTable would be null here.
        pnlTable = m_filterPanel;
        radioManual = new JRadioButton();
        groupBtnManAuto.add(radioManual);
        radioAutomatic = new JRadioButton();
        groupBtnManAuto.add(radioAutomatic);
        radioFilter = new JRadioButton();groupBtnWholePlantFilter.add(radioFilter);
        radioWholePlant = new JRadioButton();groupBtnWholePlantFilter.add(radioWholePlant);
        radioDevice = new JRadioButton();groupBtnWholePlantFilter.add(radioWholePlant);
        ftxtDeviceAddress = new JFormattedTextField();

        pnlFilter.setName("pnlFilter"); // NOI18N

        pnlTable.setName("pnlTable"); // NOI18N

        radioManual.setSelected(true);
        radioManual.setText(RESOURCE_BUNDLE.getString("DLG_Radio_Settings_manual")); // NOI18N
        radioManual.setName("radioManual"); // NOI18N
        radioManual.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioManualActionPerformed(evt);
            }
        });

        radioAutomatic.setText(RESOURCE_BUNDLE.getString("DLG_Radio_Settings_automatic")); // NOI18N
        radioAutomatic.setName("radioAutomatic"); // NOI18N
        radioAutomatic.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioAutomaticActionPerformed(evt);
            }
        });

        radioFilter.setText(RESOURCE_BUNDLE.getString("DLG_Radio_Settings_filter")); // NOI18N
        // The three scope buttons start disabled and only become usable in automatic mode through
        // enableAutomaticActionRadioButtons.
        radioFilter.setEnabled(false);
        radioFilter.setName("radioFilter"); // NOI18N
        radioFilter.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioFilterActionPerformed(evt);
            }
        });

        radioWholePlant.setText(RESOURCE_BUNDLE.getString("DLG_Radio_Settings_wholePlant")); // NOI18N
        radioWholePlant.setEnabled(false);
        radioWholePlant.setName("radioWholePlant"); // NOI18N
        radioWholePlant.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioWholePlantActionPerformed(evt);
            }
        });
        // Joins radioDevice to the scope group so whole plant, device and filter exclude one
        // another.
        groupBtnWholePlantFilter.add(radioDevice);
        radioDevice.setText(RESOURCE_BUNDLE.getString("DLG_Radio_Settings_deviceAddress")); // NOI18N
        radioDevice.setEnabled(false);
        radioDevice.setName("radioDevice"); // NOI18N
        radioDevice.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                radioDeviceActionPerformed(evt);
            }
        });

        ftxtDeviceAddress.setEditable(false);
        try {
            // The HHHH mask accepts exactly four hex characters; getAddressFilter relies on
            // isEditValid against it, and setAddress pads to four digits to fit it.
            ftxtDeviceAddress.setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter("HHHH")));
        } catch (ParseException ex) {
            ex.printStackTrace();
        }

        // Stays disabled and read-only until radioDevice is both enabled and selected, as checked
        // in enableFiltersData.
        ftxtDeviceAddress.setEnabled(false);
        ftxtDeviceAddress.setName("ftxtDeviceAddress"); // NOI18N

        GroupLayout pnlFilterLayout = new GroupLayout(pnlFilter);
        pnlFilter.setLayout(pnlFilterLayout);
        pnlFilterLayout.setHorizontalGroup(
            pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(radioManual)
                    .addComponent(radioAutomatic)
                    .addGroup(pnlFilterLayout.createSequentialGroup()
                        .addGap(21, 21, 21)
                        .addGroup(pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(radioWholePlant)
                            .addGroup(pnlFilterLayout.createSequentialGroup()
                                .addComponent(radioDevice)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(ftxtDeviceAddress, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                            .addComponent(radioFilter)
                            .addComponent(pnlTable, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE))))
                .addContainerGap())
        );
        pnlFilterLayout.setVerticalGroup(
            pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pnlFilterLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(radioManual)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioAutomatic)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(radioWholePlant)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(pnlFilterLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(radioDevice)
                    .addComponent(ftxtDeviceAddress, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(radioFilter)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlTable, GroupLayout.DEFAULT_SIZE, 207, Short.MAX_VALUE)
                .addGap(24, 24, 24))
        );

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disables the scope buttons but keeps their selection, so enableFiltersData then turns off
     * the address field and hides the table, and a later switch to automatic restores the earlier
     * scope.
     */
    private void radioManualActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioManualActionPerformed
        enableAutomaticActionRadioButtons(false);
        enableFiltersData();
        this.setFilterType(MaintenanceGlobalUtils.FilterTypes.MANUAL);
    }//GEN-LAST:event_radioManualActionPerformed

    /**
     * On the first switch to automatic no scope is selected yet, so whole plant becomes the
     * default; afterwards the earlier scope is kept. The if/else chain then maps the selected
     * scope to its type, with ADDRESS as the fall-through when neither whole plant nor filter is
     * selected.
     */
    private void radioAutomaticActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioAutomaticActionPerformed
        enableAutomaticActionRadioButtons(true);
        if (this.groupBtnWholePlantFilter.getSelection() == null) {
            this.radioWholePlant.setSelected(true);
            this.setFilterType(MaintenanceGlobalUtils.FilterTypes.WHOLE_PLANT);
        }
        if (this.radioWholePlant.isSelected()) {
            this.setFilterType(MaintenanceGlobalUtils.FilterTypes.WHOLE_PLANT);
        } else if (this.radioFilter.isSelected()) {
            this.setFilterType(MaintenanceGlobalUtils.FilterTypes.AREA_LINE);
        } else {
            this.setFilterType(MaintenanceGlobalUtils.FilterTypes.ADDRESS);
        }
        // Must come after the buttons are enabled, because enableFiltersData checks isEnabled as
        // well as isSelected.
        enableFiltersData();
    }//GEN-LAST:event_radioAutomaticActionPerformed

    /**
     * Each scope handler refreshes the inputs first and then records the matching filter type.
     */
    private void radioFilterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioFilterActionPerformed
        enableFiltersData();
        this.setFilterType(MaintenanceGlobalUtils.FilterTypes.AREA_LINE);
    }//GEN-LAST:event_radioFilterActionPerformed

    private void radioWholePlantActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioWholePlantActionPerformed
        enableFiltersData();
        this.setFilterType(MaintenanceGlobalUtils.FilterTypes.WHOLE_PLANT);
    }//GEN-LAST:event_radioWholePlantActionPerformed

    private void radioDeviceActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radioDeviceActionPerformed
        enableFiltersData();
        this.setFilterType(MaintenanceGlobalUtils.FilterTypes.ADDRESS);
    }//GEN-LAST:event_radioDeviceActionPerformed

    /**
     * Both conditions matter: in manual mode a scope button can remain selected while disabled,
     * and its input must then stay off. E.g. device selected, then manual clicked: isEnabled is
     * false, so the field becomes disabled and read-only.
     */
    private void enableFiltersData() {
        ftxtDeviceAddress.setEnabled(radioDevice.isSelected() && radioDevice.isEnabled());
        ftxtDeviceAddress.setEditable(radioDevice.isSelected() && radioDevice.isEnabled());
        m_filterPanel.setVisibleTable(radioFilter.isSelected() && radioFilter.isEnabled());
    }

    private void enableAutomaticActionRadioButtons(boolean enable) {
        radioWholePlant.setEnabled(enable);
        radioFilter.setEnabled(enable);
        radioDevice.setEnabled(enable);
    }

    @Override
    public Map<Pair<Integer, Integer>, Integer> getFilter() {
        // Starts as an empty map so ADDRESS and any other type reach default and return it empty;
        // MANUAL replaces it with null, so callers must handle null.
        Map<Pair<Integer, Integer>, Integer> filters = new HashMap<Pair<Integer, Integer>, Integer>();
        switch (this.m_filterType) {
            case MANUAL:
                filters = null;
                break;
            case AREA_LINE:
                // Copies the panel's entries into this new map, so the returned object is not the
                // panel's own map.
                filters.putAll(this.m_filterPanel.getFilters());
                break;
            case WHOLE_PLANT:
                for (int area = 0; area < 16; area++) {
                    for (int line = 0; line < 16; line++) {
                        Pair<Integer, Integer> key = new Pair<Integer, Integer>(area, line);
                        List<Setup> value = CoreUtils.getKnownAreaLine().get(key);
                        if (value==null || value.isEmpty()) {
                            value = CoreUtils.getCurrentPlant().getCentrali();
                        }
                        filters.put(key, value.get(0).getId());
                    }
                }
                break;
            default:
                //Let filters empty
                break;
        }
        return filters;
    }

    @Override
    public MaintenanceGlobalUtils.FilterTypes getFilterType() {
        return m_filterType;
    }

    public void setFilterType(MaintenanceGlobalUtils.FilterTypes m_filterType) {
        this.m_filterType = m_filterType;
    }

    @Override
    public Integer getAddressFilter() {
        // isEditValid is false unless the text fits the four-hex-digit mask, so an incomplete
        // entry yields null rather than a parse error. The field is read whatever the current
        // filter type is. E.g. "00ff" parses in base 16 to 255.
        if (!this.ftxtDeviceAddress.isEditValid()) {
            return null;
        }
        return Integer.parseInt(this.ftxtDeviceAddress.getText(), 16);
    }

    @Override
    public JPanel getFilterPanel() {
        // Each call replaces the previous AreaLinePanel; it must exist before initComponents
        // places it as pnlTable. Label and table start hidden, and enableFiltersData shows the
        // table only when the filter scope is selected and enabled.
        this.m_filterPanel = new AreaLinePanel(true);
        this.m_filterPanel.setVisibleLabel(false);
        this.m_filterPanel.setVisibleTable(false);
        initComponents();
        return this.pnlFilter;
    }

    public void setAddress(Integer physicalAddress) {
        // Left-pads the hex string to four characters to fit the mask. E.g. 419 gives "1a3", the
        // zero prefix is cut to one character, and the result is "01a3". A value above 0xFFFF or a
        // negative value yields more than four digits, making the substring end negative, which
        // throws StringIndexOutOfBoundsException.
        String physicalAddressHex = Integer.toHexString(physicalAddress);
        String zeroPhysicalAddress = "0000";
        String physicalAddressHexString = zeroPhysicalAddress.substring(0, zeroPhysicalAddress.length()-physicalAddressHex.length()).concat(physicalAddressHex);
        this.ftxtDeviceAddress.setText(physicalAddressHexString);
        // Selecting buttons programmatically fires no action listeners, so the enabling and field
        // state below are applied by hand. The filter type is set here as well.
        radioAutomatic.setSelected(true);
        // Enabling the scope buttons has to precede enableFiltersData, whose checks include
        // isEnabled.
        enableAutomaticActionRadioButtons(true);
        radioDevice.setSelected(true);
        enableFiltersData();
        this.setFilterType(MaintenanceGlobalUtils.FilterTypes.ADDRESS);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private ButtonGroup groupBtnManAuto;
    /**
     * Holds whole plant, device and filter; its getSelection stays null until one of them is
     * chosen, which radioAutomaticActionPerformed tests.
     */
    private ButtonGroup groupBtnWholePlantFilter;
    private JFormattedTextField ftxtDeviceAddress;
    private JPanel pnlFilter;
    /**
     * Refers to the same AreaLinePanel instance as m_filterPanel.
     */
    private JPanel pnlTable;
    private JRadioButton radioAutomatic;
    private JRadioButton radioDevice;
    private JRadioButton radioFilter;
    private JRadioButton radioManual;
    private JRadioButton radioWholePlant;
    // End of variables declaration//GEN-END:variables
}

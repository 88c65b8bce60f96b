/*
 * A Swing panel that lets a group wizard pick a setup, an application type and a group index, in
 * one of three modes chosen by the static factories: new group, edit or delete.
 * configureGroupModel must be called first; it fills the setup combo, and each setup selection
 * rebuilds the application combo (scene applications left out), which in turn rebuilds the index
 * combo. In new-group mode the index list holds the application's free indexes; otherwise it holds
 * the indexes already in use, read through the group DAO, and those group descriptions also feed
 * the index renderer. For the energy-control application five radio buttons split the indexes into
 * categories, and the index combo shows only the selected category, sorted ascending. The wizard
 * reads the choice through the getters and learns of changes through listeners added to all three
 * combos.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.applicationlibraries.exceptions.configurator.ConfiguratorNotFoundException;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.DbUtils;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.table.Setup;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.ApplicationResolver;
import crs.etpro.modules.db.index.IApplication;
import crs.etpro.modules.db.index.application.EnergyControlApplication;
import crs.etpro.modules.db.index.application.LoadAndEnergyControlsUtility;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.awt.Mnemonics;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public final class SelectGroupPanel extends JPanel {

    /**
     * Field initializers run before the constructor body, so this bundle is already set when
     * initComponents reads labels from it.
     */
    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;
    /**
     * Preselections copied from the wizard bean by configureGroupModel; both may be null when the
     * bean carries none.
     */
    private Integer m_preSelType;
    private Integer m_preSelIndex;
    /**
     * Exactly one of m_newGroup, m_modify and m_deletion is set by each factory, since the
     * constructor is private; they decide both which indexes are loaded and which radios are
     * enabled.
     */
    private boolean m_newGroup = false;
    /**
     * Group descriptions for the used indexes, refreshed only when used indexes are read, so in
     * new-group mode the index renderer falls back to bare numbers.
     */
    private Map<Integer, GroupDescription> m_groupDb = new HashMap<Integer, GroupDescription>();
    /**
     * Written by configureGroupModelIndex before the energy-control filtering runs, and read by
     * filterEnergyControlIndexes, so that order has to hold.
     */
    private boolean isLoadControlPresent = false;
    private boolean m_modify = false;
    private boolean m_deletion = false;

    /**
     * initComponents must come first because it creates every widget touched below. The item
     * listeners are attached last, so nothing here triggers a rebuild; the combos stay empty until
     * configureGroupModel is called.
     */
    private SelectGroupPanel(boolean isNewGroup, boolean isDeletion, boolean isModify) {
        initComponents();
        m_newGroup = isNewGroup;
        m_deletion = isDeletion;
        m_modify = isModify;
        initIndexesBtnGroup();
        cbApplication.setRenderer(new TypeCellRender());
        cbIndex.setRenderer(new IndexCellRender());
        setRadiosTexts();
        cbSetup.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                try {
                    setupItemStateChanged(evt);
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }
        });
        cbApplication.addItemListener(new ItemListener() {
            public void itemStateChanged(final ItemEvent evt) {
                try {
                    typeItemStateChanged(evt);
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            }
        });
    }

    /**
     * Always filters with the energy-control type, because the radios that call this are only
     * visible for that application. The result replaces the index combo with the list for the
     * selected radio.
     */
    protected void changeIndexesFiltration() {
        configureGroupModelIndex((Setup) cbSetup.getSelectedItem(), ConfiguratorBean.ApplicationType.ENERGY_CONTROL.ordinal());
    }

    /**
     * Refreshing m_groupDb here is a side effect the index renderer depends on; both queries use
     * the setup's own centrale id and the same application type.
     */
    protected List<Integer> getUsedGroupIndexesFromDao(Setup s, Integer idAppType) throws RuntimeException, SQLException {
        m_groupDb = DbUtils.getGroup(s.getIdCentraleByMe(), idAppType);
        IGroupDescriptionDao groupDescrDao = Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class);
        return groupDescrDao.getUsedIndexes(s.getIdCentraleByMe(), idAppType);
    }

    /**
     * Prefers the preselected index; when there is none, the first entry is selected, and nothing
     * happens on an empty model.
     */
    protected void initIndexSelection() {
        if (m_preSelIndex != null) {
            cbIndex.setSelectedItem(m_preSelIndex);
        } else if (cbIndex.getModel().getSize() > 0) {
            cbIndex.setSelectedIndex(0);
        }
    }

    /**
     * The button group keeps at most one radio selected, which the filter loop in
     * filterEnergyControlIndexes relies on when it looks for the selected category.
     */
    protected void initIndexesBtnGroup() {
        indexesBtnGroup.add(deviceRadio);
        indexesBtnGroup.add(linesRadio);
        indexesBtnGroup.add(commandsRadio);
        indexesBtnGroup.add(measuresInRadios);
        indexesBtnGroup.add(measuresFreeRadio);
    }

    /**
     * initComponents gives the radios and the filter label empty text, so the visible captions
     * come only from here.
     */
    protected void setRadiosTexts() {
        deviceRadio.setText(RESOURCE_BUNDLE.getString("DeviceRadio"));
        linesRadio.setText(RESOURCE_BUNDLE.getString("linesRadio"));
        commandsRadio.setText(RESOURCE_BUNDLE.getString("CommandsRadio"));
        measuresInRadios.setText(RESOURCE_BUNDLE.getString("MeasuresRadio"));
        measuresFreeRadio.setText(RESOURCE_BUNDLE.getString("MeasuresFreeRadio"));
        IndexFilterLbl.setText(RESOURCE_BUNDLE.getString("IndexFilter"));
    }

    /**
     * Only the device and lines radios are touched; the other three keep whatever enabled state
     * they had.
     */
    protected void enableRadiosEnergyControl(boolean enabled) throws PersistenceException {
        deviceRadio.setEnabled(enabled);
        linesRadio.setEnabled(enabled);
    }

    /**
     * Shows or hides the whole category filter, label included, as one unit.
     */
    protected void setVisibleRadioEnergyControl(boolean visible) {
        deviceRadio.setVisible(visible);
        linesRadio.setVisible(visible);
        commandsRadio.setVisible(visible);
        measuresInRadios.setVisible(visible);
        measuresFreeRadio.setVisible(visible);
        IndexFilterLbl.setVisible(visible);
    }

    /**
     * New-group mode: free indexes are listed instead of used ones.
     */
    public static SelectGroupPanel createNewGroupPanel() {
        return new SelectGroupPanel(true, false, false);
    }

    /**
     * Edit mode: used indexes are listed, and every energy-control category can be offered.
     */
    public static SelectGroupPanel createEditGroupPanel() {
        return new SelectGroupPanel(false, false, true);
    }

    /**
     * Delete mode: used indexes are listed; device and lines categories are offered only when
     * isEnableAllToDell allows it.
     */
    public static SelectGroupPanel createDeleteGroupPanel() {
        return new SelectGroupPanel(false, true, false);
    }

    /**
     * Builds a fresh description from the current selections only. If no setup is selected,
     * getSelectedItem returns null and the getId call throws a NullPointerException.
     */
    public GroupDescription getGroup() {
        GroupDescription group = new GroupDescription();
        group.setIdCentraleByMe(((Setup) cbSetup.getSelectedItem()).getId());
        group.setGroupIndex((Integer) cbIndex.getSelectedItem());
        return group;
    }

    public Integer getIdSetup() {
        return ((Setup) cbSetup.getSelectedItem()).getId();
    }

    /**
     * The application combo holds ApplicationType ordinals as Integer, so this is an ordinal, not
     * a database id.
     */
    public Integer getIdAppType() {
        return (Integer) cbApplication.getSelectedItem();
    }

    public Integer getGroupIndex() {
        return (Integer) cbIndex.getSelectedItem();
    }

    /**
     * Registered on all three combos, so the caller hears about any of the three selections
     * changing, including changes made while the models are rebuilt.
     */
    void addActionListener(ActionListener changeListener) {
        cbSetup.addActionListener(changeListener);
        cbApplication.addActionListener(changeListener);
        cbIndex.addActionListener(changeListener);
    }

    /**
     * Matches on the centrale id carried by the bean and returns the first match, or null when the
     * setup is not in the list.
     */
    private Setup findSelectedConfigurator(List<Setup> setups, GroupWizardBean groupWzBean) {
        for (Setup setupSel : setups) {
            if (setupSel.getIdCentraleByMe().equals(groupWzBean.getIdCentrale())) {
                return setupSel;
            }
        }
        return null;
    }

    /**
     * Entry point that has to run before the panel is shown. Outside new-group mode only setups
     * that already have groups are listed, since edit and delete need an existing group.
     */
    public void configureGroupModel(List<Setup> setups, GroupWizardBean groupWzBean) throws ModelException {
        m_preSelType = groupWzBean.getIdAppType();
        m_preSelIndex = groupWzBean.getGroupIndex();
        if (!m_newGroup){
           setups = CoreUtils.getSetupsWithGroups(setups);
        }
        // The new model selects its first setup, so the later setSelectedItem fires an item event,
        // and with it a rebuild, only when the preselected setup differs from that first entry.
        cbSetup.setModel(new DefaultComboBoxModel(setups.toArray()));
        cbSetup.setRenderer(ComboBoxUtils.setupDescrComboBoxFactory());
        //Select setup in case that preselected is in list
        Setup setupSel = findSelectedConfigurator(setups, groupWzBean);
        if (setupSel != null) {
            cbSetup.setSelectedItem(setupSel);
            // In new-group mode, if the preselected setup did not end up selected, the method
            // stops here and the rest of the preselection is skipped.
            if (m_newGroup && !setupSel.equals(cbSetup.getSelectedItem())) {
                return;
            }
        }
        //Filter applications in case it was preselected
        configureGroupModelType((Setup) cbSetup.getSelectedItem(), m_preSelType);
        //select application in list
        if (m_preSelType != null) {
            cbApplication.setSelectedItem(m_preSelType);
        }
        // Runs last, so the index models are already built before a preselected index is looked up
        // in them.
        setSelectedIndex();
    }

    /**
     * Preselected indexes are applied only in edit and delete mode; a new group takes the first
     * free index. For energy control the matching radio is set first and the list refiltered,
     * because the index can only be selected if it is in the category list being shown.
     */
    private void setSelectedIndex() {
        if (m_preSelIndex != null && !m_newGroup) {
            if (m_preSelType == ConfiguratorBean.ApplicationType.ENERGY_CONTROL.ordinal()) {
                setRadioEnergyControl(m_preSelIndex);
                changeIndexesFiltration();
            }
            cbIndex.setSelectedItem(m_preSelIndex);
        } else if (cbIndex.getModel().getSize() > 0) {
            cbIndex.setSelectedIndex(0);
        }
    }

    /**
     * Collects the ordinals of the setup's application types, leaving out scene applications. Each
     * failure is reported to the user and ends the loop, and the method returns whatever was
     * gathered so far, possibly nothing.
     */
    private List<Integer> getGroupApplication(Setup s) {
        ConfiguratorUtils configuratorUtils = new ConfiguratorUtils(getPlantLibrary());
        List<Integer> groupApplication = new ArrayList<Integer>();
        try {
            List<ConfiguratorBean.ApplicationType> appTypes = configuratorUtils.getApplications(s);
            for (ConfiguratorBean.ApplicationType appType : appTypes) {
                if (!ConfiguratorBean.ApplicationType.isASceneApplication(appType)) {
                    groupApplication.add(appType.ordinal());
                }
            }
        } catch (ConfiguratorNotFoundException cffex) {
            ErrorManager.getDefault().showErrorMsg(cffex, "Can't find the applications for the configurator " + s.getIdCentraleByMe());
        } catch (ApplicationLibrariesException alex) {
            ErrorManager.getDefault().showErrorMsg(alex, "Communication error with application libraries");
        } catch (ModelException mex) {
            ErrorManager.getDefault().notify(mex);
        }
        return groupApplication;
    }

    /**
     * An empty type list leads to a warning and an empty index combo. Otherwise a null type means
     * the first listed one; for example, with types [3, 5] and null, index loading uses 3.
     */
    private void configureGroupModelType(Setup s, Integer idApptype) throws ModelException {
        List<Integer> types = getGroupApplication(s);
        cbApplication.setModel(new DefaultComboBoxModel(types.toArray()));
        if (types.isEmpty()) {
            displayNoAvailableApplicationsError();
            cbIndex.setModel(new DefaultComboBoxModel());
        } else {
            if(idApptype==null){
                idApptype = (Integer) cbApplication.getItemAt(0);
            }
            //Fill indexes
            configureGroupModelIndex((Setup) cbSetup.getSelectedItem(), idApptype);
        }
    }

    /**
     * The tests are ordered and the first match wins, so an index that passes both the
     * free-measure and the measure test gets the free-measure radio; anything matching none falls
     * back to the device radio.
     */
    protected void setRadioEnergyControl(int groupIndex) {
        if (EnergyControlApplication.isFreeMeasureIndex(groupIndex)) {
            measuresFreeRadio.setSelected(true);
        } else if (EnergyControlApplication.isLinesIndex(groupIndex)) {
            linesRadio.setSelected(true);
        } else if (EnergyControlApplication.isCommandsIndex(groupIndex)) {
            commandsRadio.setSelected(true);
        } else if (EnergyControlApplication.isMeasureIndex(groupIndex)) {
            measuresInRadios.setSelected(true);
        } else {
            deviceRadio.setSelected(true);
        }
    }

    /**
     * Insertion order device, lines, commands, measures, free measures is kept by the
     * LinkedHashMap and decides which category counts as first in
     * getAndSelectTheFirstNotEmptyList.
     */
    protected Map populateEnergyControlMap(List<Integer> deviceInd, List<Integer> linesInd, List<Integer> commandsInd, List<Integer> measurersInInd, List<Integer> measuresFreeInd) {
        Map indexesEnergyControlMap = new LinkedHashMap();
        addToMap(indexesEnergyControlMap, deviceInd, deviceRadio);
        addToMap(indexesEnergyControlMap, linesInd, linesRadio);
        addToMap(indexesEnergyControlMap, commandsInd, commandsRadio);
        addToMap(indexesEnergyControlMap, measurersInInd, measuresInRadios);
        addToMap(indexesEnergyControlMap, measuresFreeInd, measuresFreeRadio);
        return indexesEnergyControlMap;
    }

    /**
     * A null list leaves the radio out of the map entirely, which is how callers exclude a
     * category; an empty list is still added.
     */
    protected void addToMap(Map map, List<Integer> list, JRadioButton radio) {
        if (list != null) {
            map.put(radio, list);
        }
    }

    /**
     * Splits the indexes into categories and returns the list to show. A new group with a control
     * manager present only ever gets free-measure indexes. Edit mode, or delete mode when
     * isEnableAllToDell allows it, offers all five categories; every other case drops device and
     * lines.
     */
    protected List<Integer> filterEnergyControlIndexes(List<Integer> groupInd) {
        List<Integer> list = groupInd;
        List<Integer> measuresFreeInd = EnergyControlApplication.filterFreeMeasureIndexes(list);
        if (m_newGroup && isLoadControlPresent) {
            measuresFreeRadio.setSelected(true);
            return measuresFreeInd;
        }
        List<Integer> deviceInd = EnergyControlApplication.filterDeviceIndexes(list);
        List<Integer> linesInd = EnergyControlApplication.filterLinesIndexes(list);
        List<Integer> commandsInd = EnergyControlApplication.filterCommandsIndexes(list);
        List<Integer> measurersInInd = EnergyControlApplication.filterMeasureIndexes(list);
        Map indexesEnergyControlMap = new LinkedHashMap<JRadioButton, List<Integer>>();
        if (!m_newGroup && (m_modify || isEnableAllToDell())) {
            indexesEnergyControlMap = populateEnergyControlMap(deviceInd, linesInd, commandsInd, measurersInInd, measuresFreeInd);
        } else {
            indexesEnergyControlMap = populateEnergyControlMap(null, null, commandsInd, measurersInInd, measuresFreeInd);
        }
        // Radios whose category list is empty are disabled; this loop never enables a radio.
        for (Iterator it = indexesEnergyControlMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((List) entry.getValue()).isEmpty()) {
                ((JRadioButton) entry.getKey()).setEnabled(false);
            }
        }
        // The selected radio's list wins even if it is the preselection from
        // setRadioEnergyControl. A selected radio missing from the map, such as device in
        // new-group mode, is passed over and the fallback below picks a category.
        for (Iterator it = indexesEnergyControlMap.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            if (((JRadioButton) entry.getKey()).isSelected()) {
                return (List) entry.getValue();
            }
        }
        return getAndSelectTheFirstNotEmptyList(indexesEnergyControlMap);
    }

    /**
     * Walks the map in insertion order, selects the radio of the first non-empty list and returns
     * that list. For example, with commands empty and measures [40, 41], the measures radio is
     * selected and [40, 41] returned. If every list is empty, the last one examined is returned,
     * and an empty map yields a new empty list.
     */
    protected List<Integer> getAndSelectTheFirstNotEmptyList(Map indexesEnergyControlMap) {
        Iterator it = indexesEnergyControlMap.entrySet().iterator();
        List<Integer> list = new ArrayList<Integer>();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            list = (List) entry.getValue();
            if (!list.isEmpty()) {
                ((JRadioButton) entry.getKey()).setSelected(true);
                return list;
            }
        }
        return list;
    }

    /**
     * Reloads the index combo for one setup and application type. The finally block runs on both
     * paths, so after a failed read the radios are still updated and the combo is cleared before
     * the early return.
     */
    private void configureGroupModelIndex(Setup s, Integer idAppType) {
        ConfiguratorBean.ApplicationType appType = ConfiguratorBean.ApplicationType.convert(idAppType);
        int idCentrale = s.getIdCentraleByMe();
        try {
            // Stored before filtering because filterEnergyControlIndexes reads it; on a
            // persistence failure the previous value is kept.
            isLoadControlPresent = LoadAndEnergyControlsUtility.isControlManagerPresent(idCentrale);
        } catch (PersistenceException ex) {
            Exceptions.printStackTrace(ex);
        }
        List<Integer> groupIndexes = new ArrayList<Integer>();
        try {
            groupIndexes = m_newGroup ? getFreeGroupIndexes(s.getIdCentraleByMe(), idAppType) : getUsedGroupIndexesFromDao(s, idAppType);
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
            return;
        } finally {
            initEnergyControlFilter(appType, idCentrale);
            // for energy control, narrow the indexes to the selected radio's list or the first non-empty one
            groupIndexes = configureEnergyControlIndex(appType, groupIndexes);
            initIndexSelection();
            clearComboBoxIndex();
        }
        // The warning is only shown when applications exist, since configureGroupModelType already
        // warns when there are none.
        if (groupIndexes.isEmpty() && cbApplication.getItemCount() > 0) {
            displayNoAvailableIndexesError();
        }
        initComboBoxIndex(groupIndexes);
    }

    /**
     * Installs an empty model so the combo shows nothing until initComboBoxIndex installs the real
     * list.
     */
    private void clearComboBoxIndex() {
        initComboBoxIndex(new ArrayList());
    }

    private void initComboBoxIndex(List<Integer> groupIndexes) {
        cbIndex.setModel(createSortedGroupIndexModel(groupIndexes));
    }

    /**
     * Sorts a copy in natural Integer order, leaving the caller's list untouched; for example [12,
     * 3, 7] becomes 3, 7, 12. The DefaultComboBoxModel array constructor selects the first
     * element, so 3 would be selected.
     */
    private ComboBoxModel createSortedGroupIndexModel(List<Integer> groupIndexes) {
        Object[] sortedGroupIndex = groupIndexes.toArray(new Integer[0]);
        Arrays.sort(sortedGroupIndex);
        return new DefaultComboBoxModel(sortedGroupIndex);
    }

    private List<Integer> configureEnergyControlIndex(ConfiguratorBean.ApplicationType appType, List<Integer> groupIndexes) {
        if (isEnergyControl(appType)) {
            return filterEnergyControlIndexes(groupIndexes);
        }
        return groupIndexes;
    }

    /**
     * True only in delete mode when no energy control is present for the selected setup's id. A
     * persistence failure is printed and counts as false.
     */
    protected boolean isEnableAllToDell() {
        boolean m_enableAllToDel = false;
        try {
            m_enableAllToDel = m_deletion && !LoadAndEnergyControlsUtility.isEnergyControlPresent(getIdSetup());
        } catch (PersistenceException ex) {
            Exceptions.printStackTrace(ex);
        }
        return m_enableAllToDel;
    }

    /**
     * The radios are visible only for energy control. Device and lines are enabled by (not new and
     * isEnableAllToDell) or edit mode, because && binds tighter than ||. For a new group with a
     * control manager present, four radios are disabled and only free measures stays usable.
     */
    protected void initEnergyControlFilter(ConfiguratorBean.ApplicationType appType, Integer idCentrale) {
        try {
            setVisibleRadioEnergyControl(isEnergyControl(appType));
            enableRadiosEnergyControl(!m_newGroup && isEnableAllToDell() || m_modify);
            if (LoadAndEnergyControlsUtility.isControlManagerPresent(idCentrale) && m_newGroup) {
                setEnableEnergyControlRadios(false);
            }
        } catch (PersistenceException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    /**
     * Leaves measuresFreeRadio alone, so free measures can still be chosen when the others are
     * turned off.
     */
    protected void setEnableEnergyControlRadios(boolean enable) {
        deviceRadio.setEnabled(enable);
        linesRadio.setEnabled(enable);
        commandsRadio.setEnabled(enable);
        measuresInRadios.setEnabled(enable);
    }

    private boolean isEnergyControl(ConfiguratorBean.ApplicationType appType) {
        return appType == ConfiguratorBean.ApplicationType.ENERGY_CONTROL;
    }

    /**
     * The NONE type has no application of its own, so its free indexes are taken from AUTOMATION;
     * e.g. a NONE ordinal passed in is swapped for the AUTOMATION ordinal before resolving.
     */
    protected List<Integer> getFreeGroupIndexes(int idCentraleByMe, int idAppType) throws ModelException {
        if (idAppType == ConfiguratorBean.ApplicationType.NONE.ordinal()) {
            idAppType = ConfiguratorBean.ApplicationType.AUTOMATION.ordinal();
        }
        return getApplication(idAppType).getFreeIndexes(idCentraleByMe);
    }

    /**
     * Deferred with invokeLater so the modal dialog opens after the current model rebuild and
     * event handling finish, rather than in the middle of them.
     */
    private void displayNoAvailableApplicationsError() {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                String message = "<html><p>" + RESOURCE_BUNDLE.getString("LBL_GW_SelectGroupPanel_SelectTypeError_Message") + "</p>";
                JOptionPane.showMessageDialog(null, message, "", JOptionPane.WARNING_MESSAGE);
            }
        });
    }

    /**
     * Deferred in the same way as the no-applications warning; the text comes from the wizard's
     * resource bundle.
     */
    private void displayNoAvailableIndexesError() {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                String message = "<html><p>" + RESOURCE_BUNDLE.getString("LBL_GW_SelectGroupPanel_SelectIndexError_Message") + "</p>";
                JOptionPane.showMessageDialog(null, message, "", JOptionPane.WARNING_MESSAGE);
            }
        });
    }

    /**
     * Creates and lays out the form components.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The three labels are locals, since only the combos, the radios, the filter label and the
        // button group are used after layout.
        indexesBtnGroup = new javax.swing.ButtonGroup();
        JLabel labelSetup = new JLabel();
        JLabel labelApplication = new JLabel();
        JLabel labelIndex = new JLabel();
        cbSetup = new JComboBox();
        cbApplication = new JComboBox();
        cbIndex = new JComboBox();
        linesRadio = new JRadioButton();
        commandsRadio = new JRadioButton();
        measuresInRadios = new JRadioButton();
        measuresFreeRadio = new JRadioButton();
        IndexFilterLbl = new JLabel();
        deviceRadio = new JRadioButton();

        Mnemonics.setLocalizedText(labelSetup, RESOURCE_BUNDLE.getString("LBL_Setup")); // NOI18N

        Mnemonics.setLocalizedText(labelApplication, RESOURCE_BUNDLE.getString("LBL_GW_SelectGroupPanel_Type")); // NOI18N
        // Label width and height are fixed so the application and index labels line up in the left
        // column of the layout.
        labelApplication.setMaximumSize(new java.awt.Dimension(66, 16));
        labelApplication.setMinimumSize(new java.awt.Dimension(66, 16));
        labelApplication.setPreferredSize(new java.awt.Dimension(66, 16));

        Mnemonics.setLocalizedText(labelIndex, RESOURCE_BUNDLE.getString("LBL_GW_SelectGroupPanel_Index")); // NOI18N
        labelIndex.setMaximumSize(new java.awt.Dimension(66, 16));
        labelIndex.setMinimumSize(new java.awt.Dimension(66, 16));
        labelIndex.setPreferredSize(new java.awt.Dimension(66, 16));

        Mnemonics.setLocalizedText(linesRadio, ""); // NOI18N
        linesRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                linesRadioActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(commandsRadio, ""); // NOI18N
        commandsRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                commandsRadioActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(measuresInRadios, ""); // NOI18N
        measuresInRadios.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                measuresInRadiosActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(measuresFreeRadio, ""); // NOI18N
        measuresFreeRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                measuresFreeRadioActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(IndexFilterLbl, ""); // NOI18N

        Mnemonics.setLocalizedText(deviceRadio, ""); // NOI18N
        deviceRadio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                deviceRadioActionPerformed(evt);
            }
        });

        // Two columns: labels on the left and the combos plus the category radios on the right,
        // with the setup combo setting the preferred width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelIndex, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(IndexFilterLbl, GroupLayout.DEFAULT_SIZE, 84, Short.MAX_VALUE)
                    .addComponent(labelApplication, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(labelSetup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(deviceRadio)
                    .addComponent(linesRadio)
                    .addComponent(measuresFreeRadio)
                    .addComponent(measuresInRadios)
                    .addComponent(commandsRadio)
                    .addComponent(cbSetup, Alignment.TRAILING, 0, 348, Short.MAX_VALUE)
                    .addComponent(cbApplication, Alignment.TRAILING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbIndex, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelSetup)
                    .addComponent(cbSetup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(labelApplication, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbApplication, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(deviceRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(linesRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(commandsRadio)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(measuresInRadios))
                    .addComponent(IndexFilterLbl))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(measuresFreeRadio)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(labelIndex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cbIndex, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each category radio only triggers a refilter; the filter then reads which radio is selected
     * to decide the list.
     */
    private void linesRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_linesRadioActionPerformed
        changeIndexesFiltration();
    }//GEN-LAST:event_linesRadioActionPerformed

    private void commandsRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_commandsRadioActionPerformed
        changeIndexesFiltration();
    }//GEN-LAST:event_commandsRadioActionPerformed

    private void measuresInRadiosActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_measuresInRadiosActionPerformed
        changeIndexesFiltration();
    }//GEN-LAST:event_measuresInRadiosActionPerformed

    private void measuresFreeRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_measuresFreeRadioActionPerformed
        changeIndexesFiltration();
    }//GEN-LAST:event_measuresFreeRadioActionPerformed

    private void deviceRadioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deviceRadioActionPerformed
        changeIndexesFiltration();
    }//GEN-LAST:event_deviceRadioActionPerformed

    /**
     * Only SELECTED is handled because a selection change also delivers a DESELECTED event for the
     * old item, which would rebuild twice. Passing null lets configureGroupModelType fall back to
     * the first application.
     */
    private void setupItemStateChanged(final ItemEvent evt) throws ModelException {//GEN-FIRST:event_setupItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            configureGroupModelType((Setup) cbSetup.getSelectedItem(), null);
        }
    }//GEN-LAST:event_setupItemStateChanged

    /**
     * Rebuilds the indexes for the newly selected application under the current setup; DESELECTED
     * events are ignored as for the setup combo.
     */
    private void typeItemStateChanged(final ItemEvent evt) throws ModelException {//GEN-FIRST:event_typeItemStateChanged
        if (evt.getStateChange() == ItemEvent.SELECTED) {
            configureGroupModelIndex((Setup) cbSetup.getSelectedItem(), (Integer) cbApplication.getSelectedItem());
        }
    }//GEN-LAST:event_typeItemStateChanged

    private ConfiguratorBean.ApplicationType getApplicationType(int idAppType) throws ModelException {
        return Utils.convert(idAppType);
    }

    /**
     * Converts the ordinal to an ApplicationType and asks a new resolver for the matching
     * application, which then supplies the free indexes.
     */
    private IApplication getApplication(int idAppType) throws ModelException {
        ApplicationResolver applicationResolver = new ApplicationResolver();
        ConfiguratorBean.ApplicationType applicationType = getApplicationType(idAppType);
        return applicationResolver.resolve(applicationType);
    }

    /**
     * Taken from the default Lookup on each call; Lookup returns null when nothing of that type is
     * registered.
     */
    private IKnxPlantLibrary getPlantLibrary() {
        return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel IndexFilterLbl;
    /**
     * Items are ApplicationType ordinals as Integer, shown as names by TypeCellRender.
     */
    private javax.swing.JComboBox cbApplication;
    /**
     * Items are group indexes as Integer, shown by IndexCellRender and sorted ascending.
     */
    private javax.swing.JComboBox cbIndex;
    /**
     * Items are Setup objects, shown through the renderer from ComboBoxUtils.
     */
    private javax.swing.JComboBox cbSetup;
    private javax.swing.JRadioButton commandsRadio;
    private javax.swing.JRadioButton deviceRadio;
    private javax.swing.ButtonGroup indexesBtnGroup;
    private javax.swing.JRadioButton linesRadio;
    private javax.swing.JRadioButton measuresFreeRadio;
    private javax.swing.JRadioButton measuresInRadios;
    // End of variables declaration//GEN-END:variables

    private class TypeCellRender extends BasicComboBoxRenderer {

        /**
         * Turns an ordinal back into its ApplicationType and shows the localized text keyed by the
         * enum name. A non-Integer value, such as null for an empty combo, gives empty text.
         */
        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setFont(list.getFont());
            if (value instanceof Integer) {
                Integer key = (Integer) value;
                try {
                    // A ModelException during conversion is reported and the label keeps whatever
                    // text it had before.
                    setText(NbBundle.getBundle("crs/etpro/core/Bundle").getString(Utils.convert(key).name())); // NOI18N
                } catch (ModelException ex) {
                    ErrorManager.getDefault().notify(ex);
                }
            } else {
                setText("");
            }
            return this;
        }
    }

    private class IndexCellRender extends BasicComboBoxRenderer {

        /**
         * Shows "index - name" when m_groupDb has a group for the index, for example "12 - "
         * followed by the group name; otherwise just the number. A non-Integer value gives empty
         * text.
         */
        public Component getListCellRendererComponent(final JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            if (isSelected) {
                setBackground(list.getSelectionBackground());
                setForeground(list.getSelectionForeground());
            } else {
                setBackground(list.getBackground());
                setForeground(list.getForeground());
            }
            setFont(list.getFont());
            if (value instanceof Integer) {
                final Integer key = (Integer) value;
                if (m_groupDb.containsKey(key)) {
                    GroupDescription group = m_groupDb.get(key);
                    String str = group.getGroupIndex() + " - " + CoreUtils.getGroupName(group);
                    setText(str);
                } else {
                    setText(key.toString());
                }
            } else {
                setText("");
            }
            return this;
        }
    }
}

/*
 * Lets the user edit one GroupDescription. It shows the group index as read-only text, a spinner
 * for the group name number, and combo boxes for type, room and zone filled from their database
 * tables. fillComponents sets every initial value before the shared listeners are attached to the
 * combos, so the initial selections record nothing. While the panel is displayed, addNotify
 * attaches those listeners. Each selection or spinner change then builds an UpdateGroupCommand
 * from all four current values and passes it, with the group, to SaveCommandManager. removeNotify
 * detaches them again.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.util.combobox.ComboBoxUtils;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.tableQuery.ByMeStanzaQuery;
import crs.etpro.db.tableQuery.ByMeTipoQuery;
import crs.etpro.db.tableQuery.ByMeZonaQuery;
import crs.etpro.functional.command.UpdateGroupCommand;
import crs.etpro.modules.db.Utils;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.LayoutStyle;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.util.NbBundle;

public class GroupIndexDefinitionPanel extends JPanel {
    /**
     * Holds the tab title and the label texts for this panel.
     */
    private static final ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/functional/Bundle");
    
    /*
     * available combo boxes:
     * - type
     * - zone
     * - room
     * 
     * available other fields:
     * - group number
     */
    private final static int MAX_GROUP_IDX = 63;
    /**
     * Range of the group name number spinner, both ends included, stepping by 1.
     */
    private final static int MIN_GROUP_IDX = 0;
    
    /**
     * May be null. The index label then stays empty, the spinner starts at 0 and each combo keeps
     * its first entry.
     */
    private GroupDescription m_groupDescr;
    
    /**
     * Kept as fields so removeNotify removes exactly the instances addNotify added.
     */
    private ItemListener    m_itemListener;
    private ChangeListener  m_changeListener;
   
    /** Creates new form GroupIndexDefinitionPanel */
    public GroupIndexDefinitionPanel(GroupDescription groupDescription) {
        m_groupDescr = groupDescription;
        setName(RESOURCE_BUNDLE.getString("TAB_TITLE_GroupIndexDefinition"));
        
        initComponents();
        fillComponents();
        
        // A combo selection change fires a DESELECTED event for the old item and a SELECTED one
        // for the new item. Reacting only to SELECTED records one command per change.
        m_itemListener = new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                if (e.getStateChange() == ItemEvent.SELECTED) {
                    addCommand();
                }
            }
        };
        
        m_changeListener = new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                addCommand();
            }
        };            

    }
    
    /**
     * The spinner model is set before its listener is attached, so setting the initial value fires
     * nothing. The combos are filled and preselected before any listener is on them.
     */
    private void fillComponents () {
        initPanelData(getGroupIndexString(m_groupDescr), getGroupNameNumber(m_groupDescr));
        spiNumber.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                addCommand();
            }
        });
        initTypeCombo(m_groupDescr);
        initRoomCombo(m_groupDescr);
        initZoneCombo(m_groupDescr);
    }
    
    /**********************************************************************
     * Panel
     **********************************************************************/
    private void initPanelData(String groupIndexString, int groupNameNumber) {
        lblIndexValue.setText(groupIndexString);
        // SpinnerNumberModel rejects a starting value outside 0..63 with IllegalArgumentException,
        // so a stored number of 70 would make the constructor fail.
        spiNumber.setModel(new SpinnerNumberModel(groupNameNumber, MIN_GROUP_IDX, MAX_GROUP_IDX, 1));
    }
    
    /**
     * @return the group index as text, or an empty string without a group
     */
    private String getGroupIndexString(GroupDescription groupDescr) {
        // A null group gives an empty index label.
        if (groupDescr != null) {
            return Integer.toString(m_groupDescr.getGroupIndex());
        }
        return "";
    }
    
    /**
     * @return the group name number, or 0 without a group
     */
    private int getGroupNameNumber(GroupDescription groupDescr) {
        // A null group starts the spinner at 0, its lower bound.
        if (groupDescr != null) {
            return m_groupDescr.getGroupNameNumber();
        }
        return 0;
    }
    
    /**********************************************************************
     * Combobox
     **********************************************************************/
    private void initTypeCombo(GroupDescription groupDescr) {
       // Loads every row of the type table into the combo. A non-empty DefaultComboBoxModel
       // selects its first entry. For this non-editable combo, setSelectedItem replaces that entry
       // only when an equal item is in the list, so a type matching no loaded row leaves the first
       // entry selected. An SQLException is rethrown unchecked and escapes the constructor.
       IGenericDao typeDao = Utils.findDBFactory().getDao(ByMeTipo.class);
        try {
            List<ByMeTipo> allTypes = typeDao.select(new ByMeTipoQuery());
            cbType.setModel(new DefaultComboBoxModel(allTypes.toArray()));
            cbType.setRenderer(new ComboBoxUtils.StaticTablesRenderer("labDescrizione"));

            if (groupDescr != null) {
                cbType.setSelectedItem(groupDescr.getByMeType());
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Same pattern as the type combo, for the room table.
     */
    private void initRoomCombo(GroupDescription groupDescr) {
        IGenericDao roomDao = Utils.findDBFactory().getDao(ByMeStanza.class);
        try {
            List<ByMeStanza> allRooms = roomDao.select(new ByMeStanzaQuery());
            cbRoom.setModel(new DefaultComboBoxModel(allRooms.toArray()));
            cbRoom.setRenderer(new ComboBoxUtils.StaticTablesRenderer("labDescrizione"));

            if (groupDescr != null) {
                cbRoom.setSelectedItem(groupDescr.getByMeRoom());
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
    
    /**
     * Same pattern again, for the zone table.
     */
    private void initZoneCombo(GroupDescription groupDescr) {
        IGenericDao zoneDao = Utils.findDBFactory().getDao(ByMeZona.class);
        try {
            List<ByMeZona> allRooms = zoneDao.select(new ByMeZonaQuery());
            cbZone.setModel(new DefaultComboBoxModel(allRooms.toArray()));
            cbZone.setRenderer(new ComboBoxUtils.StaticTablesRenderer("labDescrizione"));

            if (groupDescr != null) {
                cbZone.setSelectedItem(groupDescr.getByMeZone());
            }
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }
            
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">                          
    private void initComponents() {
        lblIndex = new JLabel();
        lblIndexValue = new JLabel();
        lblType = new JLabel();
        cbType = new JComboBox();
        lblNumber = new JLabel();
        spiNumber = new JSpinner();
        lblRoom = new JLabel();
        cbRoom = new JComboBox();
        lblZone = new JLabel();
        cbZone = new JComboBox();

        lblIndex.setLabelFor(lblIndexValue);
        lblIndex.setText(RESOURCE_BUNDLE.getString("LBL_GroupIndexDefinition_Index"));

        lblType.setText(RESOURCE_BUNDLE.getString("LBL_GroupIndexDefinition_Type"));

        lblNumber.setText(RESOURCE_BUNDLE.getString("LBL_GroupIndexDefinition_Number"));

        lblRoom.setText(RESOURCE_BUNDLE.getString("LBL_GroupIndexDefinition_Room"));

        lblZone.setText(RESOURCE_BUNDLE.getString("LBL_GroupIndexDefinition_Zone"));

        // Two columns, with labels on the left and fields on the right; from the top the rows are
        // index, type, number, zone and room.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblIndex)
                    .addComponent(lblType)
                    .addComponent(lblNumber)
                    .addComponent(lblZone)
                    .addComponent(lblRoom))
                .addGap(22, 22, 22)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(lblIndexValue, GroupLayout.Alignment.LEADING)
                    .addComponent(cbType, GroupLayout.Alignment.LEADING, 0, 147, Short.MAX_VALUE)
                    .addComponent(cbZone, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(cbRoom, GroupLayout.Alignment.LEADING, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(spiNumber, GroupLayout.Alignment.LEADING))
                .addContainerGap(319, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblIndex)
                    .addComponent(lblIndexValue))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblType)
                    .addComponent(cbType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblNumber)
                    .addComponent(spiNumber, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblZone)
                    .addComponent(cbZone, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(lblRoom)
                    .addComponent(cbRoom, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(108, Short.MAX_VALUE))
        );
    }// </editor-fold>                        


    // Variables declaration - do not modify                     
    private JComboBox cbRoom;
    private JComboBox cbType;
    private JComboBox cbZone;
    private JLabel lblIndex;
    private JLabel lblIndexValue;
    private JLabel lblNumber;
    private JLabel lblRoom;
    private JLabel lblType;
    private JLabel lblZone;
    private JSpinner spiNumber;
    // End of variables declaration                   
    
    private void addCommand() {
        // Every command carries all four current values, not only the one that changed. The casts
        // hold because each combo model was built from rows of its own table, and the spinner
        // model from int values, which it holds as Integer.
        UpdateGroupCommand command = new UpdateGroupCommand(
                                                m_groupDescr,
                                                (ByMeTipo)cbType.getSelectedItem(),
                                                (ByMeStanza)cbRoom.getSelectedItem(),
                                                (ByMeZona)cbZone.getSelectedItem(),
                                                (Integer)spiNumber.getValue());
        // Every change passes a new command to SaveCommandManager together with the group it
        // applies to.
        SaveCommandManager.getInstance().add(command, m_groupDescr);
    }

    /**
     * Add the listeners that record the user's changes as commands
     */
    @Override
    public void addNotify() {
        // super.addNotify runs first, then the listeners are attached, so combo changes made
        // before the panel is shown record no command.
        super.addNotify();
        
        cbRoom.addItemListener(m_itemListener);
        cbType.addItemListener(m_itemListener);
        cbZone.addItemListener(m_itemListener);
        spiNumber.addChangeListener(m_changeListener);
    }

    @Override
    public void removeNotify() {
        // Detaching here stops a hidden panel from recording commands through these shared
        // listeners, and releases the components' references to them.
        super.removeNotify();
        
        cbRoom.removeItemListener(m_itemListener);
        cbType.removeItemListener(m_itemListener);
        cbZone.removeItemListener(m_itemListener);
        spiNumber.removeChangeListener(m_changeListener);
    }
}

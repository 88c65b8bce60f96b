/*
 * Lists the devices that activate one scene. FunctionalLogic finds the devices for the scene and
 * index offset, then turns them, together with the current plant and scene index, into table rows.
 * Each row's element 1, a label key, is rewritten as "fbid - localized label" using element 3. The
 * panel listens to SceneButton events: inserts and deletes for this scene index that are newer
 * than the last refresh rebuild the table, and updates are ignored.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.table.SceneButton;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.functional.FunctionalLogic;
import crs.etpro.model.knx.beans.DeviceBean;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.openide.util.NbBundle;

public class SceneIndexCommandPanel extends JPanel implements IDbEventListener<SceneButton> {
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/functional/Bundle");

    /**
     * Renderer to format address in HexNumbers
     */
    private static HexAddressRenderer m_addressRenderer = new HexAddressRenderer();

    private SceneDescription m_sceneDescr;
    /**
     * Passed with the scene to FunctionalLogic when the activating devices are looked up.
     */
    private int m_indexOffset;
    private FunctionalLogic m_fl;
    private final String[] m_colNames;

    /**
     * Wall-clock time in milliseconds of the last accepted scene button event.
     */
    private long m_lastUpddateTime = 0l;

    public SceneIndexCommandPanel(SceneDescription sceneDescr, int indexOffset) {
        m_sceneDescr = sceneDescr;
        m_indexOffset = indexOffset;

        m_colNames = new String[]{
                    RESOURCE_BUNDLE.getString("TAB_SceneIndexCommands_Address"),
                    RESOURCE_BUNDLE.getString("TAB_SceneIndexCommands_FunctionalBlock"),
                    RESOURCE_BUNDLE.getString("TAB_SceneIndexCommands_Description")};
        // The plant library is handed to FunctionalLogic once, here, and is not refreshed on later
        // fills.
        m_fl = new FunctionalLogic();
        m_fl.setPlantLibrary(CoreUtils.getPlantLibrary());
        setName(RESOURCE_BUNDLE.getString("TAB_TITLE_SceneIndexCommands"));
        DbEventManagerLookup.getInstance().get(SceneButton.class).addEventListener(this);
        initComponents();

        fillComponents();
    }

    private void fillComponents() {
        List<DeviceBean> devices = m_fl.findSceneDevicesActivator(m_sceneDescr, m_indexOffset);
        Impianto currentPlant = CoreUtils.getCurrentPlant();
        // With no current plant the table model is not replaced. On the first fill it keeps the
        // four-row placeholder from initComponents.
        if (currentPlant == null) {
            Logger.getLogger(SceneIndexCommandPanel.class.getName()).warning("No current plant defined while filling data for scene panel");
            return ;
        }
        List<List<Object>> dataModel = m_fl.findSourceGroupDescriptionForScene(devices, currentPlant, m_sceneDescr.getSceneIndex());
        // Rows must be modifiable lists with at least four elements: element 1 holds the label key
        // and element 3 the block id. For example, id 4 with a key resolving to "Label" becomes "4
        // - Label", with no leading space.
        for (List<Object> row : dataModel) {
            String lbl = (String)row.get(1);
            String fbid = row.get(3).toString();
            row.set(1, fbid + " - " + NbBundle.getBundle("crs/etpro/core/Bundle").getString(lbl));
        }
        // Three column names give the model three columns, so element 3 stays in the row but is
        // not displayed.
        tblCommands.setModel(new GroupIndexDevicesPanel.List2TableModel(dataModel, m_colNames));
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        scpTableScroller = new JScrollPane();
        // Column 0 goes to the hex renderer, which casts the value to Integer, so element 0 of
        // each row must be an Integer or null.
        tblCommands = new JTable()
        {
            public TableCellRenderer getCellRenderer(int row, int column)
            {
                if (column == 0)
                    return m_addressRenderer;
                else
                    return super.getCellRenderer(row, column);
            }
        };

        // Placeholder shown until fillComponents sets the real model. It stays in place when no
        // plant is open.
        tblCommands.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        tblCommands.getTableHeader().setReorderingAllowed(false);
        scpTableScroller.setViewportView(tblCommands);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scpTableScroller, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(scpTableScroller, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Updates to scene buttons never refresh this panel.
     */
    public void update(UpdateDbEvent<SceneButton> event) {}

    public void insert(InsertDbEvent<SceneButton> event) {
        if (!checkSceneButtonEvent(event))
            return;
        fillComponents();
    }

    public void delete(DeleteDbEvent<SceneButton> event) {
        if (!checkSceneButtonEvent(event))
            return;
        fillComponents();
    }

    /**
     * Accepts only events for this panel's scene index. An event created at the same millisecond
     * as the last refresh still passes, because the test is strictly greater. The stamp is stored
     * before the caller refills the table.
     */
    private boolean checkSceneButtonEvent(DbEvent<SceneButton> event) {
        SceneButton sceneButton = event.getValue();
        if (m_sceneDescr.getSceneIndex().intValue() != sceneButton.getSceneIndex().intValue())
            return false;
        if (m_lastUpddateTime > event.getCreationTime())
            return false;
        m_lastUpddateTime = System.currentTimeMillis();
        return true;
    }
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JScrollPane scpTableScroller;
    private JTable tblCommands;
    // End of variables declaration//GEN-END:variables
    
}

/*
 * Lists the functional group listeners configured for one scene in a two-column table. Rows come
 * from FunctionalLogic.findGroupListenersForScene, keyed by the scene's central id and scene
 * index. The constructor registers the panel for SceneGroup database events. On every insert,
 * update or delete of a SceneGroup for the same scene and central, the table model is rebuilt,
 * except for events created before the last refresh. The table is left empty when the scene has no
 * SceneGroup or none of its group listeners can be extracted.
 */
package crs.etpro.functional.panels;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.eventmanager.DbEvent;
import crs.etpro.db.eventmanager.DbEventManagerLookup;
import crs.etpro.db.eventmanager.DeleteDbEvent;
import crs.etpro.db.eventmanager.IDbEventListener;
import crs.etpro.db.eventmanager.InsertDbEvent;
import crs.etpro.db.eventmanager.UpdateDbEvent;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.functional.FunctionalLogic;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.openide.util.NbBundle;

public class SceneIndexFunctionalGroupsPanel extends JPanel implements IDbEventListener<SceneGroup> {

    private SceneDescription m_sceneDescr;
    private final String m_colNames[];
    /**
     * Time of the last event-driven refresh, in milliseconds. Starting at 0 lets the first
     * matching event through.
     */
    private long m_lastUpddateTime = 0;
    private JScrollPane scpTableScroller;
    private JTable tblFunctionalGroups;

    public SceneIndexFunctionalGroupsPanel(SceneDescription sceneDescr, int indexOffset) {
        m_sceneDescr = sceneDescr;
        m_colNames = new String[]{NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_SceneIndexFGroups_GroupIndex"), NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_SceneIndexFGroups_GroupDescription")};
        this.setName(NbBundle.getBundle("crs/etpro/functional/Bundle").getString("TAB_TITLE_SceneIndexFunctionalGroups"));

        DbEventManagerLookup.getInstance().get(SceneGroup.class).addEventListener(this);

        initComponents();
        fillComponents();
    }

    private void fillComponents() {
        //Data model
        List<List<Object>> dataModel = new ArrayList<List<Object>>();
        // Without a scene group configuration the empty list is kept, so the table shows only its
        // headers.
        if (haveSceneGroupConfig()) {
            dataModel = getDataModel(m_sceneDescr.getIdCentraleByMe(), m_sceneDescr.getSceneIndex());
        }
        //Table
        tblFunctionalGroups.setModel(new GroupIndexDevicesPanel.List2TableModel(dataModel, m_colNames));
    }

    /**
     * A new FunctionalLogic is built for each query and given the plant library before it is asked
     * for the rows.
     */
    private List<List<Object>> getDataModel(int idCentrale, int sceneIndex) {
        List<List<Object>> dataModel = new ArrayList<List<Object>>();
        FunctionalLogic fl = new FunctionalLogic();
        fl.setPlantLibrary(CoreUtils.getPlantLibrary());
        dataModel = fl.findGroupListenersForScene(idCentrale, sceneIndex);
        return dataModel;
    }

    /**
     * True only when the scene has a SceneGroup and GroupListenerHandler extracts at least one
     * group listener id from its raw data.
     */
    private boolean haveSceneGroupConfig() {
        if (m_sceneDescr.getSceneGroup() == null) {
            // St nso groups
            return false;
        }

        //Extract the group listeners configured for this scene
        GroupListenerHandler groupListenerManager = new GroupListenerHandler();
        List<Integer> groupListener = groupListenerManager.extractGroupListenersFrom(m_sceneDescr.getSceneGroup().getData());
        return !groupListener.isEmpty();
    }

    /**
     * Inizializza i componentid rel pannello.
     */
    private void initComponents() {
        scpTableScroller = new JScrollPane();
        tblFunctionalGroups = new JTable();

        // Placeholder four-by-four model; fillComponents replaces it straight after
        // initComponents.
        tblFunctionalGroups.setModel(new DefaultTableModel(
                new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}},
                new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        tblFunctionalGroups.getTableHeader().setReorderingAllowed(false);
        scpTableScroller.setViewportView(tblFunctionalGroups);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scpTableScroller, GroupLayout.DEFAULT_SIZE, 376, Short.MAX_VALUE)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(scpTableScroller, GroupLayout.DEFAULT_SIZE, 276, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    @Override
    public void update(UpdateDbEvent<SceneGroup> event) {
        notifyUpdateSceneGroup(event);
    }

    @Override
    public void insert(InsertDbEvent<SceneGroup> event) {
        notifyUpdateSceneGroup(event);
    }

    @Override
    public void delete(DeleteDbEvent<SceneGroup> event) {
        notifyUpdateSceneGroup(event);
    }

    /**
     * Shared by insert, update and delete: each kind of change reloads the whole table rather than
     * patching a single row.
     */
    private void notifyUpdateSceneGroup(DbEvent<SceneGroup> event) {
        SceneGroup sceneGroup = event.getValue();
        //Check if the panel is of interest
        if (m_sceneDescr.getSceneIndex().intValue() != sceneGroup.getSceneIndex().intValue()
                || (int) m_sceneDescr.getIdCentraleByMe() != (int) sceneGroup.getIdCentraleByMe()) {
            return;
        }

        //Skip events created before the last refresh
        if (m_lastUpddateTime > event.getCreationTime()) {
            return;
        }
        // The stamp is taken before the reload, so events created during the reload are still
        // newer and are not skipped.
        m_lastUpddateTime = System.currentTimeMillis();
        //Data model
        List<List<Object>> dataModel = getDataModel(sceneGroup.getIdCentraleByMe(), sceneGroup.getSceneIndex());
        //Table
        tblFunctionalGroups.setModel(new GroupIndexDevicesPanel.List2TableModel(dataModel, m_colNames));
    }
}

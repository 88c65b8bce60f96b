/*
 * Saves one scene description and makes sure a matching scene group row exists, both inside one
 * database transaction. Scene rows and group rows are both looked up by central id and scene
 * index. An existing scene is updated under the found id, a missing one is inserted with a
 * generated key, and a group row is inserted only when none exists. Before saving, the scene's
 * group address is computed from its index plus an offset for its application type.
 */
package crs.etpro.core.commands;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.CommandAdapter;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.db.table.SceneGroup;
import crs.etpro.db.tableQuery.SceneDescriptionQuery;
import crs.etpro.db.tableQuery.SceneGroupQuery;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.Utils;
import crs.etpro.modules.db.index.GroupListenerHandler;

import java.sql.SQLException;
import java.util.List;

public class SaveSceneCommand extends CommandAdapter  {

    private SceneDescription m_scene;
    private GroupListenerHandler groupListenerManager;

    public SaveSceneCommand(SceneDescription scene) {
        this.m_scene = scene;
        groupListenerManager = new GroupListenerHandler();
    }

    @Override
    public void execute() {
        IGenericDao dao = Utils.findDBFactory().getDao(SceneDescription.class);
        SceneDescriptionQuery sdq = new SceneDescriptionQuery();
        sdq.setIdCentraleByMe(m_scene.getIdCentraleByMe());
        sdq.setSceneIndex(m_scene.getSceneIndex());
        IGenericDao sceneGroupDao = Utils.findDBFactory().getDao(SceneGroup.class);
        SceneGroupQuery sgq = new SceneGroupQuery();
        sgq.setIdCentraleByMe(m_scene.getIdCentraleByMe());
        sgq.setSceneIndex(m_scene.getSceneIndex());
        try {
            // The inner try makes endTransaction run both after commit and after any failure;
            // commit is reached only when every step before it succeeded.
            try {
                dao.startTransaction();
                m_scene.setSceneGroupAddress(getSceneGroupAddress());

                List<SceneDescription> tmpSceneDesc = dao.select(sdq);
                if ((tmpSceneDesc != null) && (!tmpSceneDesc.isEmpty())) {
                    // The first match's id is copied so that update overwrites that row instead of
                    // adding a second one.
                    m_scene.setIdSceneDescription(tmpSceneDesc.get(0).getIdSceneDescription());
                    dao.update(m_scene);
                } else {
                    dao.insertWithAutoKey(m_scene);
                }
                List<SceneGroup> tmpSceneGroup = sceneGroupDao.select(sgq);
                if ((tmpSceneGroup == null) || (tmpSceneGroup.isEmpty())) {
                    SceneGroup sceneGroup = new SceneGroup();
                    sceneGroup.setData(groupListenerManager.buildNewData());
                    sceneGroup.setIdCentraleByMe(m_scene.getIdCentraleByMe());
                    sceneGroup.setSceneIndex(m_scene.getSceneIndex());
                    sceneGroupDao.insertWithAutoKey(sceneGroup);
                }
                dao.commit();
            } finally {
                dao.endTransaction();
            }
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
        } catch (ModelException ex) {
            ErrorManager.getDefault().notify(ex);
        }
    }

    private int getSceneGroupAddress() throws ModelException {
        ConfiguratorBean.ApplicationType type = CoreUtils.getSceneApplicationType(m_scene.getSceneFlagsGlobal());
        int offset = CoreUtils.getPlantLibrary().getSceneIndexHandler()
                .getIndexOffset(m_scene.getIdCentraleByMe(), type);
        // For example, scene index 3 with an offset of 10 for its type asks the index handler for
        // the address at index 13.
        int indexPart = m_scene.getSceneIndex() + offset;
        
        return  CoreUtils.getPlantLibrary().getIndexHandler().
                getAddress(m_scene.getIdCentraleByMe(), indexPart, "DPTVimarScene");
    }

}

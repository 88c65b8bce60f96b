/*
 * Builds the tree node for one configurator Setup and gives it one child per application type that
 * the plant library reports for that configurator. The constructor puts a configure cookie, keyed
 * by the configurator's central id, into the node's lookup. Children are computed only when the
 * node is expanded (addNotify), using the IKnxPlantLibrary found in the global Lookup. Both scene
 * application types map onto one shared scene node. Copy, cut and delete are all refused.
 */
package crs.etpro.functional.model;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.device.model.SetupNode;
import crs.etpro.functional.cookies.ConfigureCookieImpl;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.util.List;
import java.util.logging.Logger;

import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

public class ConfiguratorFunctionalNode extends SetupNode {

    private static final Logger LOG = Logger.getLogger(ConfiguratorFunctionalNode.class.getName());

    public ConfiguratorFunctionalNode(Setup configurator) {
        // The children object gets the same Setup, so the child keys and the cookie added below
        // both come from the same central id.
        super(configurator, new ConfiguratorChildren(configurator));

        m_lookupContents.add(new ConfigureCookieImpl(configurator.getIdCentraleByMe()));
        LOG.fine(String.format("Created ConfiguratorFunctionalNode for idCentrale %d", configurator.getIdCentraleByMe()));
    }

    @Override
    public boolean canCopy() {
        return false;
    }

    @Override
    public boolean canCut() {
        return false;
    }

    @Override
    public boolean canDestroy() {
        return false;
    }


    //******************************* children for ConfiguratorFunctionalNode ************************************
    private static class ConfiguratorChildren extends Children.Keys<ConfiguratorBean.ApplicationType> {

        private Setup m_configurator;
        /**
         * Built once per children object and returned for every scene key, so all scene
         * application types show the same node instance.
         */
        private final SceneNode m_sceneNode;

        public ConfiguratorChildren(Setup configurator) {
            m_configurator = configurator;
            m_sceneNode = new SceneNode(m_configurator.getIdCentraleByMe());
            LOG.fine(String.format("Created ConfiguratorChildren for idCentrale %d", m_configurator.getIdCentraleByMe()));
        }

        @Override
        protected void addNotify() {
            IKnxPlantLibrary plantLibrary = getPlantLibrary();
            // With no IKnxPlantLibrary registered, no keys are set and the node stays without
            // children.
            if (plantLibrary == null) {
                return;
            }
            ConfiguratorUtils configuratorUtils = new ConfiguratorUtils(plantLibrary);
            try {
                List<ConfiguratorBean.ApplicationType> applications = configuratorUtils.getApplications(m_configurator);
                // List.remove(Object) drops only the first LOCAL_SCENE entry; if the list has
                // none, it is left unchanged.
                applications.remove(ConfiguratorBean.ApplicationType.LOCAL_SCENE); // local scenes are not shown
                LOG.fine(String.format("ConfiguratorChildren.addNotify configures applications %s for idCentrale %d", applications, m_configurator.getIdCentraleByMe()));
                // setKeys makes the framework call createNodes once for each key in the list.
                setKeys(applications);
            } catch (ModelException ex) {
                // On a ModelException the error is reported and the keys stay as they were, which
                // is empty on the first expansion.
                ErrorManager.getDefault().notify(ex);
            }
        }

        @Override
        protected Node[] createNodes(ConfiguratorBean.ApplicationType key) {
            // one subnode for all scenes
            if (key == ConfiguratorBean.ApplicationType.GLOBAL_SCENE
                    || key == ConfiguratorBean.ApplicationType.LOCAL_SCENE) {
                // LOCAL_SCENE was removed from the keys in addNotify, so in practice only
                // GLOBAL_SCENE reaches this branch.
                return new Node[]{m_sceneNode};
            }
            return new Node[]{new ApplicationNode(m_configurator.getIdCentraleByMe(), key)};
        }

        private IKnxPlantLibrary getPlantLibrary() {
            // Returns null when no implementation is registered; addNotify checks for that case.
            return Lookup.getDefault().lookup(IKnxPlantLibrary.class);
        }
    }
}

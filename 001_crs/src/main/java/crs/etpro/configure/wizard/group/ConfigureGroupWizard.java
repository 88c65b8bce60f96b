/*
 * Holds the state of a wizard that configures a plant group, in a GroupWizardBean that the pages
 * read and fill through the package-visible field. Each constructor passes a plant id, an
 * application type, an optional index and either a topology or a list of group descriptions to the
 * superclass; the list constructor takes those values from the list's first element.
 * setDefaultValue copies the superclass fields into the bean and, when a list was given, loads the
 * first description through setWizardBean. Warning recording starts before the superclass setup
 * and stops after the superclass finish, so it spans the whole wizard run.
 */
package crs.etpro.configure.wizard.group;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.configure.wizard.ConfigureWizardsUtils;
import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.ModelException;

import java.awt.Dimension;
import java.util.List;

import org.openide.util.Exceptions;

public class ConfigureGroupWizard extends AbstractConfigureWizard {

    /**
     * Shared with the pages, which access this field directly rather than through
     * getGroupWizardBean.
     */
    GroupWizardBean groupWizardBean = new GroupWizardBean();
    /**
     * Width and height are read on every getPredefSize call, so changing these fields affects only
     * later calls.
     */
    public int WIZARD_GROUP_WIDTH = 700;
    public int WIZARD_GROUP_HEIGHT = 600;


    public ConfigureGroupWizard(AbstractConfigureIterator iterator, String title, Integer idCentraleByMe,
            Integer applicationType, Topologic topologicalInfo) {

        // The index is passed as null, so a new group's index is left for the pages to choose.
        this(iterator, title, idCentraleByMe, applicationType, null, topologicalInfo);
    }

    public ConfigureGroupWizard(AbstractConfigureIterator iterator, String title, List<GroupDescription> gdList) {

        // The list must be non-empty: get(0) on an empty list throws IndexOutOfBoundsException
        // before any superclass setup runs.
        this(iterator, title, gdList.get(0).getIdCentraleByMe(), gdList.get(0).getByMeApplication().getIdApplicazione(), gdList.get(0).getGroupIndex(), null, gdList);
    }

    public ConfigureGroupWizard(AbstractConfigureIterator iterator, String title,
            Integer idCentraleByMe, Integer applicationType,
            Integer index, Topologic topologicalInfo) {

        super(iterator, title, idCentraleByMe, applicationType, index, topologicalInfo);
    }

    private ConfigureGroupWizard(AbstractConfigureIterator iterator, String title, Integer idCentraleByMe,
            Integer applicationType, Integer index, Topologic topologicalInfo,
            List<GroupDescription> gdList) {

        // Private and reached only from the list constructor, which passes a null topology.
        super(iterator, title, idCentraleByMe, applicationType, index, topologicalInfo, gdList);

    }

    /**
     * set the group wizard bean from the given group description
     *
     * @param gd the group description
     */
    public void setWizardBean(GroupDescription gd) {
        try {
            if (groupWizardBean == null) {
                groupWizardBean = new GroupWizardBean();
            }
            groupWizardBean.setGroupDescription(gd);
            groupWizardBean.setIdCentrale(gd.getIdCentraleByMe());
            groupWizardBean.setIndex(gd.getGroupIndex());
            groupWizardBean.setGroupNameNumber(gd.getGroupNameNumber());
            groupWizardBean.setStanza(gd.getByMeRoom());
            groupWizardBean.setTipo(gd.getByMeType());
            groupWizardBean.setZona(gd.getByMeZone());

            // Only an application equal to NO_OPTION gets priority 1; for any other application
            // the bean's priority stays as it was.
            if (gd.getByMeApplication().equals(NO_OPTION)) {
                gd.getChannelDescriptions();
                int priority = 1;
                groupWizardBean.setPriority(priority);
            }
            String gn = CoreUtils.getGroupName(gd);
            groupWizardBean.setGroupName(gn);


            groupWizardBean.setValidAreaLine(ConfigureWizardsUtils.getAreaLine(gd));

        } catch (ModelException ex) {
            // A ModelException from any getter stops the copy, so the bean keeps only the fields
            // set before the failing one.
            Exceptions.printStackTrace(ex);
        }

    }

    @Override
    public void setDefaultValue() {
        groupWizardBean.setIdCentrale(m_idCentrale);
        groupWizardBean.setIdAppType(m_type);
        groupWizardBean.setGroupIndex(m_index);
        // m_list is null when the wizard was built without a description list, and then only the
        // three defaults above are set.
        if (m_list != null) {
            if (m_list.get(0) instanceof GroupDescription) {
                setWizardBean((GroupDescription) m_list.get(0));
            }
        }
    }

    /**
     * get the group wizard bean
     *
     * @return the group wizard bean
     */
    public GroupWizardBean getGroupWizardBean() {
        return groupWizardBean;
    }

    @Override
    public IndexWizardBean getIndexWizardBean() {
        return groupWizardBean;
    }

    @Override
    public String getContext() {
        return RESOURCE_BUNDLE.getString("LBL_GW_Context");
    }

    @Override
    public void setupInitialData() {

        // Recording must start before the superclass setup so that warnings raised while loading
        // initial data are captured too.
        startWarningRec();
        super.setupInitialData();
    }

    @Override
    public void finishOperation() throws ICommand.CommandException {
        super.finishOperation();
        stopWarningRec();
    }

    private void startWarningRec() {
        WarningManager.getDefault().startWarningsRec();
    }

    private void stopWarningRec() {
        WarningManager.getDefault().stopWarningsRec();
    }

    public Dimension getPredefSize() {
        // A new Dimension is built on each call, so a caller can resize the returned object
        // without affecting the wizard.
        Dimension wiz_size = new Dimension();
        wiz_size.setSize(WIZARD_GROUP_WIDTH, WIZARD_GROUP_HEIGHT);

        return wiz_size;
    }

}

/*
 * Deletes a group through the group wizard. doActionConfirmed first queries all groups and stops
 * with a warning if none is removable; a group with index 31 never counts as removable. It then
 * resolves the target group, first from the selected group description, otherwise as the first
 * removable group of the selected application and central. It refuses index 31 with a message, and
 * otherwise opens ConfigureGroupWizard with a DeleteGroupIterator. The helpers share the mutable
 * groupDesc field, which each lookup overwrites.
 */
package crs.etpro.configure.actions.groups;

import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.configure.wizard.group.DeleteGroupIterator;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.PlantNotOpenCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.cookieactions.IConfigureGroupCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.table.IGroupDescriptionDao;
import crs.etpro.db.tableQuery.GroupDescriptionQuery;
import crs.etpro.modules.db.Utils;

import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;

public class DeleteGroupAction extends AbstractConfirmableAction {

    private static final ResourceBundle BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");
    /**
     * Every query goes through this DAO, so the second constructor can supply a different
     * implementation.
     */
    private IGroupDescriptionDao groupDescriptionDao;
    WizardUtil wutil = new WizardUtil();
    /**
     * Holds the group most recently resolved by findGroupDescriptionFromSelection or
     * getGroupFromApplication; doActionConfirmed overwrites it on every invocation.
     */
    GroupDescription groupDesc = null;

    public DeleteGroupAction() {
        // The default constructor obtains the DAO from the database factory and delegates, so both
        // constructors register the same three checks.
        this(Utils.findDBFactory().getTypedDao(IGroupDescriptionDao.class));
    }

    public DeleteGroupAction(IGroupDescriptionDao groupDescriptionDao) {
        super();

        addCheck(new SaveToProceedCheck());
        addCheck(new BusEnableCheck());
        addCheck(new PlantNotOpenCheck());
        this.groupDescriptionDao = groupDescriptionDao;
    }

    /**
     * The field is assigned before the fallback runs. If the selection yields null,
     * getGroupFromApplication starts from a null field and returns null unless its query finds a
     * group.
     */
    protected GroupDescription findGroupDescriptionFromSelection() {
        groupDesc = getSelectedGroupInWizardUtils();
        if (groupDesc != null) {
            return groupDesc;
        }
        return getGroupFromApplication();
    }

    protected GroupDescription getSelectedGroupInWizardUtils() {
        return wutil.getSelectedGroupDescription();
    }

    protected GroupDescription getGroupFromApplication() {
        Integer selectedApplicationType = wutil.getSelectedApplicationType();
        Integer selectedIdCentraleByMe = wutil.getSelectedIdCentrale();
        // The fallback needs both a selected application type and a selected central; if either is
        // missing, the field is returned unchanged.
        if (selectedApplicationType != null && selectedIdCentraleByMe != null) {
            try {
                groupDesc = getFirstGroupDescriptionByApp(selectedIdCentraleByMe, selectedApplicationType);
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
        return groupDesc;
    }

    public GroupDescription getFirstGroupDescriptionByApp(int idCentraleByMe, int idApplication) throws SQLException {
        List<GroupDescription> groupDescriptionList = getGroupsByApp(idApplication, idCentraleByMe);
        // Group 31 is removed before the first element is taken. For example, for groups with
        // indices [31, 4, 7] the result is the group with index 4; for [31] alone it is null.
        groupDescriptionList = filterForRemovableGroups(groupDescriptionList);
        if (groupDescriptionList.isEmpty()) {
            return null;
        }
        return groupDescriptionList.get(0);
    }

    protected List<GroupDescription> getAllGroups() {
        try {
            // Both query filters are set to null. On SQLException the error is reported and an
            // empty list is returned, which doActionConfirmed then treats as having no removable
            // groups.
            return getGroupsByApp(null, null);
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            return new ArrayList<>();
        }
    }

    private List<GroupDescription> getGroupsByApp(Integer idApplication, Integer idCentraleByMe) throws SQLException {
        GroupDescriptionQuery groupDescription = new GroupDescriptionQuery();
        groupDescription.setApplication(idApplication);
        groupDescription.setIdCentraleByMe(idCentraleByMe);
        // The query object is built anew on each call; its application and central filters may be
        // null.
        return groupDescriptionDao.select(groupDescription);
    }

    private List<GroupDescription> filterForRemovableGroups(List<GroupDescription> toFilter) {
        // Keeps the DAO's order and only drops groups whose index is 31.
        List<GroupDescription> filtered = new ArrayList<>(toFilter.size());
        for (GroupDescription groupDescription : toFilter) {
            if (!isFixedSaiGroup(groupDescription)) {
                filtered.add(groupDescription);
            }
        }

        return filtered;
    }

    protected int mode() {
        // exactly one selected node
        return 8;
    }

    public String getName() {
        return BUNDLE.getString("CTL_DeleteGroupAction");
    }

    protected Class[] cookieClasses() {
        return new Class[]{IConfigureGroupCookie.class};
    }

    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").log(Level.INFO, "{0} invoked", this.getClass().getCanonicalName());
        // This plant-wide test runs before any selection is examined, so the warning appears even
        // when a group is selected.
        if (filterForRemovableGroups(getAllGroups()).isEmpty()) {
            showErrorNoGroupsToDelete();
            return;
        }

        groupDesc = findGroupDescriptionFromSelection();
        // A null group passes this test, and the wizard then opens with no group preselected.
        if (isFixedSaiGroup(groupDesc)) {
            showErrorGroup31();
            return;
        }

        openWizard(groupDesc);
    }

    private boolean isFixedSaiGroup(GroupDescription groupDesc) {
        // Only index 31 is blocked. For example, getGroupIndex() 31 gives true, while 30 or a null
        // description gives false.
        return groupDesc != null && groupDesc.getGroupIndex() == 31;
    }

    protected void openWizard(GroupDescription groupDescription) {
        String title = BUNDLE.getString("LBL_DeleteGW_Title");
        Integer idCentrale = null;
        Integer idAppType = null;
        Integer groupIndex = null;

        // With no description, the central, application type and group index all stay null, and no
        // topology is passed.
        if (groupDescription != null) {
            idCentrale = groupDesc.getIdCentraleByMe();
            idAppType = groupDesc.getByMeApplication().getIdApplicazione();
            groupIndex = groupDesc.getGroupIndex();
        }

        ConfigureGroupWizard wizard = new ConfigureGroupWizard(new DeleteGroupIterator(), title, idCentrale, idAppType, groupIndex, null);
        wizard.openWizardAndManageExceptions(false, wizard.getPredefSize());
    }

    protected void showErrorGroup31() {
        String msg = BUNDLE.getString("MSG_DeleteGW_NoDeleteGroup31");
        NotifyDescriptor.Message dd = new NotifyDescriptor.Message(msg);
        // Uses the default message type of NotifyDescriptor.Message and the configure bundle key
        // for group 31.
        DialogDisplayer.getDefault().notify(dd);
    }

    protected void showErrorNoGroupsToDelete() throws MissingResourceException {
        // This message comes from the core bundle rather than the configure bundle and is shown as
        // a warning.
        String msg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Message_NoGroupsInPlant");
        NotifyDescriptor d = new NotifyDescriptor.Message(msg, NotifyDescriptor.WARNING_MESSAGE);
        DialogDisplayer.getDefault().notify(d);
    }

}

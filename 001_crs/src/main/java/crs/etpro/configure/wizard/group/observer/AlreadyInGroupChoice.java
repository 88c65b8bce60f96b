/*
 * Handles a supervised-index warning that a functional block already belongs to a group. ask shows
 * a dialog with the bean's available choices and returns the selected text, except for load
 * manager applications, which get the first option without a dialog. applies acts on that text: a
 * yes answer, matched against ButtonSceneActivator ignoring case, first deletes the channel
 * description row linking the block to its current group. In every case it then stores the choice
 * on the bean and passes the bean to the index handler. The same configurator key feeds both the
 * message text and the delete query.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.configure.wizard.DlgOptionsActivator;
import crs.etpro.core.util.ButtonSceneActivator;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.tableQuery.ChannelDescriptionQuery;
import crs.etpro.db.tableUtil.IChannelDescriptionDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;

import java.awt.Component;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * This class is responsible to handle the choice, of the user of an already in group warning.
 */
public class AlreadyInGroupChoice implements IUserChoice<SupervisedIndexInfoBean> {

    /**
     * Loaded per instance from the configure bundle; it supplies the dialog title and the message
     * template.
     */
    private ResourceBundle RESOURCE_BUNDLE =
            NbBundle.getBundle("crs/etpro/configure/Bundle");
    private IKnxIndexHandler indexHandler;
    private IGenericDbFactory dbFactory;

    public AlreadyInGroupChoice(IKnxIndexHandler indexHandler, IGenericDbFactory dbFactory) {
        this.indexHandler = indexHandler;
        this.dbFactory = dbFactory;
    }

    @Override
    public String ask(Component locationComponent, SupervisedIndexInfoBean infoBean,
            int configuratorKey) throws ModelException {
        List<String> option = infoBean.getAvailableChoices();
        String message = buildMessage(infoBean, configuratorKey);
        String selected;
        DlgOptionsActivator dlgActivator = new DlgOptionsActivator(null, false, option);
        dlgActivator.setTitle(RESOURCE_BUNDLE.getString("DLG_SceneActivator_Title"));
        dlgActivator.setLocationRelativeTo(locationComponent);
        dlgActivator.setMessage(message);
        // The first option is the default and is kept as is when the new application is a load
        // manager, because the dialog is then never shown.
        selected = option.get(0);
        if (!ConfiguratorBean.ApplicationType.LOAD_MANAGER.equals(infoBean.getNewApplication())) {
            dlgActivator.setVisible(true);
            // A status of -1 falls back to the second option, and any other status is used
            // directly as an index into the list, so this branch needs at least two options.
            if (dlgActivator.getReturnStatus() == -1) {
                selected = option.get(1);
            } else {
                selected = option.get(dlgActivator.getReturnStatus());
            }
        }
        return selected;
    }

    @Override
    public void applies(SupervisedIndexInfoBean infoBean, String choice,
            int configuratorKey) throws ModelException {
        if (selectConfirme(choice)) {
            deleteChannelDescription(infoBean, configuratorKey);
        }
        // The choice is stored and sent to the index handler whatever it is, not only after a
        // delete.
        infoBean.setUserChoice(choice);
        indexHandler.setSupervisedInfo(infoBean);
    }

    private boolean selectConfirme(String choice) {
        // Compares with the text of the yes constant ignoring case, so "YES" and "Yes" both
        // confirm; a null choice throws NullPointerException.
        return choice.equalsIgnoreCase(ButtonSceneActivator.yes.toString());
    }

    private String buildMessage(SupervisedIndexInfoBean infoBean, int configuratorKey)
            throws ModelException {

        String message = "";
        message = RESOURCE_BUNDLE.getString("DLG_GroupActivator_AlreadyGroupMessage");
        return WizardUtil.formatAlreadyInGroupMessage(message, infoBean, configuratorKey);
    }

    /**
     * Deletes the channel description that ties the device's block to the group it already belongs
     * to, matched on physical address, configurator key, block index and that group's index.
     */
    private void deleteChannelDescription(SupervisedIndexInfoBean infoBean, int configuratorKey)
            throws PersistenceException {
        try {
            Integer address = infoBean.getDeviceAddress();
            Integer fbid = infoBean.getFbIndex();
            Integer groupIndex = infoBean.getAlreadyBelongingIndex();
            ChannelDescriptionQuery chdq = new ChannelDescriptionQuery();
            chdq.setPhysicalAddress(address);
            chdq.setIdCentraleByMe(configuratorKey);
            chdq.setFunctionalBlockIndex(fbid);
            chdq.setGroupIndex(groupIndex);
            dbFactory.getTypedDao(
                    IChannelDescriptionDao.class).delete(chdq);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }

    }
}

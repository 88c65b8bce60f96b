/*
 * Handles a supervised-index warning that a functional block already belongs to a scene. ask
 * returns the yes value at once when the bean marks the block as a scene listener. Otherwise it
 * shows a dialog with the bean's choices and returns the picked text, or the no value when the
 * dialog reports -1. applies deletes the matching scene button row only for a yes choice, ignoring
 * case, and unlike the group case it does not store the choice on the bean. The delete query needs
 * the block index mapped through the channel property service and the scene index made relative
 * with a per-application offset.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.configure.wizard.DlgOptionsActivator;
import crs.etpro.core.util.ButtonSceneActivator;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.WizardUtil;
import crs.etpro.db.IGenericDbFactory;
import crs.etpro.db.tableQuery.SceneButtonQuery;
import crs.etpro.db.tableUtil.ISceneButtonDao;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.modules.db.property.ChannelPropertyService;

import java.awt.Component;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * This class is responsible to handle the choice, of the user
 * of an already in scene warning.
 */
public class AlreadyInSceneChoice implements IUserChoice<SupervisedIndexInfoBean> {

    private ResourceBundle RESOURCE_BUNDLE =
            NbBundle.getBundle("crs/etpro/configure/Bundle");
    private IGenericDbFactory dbFactory;

    public AlreadyInSceneChoice(IGenericDbFactory dbFactory) {
        this.dbFactory = dbFactory;
    }

    @Override
    public String ask(Component locationComponent, SupervisedIndexInfoBean infoBean,
            int configuratorKey) throws ModelException {
        String result;
        // Scene listeners skip the dialog and are always answered yes, so passing that answer to
        // applies deletes their scene button.
        if (infoBean.getIsSceneListener()) {
            result = ButtonSceneActivator.yes.toString();
        } else {
            List<String> option = infoBean.getAvailableChoices();
            String message = buildMessage(infoBean, configuratorKey);
            int userChoice = getUserChoice(locationComponent, option, message);
            // -1 maps to no, which leaves the scene button in place; any other status is used as
            // an index into the option list.
            if (userChoice == -1) {
                result = ButtonSceneActivator.no.toString();
            } else {
                result = option.get(userChoice);
            }
        }
        return result;
    }

    @Override
    public void applies(SupervisedIndexInfoBean infoBean, String choice, int configuratorKey)
            throws ModelException {
        if (selectConfirme(choice)) {
            deleteSceneButton(infoBean, configuratorKey);
        }
    }

    private boolean selectConfirme(String choice) {
        return choice.equalsIgnoreCase(ButtonSceneActivator.yes.toString());
    }

    private int getUserChoice(Component locationComponent, List<String> option, String message) {
        DlgOptionsActivator dlgActivator = new DlgOptionsActivator(null, false, option);
        dlgActivator.setTitle(RESOURCE_BUNDLE.getString("DLG_SceneActivator_Title"));
        dlgActivator.setMessage(message);
        dlgActivator.setLocationByPlatform(true);
        // This runs after the platform placement request, so the dialog is placed relative to the
        // given component.
        dlgActivator.setLocationRelativeTo(locationComponent);
        dlgActivator.setVisible(true);
        return dlgActivator.getReturnStatus();
    }

    private String buildMessage(SupervisedIndexInfoBean infoBean, int configuratorKey)
            throws ModelException {
        String message = RESOURCE_BUNDLE.getString("DLG_GroupActivator_AlreadySceneMessage");
        message = WizardUtil.formatAlreadyInGroupMessage(message, infoBean, configuratorKey);
        return message;
    }

    /**
     * Removes the scene button entry for the device's block in the scene it already belongs to.
     */
    private void deleteSceneButton(SupervisedIndexInfoBean infoBean, int configuratorKey)
            throws ModelException {
        try {
            // The bean returns Integer values; unboxing them to int here throws
            // NullPointerException if the address or block index is missing.
            int address = infoBean.getDeviceAddress();
            // Scene buttons are stored with the custom block index, so the raw one is mapped first.
            int fbIndex = new ChannelPropertyService(CoreUtils.getPlantLibrary().getAnomalousDevicesHandler().getPolymorphicFbsHandler())
                    .getCustomFunctionalBlock(CoreUtils.getPlantLibrary().getDeviceImage(new Address(address)), infoBean.getFbIndex()).getFbid();
            // The stored index includes an offset that depends on the configurator and on the
            // application the block already belongs to. For example, an already belonging index of
            // 105 with an offset of 100 gives scene index 5.
            int offset = CoreUtils.getIndexOffset(configuratorKey, infoBean.getAlreadyBelongingApplication());
            int sceneIndex = infoBean.getAlreadyBelongingIndex() - offset;
            SceneButtonQuery sbq = new SceneButtonQuery();
            sbq.setPhysicalAddress(address);
            sbq.setFunctionalBlockIndex(fbIndex);
            sbq.setSceneIndex(sceneIndex);
            dbFactory.getTypedDao(ISceneButtonDao.class).delete(sbq);
        } catch (SQLException ex) {
            throw new PersistenceException(ex);
        }
    }
}

/*
 * Asks the user which part of a functional block to use when a supervised index operation needs
 * it, listing the bean's available choices in an options dialog whose message names the new index;
 * applying the choice does nothing.
 */
package crs.etpro.configure.wizard.group.observer;

import crs.etpro.configure.wizard.DlgOptionsActivator;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;

import java.awt.Component;
import java.util.List;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public class FbPartChoice implements IUserChoice <SupervisedIndexInfoBean>{


    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/configure/Bundle");

    @Override
    public String ask(Component locationComponent,SupervisedIndexInfoBean infoBean,int configuratorKey)throws ModelException{
        List <String> option = infoBean.getAvailableChoices();
        String message = buildMessage(infoBean);
        return getUserChoice(locationComponent,option,message);
    }

    @Override
    public void applies(SupervisedIndexInfoBean infoBean,String choice, int configuratorKey )throws ModelException{
        // nothing to apply
    }

    /**
     * Every "[g1]" in the localized text is replaced by the new index, so a text "index [g1]" with
     * index 4 becomes "index 4".
     */
    private String buildMessage(SupervisedIndexInfoBean infoBean) {
        String message = RESOURCE_BUNDLE.getString("DLG_SceneActivator_WhichFBPartMessage");
        int i = infoBean.getNewIndex();
        return  message.replace("[g1]", ""+i);
    }

    private String getUserChoice(Component locationComponent,List<String> option, String message) {
        DlgOptionsActivator dlgActivator = new DlgOptionsActivator(null, false, option);
        dlgActivator.setTitle(RESOURCE_BUNDLE.getString("DLG_SceneActivator_Title"));
        dlgActivator.setMessage(message);
        dlgActivator.setLocationRelativeTo(locationComponent);
        dlgActivator.setVisible(true);
        // The status is read right after setVisible(true); -1 means the dialog was closed, any
        // other value is taken as a position in the option list.
        int choice = dlgActivator.getReturnStatus();
        if (!closedDialog(choice)) {
            return option.get(choice);
        }
        return "";
    }

    private boolean closedDialog(int choice) {
        return choice == -1;
    }
}

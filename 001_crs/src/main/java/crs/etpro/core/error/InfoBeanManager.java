/*
 * Splits a mixed list of info beans by type. Warning beans pass through a filter chosen from a
 * system property, become alerts and are added to the default WarningManager between
 * startWarningsRec and stopWarningsRec. Fatal error beans go to ErrorManager, which shows the
 * exception of the first one.
 */
package crs.etpro.core.error;

import crs.etpro.core.error.filter.WarningBeanFilterFactory;
import crs.etpro.core.warnings.Alert;
import crs.etpro.core.warnings.AlertFactoryForWarningBean;
import crs.etpro.core.warnings.WarningManager;
import crs.etpro.model.FatalErrorBean;
import crs.etpro.model.InfoBean;
import crs.etpro.model.warning.WarningBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Przetworzenie Listy Warningów i Errorów
 *
 * Warningi idą do warning managera natomiast errory na popupa
 */
public class InfoBeanManager {

    public void notify(List<? extends InfoBean> warningsAndErrors) {
        // Warnings are recorded before the error dialog is shown, and that dialog waits for the
        // user.
        notifyWarning(filterForWarnings(extractWarningBean(warningsAndErrors)));
        notifyFatalError(extractFatalErrorBean(warningsAndErrors));
    }

    private void notifyWarning(List<WarningBean> warnings) {
        WarningManager warningManager = WarningManager.getDefault();
        // Every alert from this batch is added between the start and stop calls.
        warningManager.startWarningsRec();
        addWarningAllerts(warnings, warningManager);
        warningManager.stopWarningsRec();
    }

    private void addWarningAllerts(List<WarningBean> warnings, WarningManager warningManager) {
        for (WarningBean warningBean : warnings) {
            warningManager.addAlert(buildAllert(warningBean));
        }
    }

    private Alert buildAllert(WarningBean warningBean) {
        return new AlertFactoryForWarningBean().buildAlert(warningBean);
    }

    private void notifyFatalError(List<FatalErrorBean> fatalErrors) {
        // ErrorManager shows nothing when this list is empty.
        ErrorManager.getDefault().notify(fatalErrors);
    }

    private List<WarningBean> extractWarningBean(List<? extends InfoBean> warningsAndErrors) {
        return extractBean(warningsAndErrors, WarningBean.class);
    }

    private List<FatalErrorBean> extractFatalErrorBean(List<? extends InfoBean> warningsAndErrors) {
        return extractBean(warningsAndErrors, FatalErrorBean.class);
    }

    private <T extends InfoBean> List<T> extractBean(List<? extends InfoBean> warningsAndErrors, Class<T> type) {
        // Keeps the input order and includes subclasses of the requested type. Beans of other
        // types are dropped.
        List<T> list = new ArrayList<T>(warningsAndErrors.size());
        for (InfoBean infoBean : warningsAndErrors) {
            if (type.isInstance(infoBean)) {
                list.add((T) infoBean);
            }
        }
        return list;
    }

    private List<WarningBean> filterForWarnings(List<WarningBean> extractWarningBean) {
        // A new filter is built on every call, so a changed system property takes effect on the
        // next notify.
        return new WarningBeanFilterFactory().createFilterBySystemProperty().filterForOpenPlant(extractWarningBean);
    }
}

package crs.etpro.configure.wizard;

import crs.etpro.configure.wizard.gsm.NewGsmWizard;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.core.wizards.IWizardPageState;

import java.awt.Component;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ResourceBundle;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.WizardDescriptor;

/**
 * Progress page of the GSM/web server flow: valid once the bar completes or an error is recorded,
 * so Next is never blocked for good.
 */
abstract public class AbstractGsmWebServerProgressPage extends AbstractWizardPage implements IWizardPageState {

    protected ResourceBundle RESOURCE_BUNDLE = NewGsmWizard.RESOURCE_BUNDLE;
    protected GenericPanel m_component = null;
    protected ProgressBarPanel m_centralPanel = null;
    protected AbstractWizardDescriptor m_wizard;
    protected AbstractGsmWebServerWizardBean m_wizardBean;
    protected String context = "";
    protected String m_name = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_Title");
    protected String m_title = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_SDesc");
    protected String m_descrText = RESOURCE_BUNDLE.getString("LBL_NewGsmConfigure_LDesc");
    /**
     * Boxed value; a subclass that sets it to null will fail when it is unboxed.
     */
    protected Integer PROCEDURE_STEPS = 2;

    @Override
    public Component getComponent() {
        // Built lazily once; m_centralPanel stays null until the component is first requested,
        // which isValid relies on.
        if (m_component == null) {
            //creo il pannello per la barra di progresso
            m_centralPanel = new ProgressBarPanel();
            //creo il pannello che rappresenta l'intera pagina
            m_component = new GenericPanel(m_name, m_title, m_descrText, m_centralPanel);
        }
        return m_component;
    }

    public Boolean hasError() {
        return m_wizardBean.hasError();
    }

    /**
     * Gestione della condizione di errore verificatosi durante l'esecuzione della procedura.
     * 
     * @param progress indice dello step di avanzamneto al quale non e' stato possibile completare la procedura
     * @param ex Eccezione generata
     */
    protected void manageError(int progress, Exception ex) {
        // Records the failed step, so hasError turns true and the summary page later shows the
        // error text.
        m_wizardBean.setStepError(progress);
        m_component.setLongDescr(RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Warning_1_6"));
        m_component.repaint();
        String msg = ErrorManager.getDefault().getLocalizedMsg(ex);
        ErrorManager.getDefault().showErrorMsg(ex, msg);
        // Lets the wizard re-read isValid, which the error has just made true.
        fireChangeEvent();
    }

    protected void manageWarning(String msg) {
        NotifyDescriptor.Message nd = new NotifyDescriptor.Message(msg, NotifyDescriptor.INFORMATION_MESSAGE);
        DialogDisplayer.getDefault().notifyLater(nd);
        fireChangeEvent();
    }

    public String getErrorMessage() {
        return RESOURCE_BUNDLE.getString("LBL_CUW_ProgressWriteUSBAddressPage_Error");
    }

    public boolean isPageShowable(WizardDescriptor wizardDescriptor) {
        return true;
    }

    @Override
    public boolean isValid() {
        // Before the page has been built there is nothing to wait for, so it counts as valid.
        if (m_centralPanel == null) {
            return true;
        }
        return m_centralPanel.isProgressBarComplete() || hasError();
    }

    /**
     * A new random, non-zero 32-bit code that pairs the communicator with the plant (the "code"
     * field of the communicator property is 32 bits wide).
     */
    protected BigInteger generateGsmWebServerCode() {
        BigInteger code;
        do {
            code = new BigInteger(32, new SecureRandom());
        } while (code.signum() == 0);
        return code;
    }
}

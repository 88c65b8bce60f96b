/*
 * Shows error, info and confirmation dialogs through the NetBeans DialogDisplayer and turns
 * throwables into localized text and titles. The message and error code for a throwable come from
 * ErrorLocalizer, which searches the cause chain. Titles include the code unless it equals
 * IErrorCodeManager.UNDEFINED_ERROR_CODE. One shared instance lives in a static field: getDefault
 * creates it lazily and setDefault replaces it, so a subclass can install its own bundle or
 * titles. Lists of info beans are reduced to the exception of their first FatalErrorBean.
 */
package crs.etpro.core.error;

import crs.etpro.model.FatalErrorBean;

import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Wyswietlanie komunikatow o bledach
 *
 * Klasa ktora powinna nagadywacz w kwestii informowania o bledach
 */
public class ErrorManager {

    public static final String GENERIC_ERROR_KEY = "%GenericError%";
    public static final String GENERIC_ERROR_MESSAGE = "GenericErrorMessage";
    protected static final Logger LOG = Logger.getLogger("Core");
    /**
     * Holds the shared instance. It is null until getDefault or setDefault assigns it.
     */
    public static ErrorManager sErrMngr;
    private ResourceBundle RBUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private ErrorLocalizer errorLocalizer = new ErrorLocalizer();

    protected ErrorManager() {
    }

    protected void setRBUNDLE(ResourceBundle bundle) {
        RBUNDLE = bundle;
        // The localizer gets the same bundle, so messages and titles come from one source.
        errorLocalizer.RBUNDLE = bundle;
    }

    public synchronized static void setDefault(ErrorManager errorManager) {
        sErrMngr = errorManager;
    }

    /**
     * Zwraca singleton
     *
     * @return
     */
    public synchronized static ErrorManager getDefault() {
        // Because the method is synchronized, concurrent first calls still create only one
        // instance.
        if (sErrMngr == null) {
            sErrMngr = new ErrorManager();
        }
        return sErrMngr;
    }

    /**
     * Tworzy dialog i pop'uje go
     *
     * @param title
     * @param message
     */
    public void notify(String title, String message) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(message, NotifyDescriptor.WARNING_MESSAGE);
        nd.setTitle(title);
        DialogDisplayer.getDefault().notify(nd);
    }

    /**
     * Informuje dialgiem o blędzie. Rozpoznaje przyczynę blędu oraz bierze ją pod uwagę
     *
     * @param t
     */
    public void notify(Throwable t) {
        NotifyDescriptor.Message nd = getNotifyDescriptorMessage(t);
        // notify waits for the user to close the dialog. notifyLater queues the dialog and returns
        // at once.
        DialogDisplayer.getDefault().notify(nd);
    }

    public void notifyLater(Throwable t) {
        NotifyDescriptor.Message nd = getNotifyDescriptorMessage(t);
        DialogDisplayer.getDefault().notifyLater(nd);
    }

    /**
     * Próbuje zlokalizować wyjątek. Jesli nie znajedzie zwraca t.toString().
     *
     * @param t exception
     * @return
     */
    public String getLocalizedMsg(Throwable t) {
        String msg = getErrorPresentationByCause(t).getMessage();
        if (msg == null) {
            // Falls back to toString when nothing in the cause chain has a bundle entry or a
            // Localable message.
            msg = t.toString();
        }
        return msg;
    }

    /**
     * Wyswietla błąd w popUpie z tytułem zależnym od kodu błędu
     *
     * @param t
     * @param message
     */
    public void showErrorMsg(Throwable t, String message) {
        LOG.log(Level.INFO, message, t);
        NotifyDescriptor nd = new NotifyDescriptor.Message(message, NotifyDescriptor.WARNING_MESSAGE);
        String title = getDialogTitle(t);
        nd.setTitle(title);
        DialogDisplayer.getDefault().notify(nd);
    }

    /**
     * Wyswietla błąd w popUpie
     *
     * @param message
     */
    public void showErrorDialog(String message) {
        LOG.log(Level.INFO, message);
        NotifyDescriptor nd = new NotifyDescriptor.Message(message, NotifyDescriptor.WARNING_MESSAGE);
        nd.setTitle(getDialogTitle());
        DialogDisplayer.getDefault().notify(nd);
    }

    public int getErrorCode(Throwable t) {
        return getErrorPresentationByCause(t).code;
    }

    public String getDialogTitle(Throwable t) {
        int code = getErrorCode(t);
        // The [code] placeholder in ErrorManager_TitleWithCode is replaced by the number, so code
        // 42 puts "42" in its place. The undefined code -1 gives the plain title.
        return code == IErrorCodeManager.UNDEFINED_ERROR_CODE ? getDialogTitle()
                : RBUNDLE.getString("ErrorManager_TitleWithCode").replace("[code]", "" + code);
    }

    /**
     * Tytuł dla Managera Erroró. Klasa dzieiczone po tej klasie moga ten tytuł zmienić
     * @return
     */
    public String getDialogTitle() {
        return RBUNDLE.getString("ErrorManager_Title");
    }

    /**
     * Wyswietla dialog z informacją
     * @param message
     */
    public void showInfoDialog(String message) {
        LOG.log(Level.INFO, message);
        NotifyDescriptor nd = new NotifyDescriptor.Message(message, NotifyDescriptor.INFORMATION_MESSAGE);
        nd.setTitle(RBUNDLE.getString("ErrorManager_InfoTitle"));
        DialogDisplayer.getDefault().notify(nd);
    }

     public Object showYesNoConfirmationDialog(String message) {
        NotifyDescriptor nd = new NotifyDescriptor.Confirmation(message, NotifyDescriptor.YES_NO_OPTION);
        nd.setTitle(RBUNDLE.getString("ErrorManager_ConfirmationTitle"));
        // Returns the option the user picked, for the caller to compare with
        // NotifyDescriptor.YES_OPTION.
        return DialogDisplayer.getDefault().notify(nd);
    }

    /**
     * Zapytanie podtwierdzające z wyswietleniem błędu
     * @param t
     * @param message
     * @return
     */
    public Object showYesNoConfirmationDialog(Throwable t, String message) {
        String title = getDialogTitle(t);
        NotifyDescriptor nd = new NotifyDescriptor.Confirmation(message, NotifyDescriptor.YES_NO_OPTION);
        // Joins the confirmation title and the error title, which may carry the code, with " - ".
        nd.setTitle(RBUNDLE.getString("ErrorManager_ConfirmationTitle") +
                " - " + title);
        return DialogDisplayer.getDefault().notify(nd);
    }

    protected String getLocalizedMsgByCause(Throwable cause) {
        return getErrorPresentationByCause(cause).getMessage();
    }

    public void notify(List infoBeanList) {
        Throwable t = parseInfoBeans(infoBeanList);
        // parseInfoBeans returns null when the list has no FatalErrorBean, so nothing is shown.
        if (t != null) {
            notify(t);
        }
    }

    public void notifyLater(List infoBeanList) {
        Throwable t = parseInfoBeans(infoBeanList);
        if (t != null) {
            notifyLater(t);
        }
    }

    private Throwable parseInfoBeans(List infoBeanList) {
        Throwable t = null;
        for (Object infoBean : infoBeanList) {
            if (infoBean instanceof FatalErrorBean) {
                // Only the first fatal bean counts; later ones are ignored.
                t = ((FatalErrorBean) infoBean).getException();
                break;
            }
        }
        return t;
    }

    /**
     * This method correct locatled message by the cause.
     *
     * @param cause
     * @return
     */
    public ErrorPresentation getErrorPresentationByCause(Throwable cause) {
        // Every call repeats the cause-chain search. getNotifyDescriptorMessage therefore searches
        // twice: once for the message and again through getDialogTitle for the code.
        return errorLocalizer.getLocalizedMsgByCause(cause);
    }

    private NotifyDescriptor.Message getNotifyDescriptorMessage(Throwable t) {
        String loc = getLocalizedMsgByCause(t);
        // A placeholder message, compared ignoring case, is swapped for the generic bundle text,
        // just as a missing message is.
        if (loc == null || loc.equalsIgnoreCase(GENERIC_ERROR_KEY)) {
            loc = RBUNDLE.getString(GENERIC_ERROR_MESSAGE);
        }
        // The throwable is logged at INFO with the final text before the dialog is built.
        LOG.log(Level.INFO, loc, t);
        NotifyDescriptor.Message nd = new NotifyDescriptor.Message(loc, NotifyDescriptor.WARNING_MESSAGE);
        nd.setTitle(getDialogTitle(t));
        return nd;
    }
}

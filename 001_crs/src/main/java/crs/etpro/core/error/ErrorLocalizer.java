package crs.etpro.core.error;

import crs.util.bundle.ResourceBundleFactory;
import crs.util.locale.Localable;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

/**
 * W pierwszym kroku zlokalizujmy przyczynę błędu posługując się wewnątrzną definicją wiadomości(w postaci tłumaczenia komunikatu wyjątku)
 * Dopiero jak to się nie uda to należy przejść do kolejnej przyczyny
 *
 */
public class ErrorLocalizer {

    public static final String GENERIC_ERROR_KEY = "%GenericError%";
    public static final String GENERIC_EXCEPTION_BUNDLE_KEY = "GenericErrorMessage";
    protected ResourceBundle RBUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private IErrorCodeManager errorCodeManager = new ErrorCodeManager();

    /**
     * Walks the cause chain, at most 21 levels, until some cause yields a localized message.
     */
    public ErrorPresentation getLocalizedMsgByCause(Throwable cause) {
        Throwable actualCause = cause;
        String loc = null;
        // The depth limit stops the loop on very long or cyclic cause chains that nextCause does
        // not catch.
        for (int i = 0; i <= 20 && actualCause != null && loc == null; i++) {
            try {
                loc = resolveErrorCauseMessage(actualCause);
            } catch (LocalizedMessageNotPresent mre) {
                //nie robimy nic ta przyczynna wiadomosc moze byc inna
            }
            //nastepna przyczyne
            if (loc == null) {
                // The cause pointer moves only on failure, so on success it stays at the cause
                // whose message was used.
                actualCause = nextCause(actualCause);
            }
        }
        // With no localized cause anywhere, the error code is taken from the original throwable.
        if (actualCause == null) {
            actualCause = cause;
        }
        // The code comes from the matched cause, not necessarily from the top throwable.
        int code = errorCodeManager.getErrorCode(actualCause);
        return new ErrorPresentation(loc, code);
    }

    /**
     * Rozpoczecie analizy przyczyny
     *
     * @param cause
     * @return zlokalizowana wiadomosc
     * @throws LocalizedMessageNotPresent jesli nie ta przyczyna
     */
    private String resolveErrorCauseMessage(Throwable cause) throws LocalizedMessageNotPresent {
        String msg = localizeCauseMessage(cause);
        // The generic placeholder inside a message is replaced by the bundle's generic error text.
        if (msg == null || msg.contains(GENERIC_ERROR_KEY)) {
            msg = msg.replace(GENERIC_ERROR_KEY, getGenericErrorMessage(RBUNDLE));
        }
        return msg;
    }

    /**
     * Zlokalizuj komunikat cause jesli taki to zwroc jesli nie znajdz
     *
     * @param cause
     * @return
     */
    private String localizeCauseMessage(Throwable cause) throws LocalizedMessageNotPresent {
        String msg;
        try {
            // The exception's fully qualified class name is the bundle key for its message.
            msg = RBUNDLE.getString(cause.getClass().getName());
        } catch (MissingResourceException mre) {
            //jeśli nie ma tłumaczenia w zwykłym obrocie to coś trzeba z tym zrobic
            if (cause instanceof Localable) {
                msg = getMessageForLocalizableException(cause);
            } else {
                throw new LocalizedMessageNotPresent();
            }
        }
        return msg;
    }

    /**
     * Uruchamia mechanizmy lokalizujące wyjątki
     *
     * @param cause
     * @return
     */
    private String getMessageForLocalizableException(Throwable cause) {
        String msg = ((Localable) cause).toLocalizedString(convertResourceBundle());
        // A missing result or a bare placeholder falls back to the generic error text.
        if (msg == null || msg.equals(GENERIC_ERROR_KEY)) {
            msg = getGenericErrorMessage(RBUNDLE);
        }
        return msg;
    }

    /**
     * Zwraca nastepna przyczyne lub null jesli jej nie ma
     *
     * @param cause
     * @return
     */
    private Throwable nextCause(Throwable cause) {
        // A cause equal to itself ends the chain to avoid looping on the same object.
        if (cause.getCause() != null && cause.getCause() != cause) {
            cause = cause.getCause();
        } else {
            cause = null;
        }
        return cause;
    }

    private String getGenericErrorMessage(ResourceBundle RBUNDLE) {
        return RBUNDLE.getString(GENERIC_EXCEPTION_BUNDLE_KEY);
    }

    /**
     * Used only as an internal signal that a cause has no localized message.
     */
    private class LocalizedMessageNotPresent extends Exception {

        public LocalizedMessageNotPresent() {
        }
    }

    public crs.util.bundle.ResourceBundle convertResourceBundle() {
        ResourceBundleFactory resourceBundleFactory = new ResourceBundleFactory();
        return resourceBundleFactory.createResourceBundle(RBUNDLE);
    }
}

package crs.etpro.core.warnings;

import crs.etpro.core.util.string.MessageReducer;
import crs.etpro.model.InfoBean;

/**
 * Each method fills both localized messages; the one-text forms derive the short text by cutting
 * the long one.
 */
public class AlertFactory
{

    public Alert buildAlert(String msg)
    {
        // The short text is the message up to its first '.' or line break past position 0.
        return new Alert(msg)
                .setLongLocalizedMessage(msg)
                .setShortLocalizedMessage(MessageReducer.reduceDescription(msg));
    }

    public Alert buildAlert(final String locMsg, final Throwable e)
    {
        return new Alert(locMsg, e)
                .setLongLocalizedMessage(locMsg)
                .setShortLocalizedMessage(MessageReducer.reduceDescription(locMsg));
    }

    public Alert buildAlert(final String locMsg, final InfoBean infoBean)
    {
        return new Alert(locMsg, infoBean)
                .setLongLocalizedMessage(locMsg)
                .setShortLocalizedMessage(MessageReducer.reduceDescription(locMsg));
    }

    /**
     * Builds a simple alert.
     * It use details localized and
     * short localized massage
     *
     * @param shortMsg
     * @param longMsg
     * @return
     */
    public Alert buildAlert(final String shortMsg, final String longMsg)
    {
        // The short text becomes the Throwable message here; the long text is only stored as the
        // localized message.
        return new Alert(shortMsg)
                .setShortLocalizedMessage(shortMsg)
                .setLongLocalizedMessage(longMsg);
    }

    /**
     * Builds a simple alert.
     * It use details localized and
     * short localized massage
     *
     * @param shortMsg
     * @param longMsg
     * @param infoBean
     * @return
     */
    public Alert buildAlert(final String shortMsg, final String longMsg, InfoBean infoBean)
    {
        return new Alert(shortMsg, infoBean)
                .setShortLocalizedMessage(shortMsg)
                .setLongLocalizedMessage(longMsg);
    }

}

/*
 * An Alert subtype that only forwards each constructor to Alert; the no-argument form passes an
 * empty message.
 */
package crs.etpro.core.warnings;

public class DeleteRecordAlert extends Alert
{

    public DeleteRecordAlert()
    {
        super("");
    }



    public DeleteRecordAlert(String message)
    {
        super(message);
    }

    public DeleteRecordAlert(String message, Throwable cause)
    {
        super(message, cause);
    }

    public DeleteRecordAlert(Throwable cause)
    {
        super(cause);
    }
}

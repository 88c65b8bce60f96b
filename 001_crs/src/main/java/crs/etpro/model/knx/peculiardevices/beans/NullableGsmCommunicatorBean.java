/*
 * Null-object variant whose isNull answers true; obtained through GsmCommunicatorBean.newNull.
 */
package crs.etpro.model.knx.peculiardevices.beans;

class NullableGsmCommunicatorBean extends GsmCommunicatorBean
{
    @Override
    public boolean isNull()
    {
        return true;
    }
}

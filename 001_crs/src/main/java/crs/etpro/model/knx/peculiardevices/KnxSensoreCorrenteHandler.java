/*
 * Classifies how a current sensor's threshold changes. It compares the timer field of an incoming
 * datapoint with the timer of the datapoint that has the same dpid on the updated device. It also
 * matches datapoint and field names against fixed constants.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

import java.math.BigInteger;

public class KnxSensoreCorrenteHandler implements IKnxSensoreCorrenteHandler
{
    private static final String DPT_SENSORE_CORRENTE_NAME = "PDTSensoreCorrente";
    
    public ThresholdPolicy calculateThresholdPolicy(DatapointTypeBean dpt, 
            String fieldName, DeviceBean updatedDevice)
    {
        // Stays the result when both timers are zero or both are non-zero.
        ThresholdPolicy policy = ThresholdPolicy.UNVARIED_FREE_THRESHOLD; 
        
        BigInteger  newTimer=(BigInteger)dpt.getValue().get(DPTSensoreCorrenteField.TIMER.getName());

        // If several datapoints share the dpid, the last one wins. If none does, this stays null
        // and the intValue call below throws NullPointerException.
        BigInteger  prevTimer=null;
        for (DatapointTypeBean dptBean : updatedDevice.getDatapointTypes())
        {
            String dpid = dptBean.getDpid();
            if(dpt.getDpid().equals(dpid))
            {
                prevTimer=(BigInteger)dptBean.getValue().get(DPTSensoreCorrenteField.TIMER.getName());
            }
        }
        // from zero current time switch to blocked for a period
        if(prevTimer.intValue()==0)
        {
            // Example: previous 0 and new 30 gives FROM_FREE_TO_BLOCKED, while previous 0 and new
            // 0 keeps the default.
            if(newTimer.intValue()!=0)
                policy=ThresholdPolicy.FROM_FREE_TO_BLOCKED;
        }
        // from not zero timer to free, means from blocked to free threshold cases
        else if(newTimer.intValue()==0)
        {
            // Example: previous 30 and new 0 gives FROM_BLOCKED_TO_FREE, while previous 30 and new
            // 45 stays unvaried.
            policy=ThresholdPolicy.FROM_BLOCKED_TO_FREE;
        }
        return policy;
    }

    @Override
    public boolean isDPTSensoreCorrente(String dptName)
    {
        // equals is called on the constant, so a null dptName returns false instead of throwing.
        return DPT_SENSORE_CORRENTE_NAME.equals(dptName);
    }

    @Override
    public boolean isField(DPTSensoreCorrenteField field, String fieldName)
    {
        return field.getName().equals(fieldName);
    }

}

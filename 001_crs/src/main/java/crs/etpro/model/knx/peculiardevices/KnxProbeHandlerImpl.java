/*
 * Sends probe commands to a KNX device through the command handler that the application libraries
 * provide. Reading state turns the device's address into an Address and hands the functional block
 * id straight through. Calibration and reset both pick one datapoint from the device's datapoint
 * list by chained filters. They copy it through the DatapointTypeBean copy constructor, put new
 * entries into the copy's value map, and write that copy on the device by its id.
 */
package crs.etpro.model.knx.peculiardevices;

import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.util.ArrayList;
import java.util.List;

class KnxProbeHandlerImpl implements IKnxProbeHandler
{
    /**
     * Set once in the constructor. It is the only route to the device: all three public operations
     * call its command handler.
     */
    protected IKnxApplicationLibraries appLibs;

    //-------------------------------------------------------
    /**
     * Public constructor
     */
    public KnxProbeHandlerImpl(IKnxApplicationLibraries appLibs)
    {
        this.appLibs = appLibs;
    }

    //-------------------------------------------------------
    public ProbeStateBean readState(DeviceBean device, int fbid)
        throws ModelException
    {
        Address address = new Address(device.getAddress());

        // The read goes by bus address, while the two write operations below go by device id.
        return this.appLibs.getCommandHandler().readProbeState(address, fbid);
    }

    //-------------------------------------------------------
    public void writeCalibration(DeviceBean device, ProbeStateBean probeState)
        throws ModelException
    {
        // The setup datapoint is looked up without a caller-supplied fbid: only datapoints with
        // fbid -1 and dpid "dp_setup_probe" qualify.
        DatapointTypeBean calibrationDpt =
            extractCalibrationDatapoint(device.getDatapointTypes());
        DatapointTypeBean resetDpt =
            createCalibrationDatapoint(calibrationDpt, probeState);
        
        this.appLibs.getCommandHandler().writeOnDevice(device.getId(), resetDpt);
    }

    //-------------------------------------------------------
    public void reset(DeviceBean device, int fbid, int value)
        throws ModelException
    {
        DatapointTypeBean resetDpt;
        // The name check is exact and case-sensitive. A null device name throws
        // NullPointerException here.
        if (device.getName().equals("ByMeContaImpulsi"))
        {
            //Reset Conta Impulsi device has a slightly different datapoint, manage this.
            resetDpt = createResetDatapointContaImpulsi(extractResetDatapointFromContaImpulsi(device.getDatapointTypes(), fbid), value);
        }
        else
        {
            // Every other device gets a reset datapoint named "DPT_Reset_Parziale" in the given
            // functional block, with the value stored under "signed_value".
            resetDpt =
                    createResetDatapoint(extractResetDatapoint(device.getDatapointTypes(), fbid), value);
        }
        
        this.appLibs.getCommandHandler().writeOnDevice(device.getId(), resetDpt);
    }

    //-------------------------------------------------------
    // private methods

    //
    // copy the datapoint to be written
    //
    private DatapointTypeBean extractCalibrationDatapoint(List<DatapointTypeBean> dptList)
    {
        // get(0) throws IndexOutOfBoundsException when nothing matches. If several datapoints
        // match, the first one in the device's list order is used.
        return copy(filterForDpid(filterForFbid(dptList, -1), "dp_setup_probe").get(0));
    }

    //
    // copy the datapoint to be written
    //
    private DatapointTypeBean extractResetDatapoint(List<DatapointTypeBean> dptList, int fbid)
    {
        return copy(filterForDptName(filterForFbid(dptList, fbid), "DPT_Reset_Parziale").get(0));
    }

    
    private DatapointTypeBean extractResetDatapointFromContaImpulsi(List<DatapointTypeBean> dptList, int fbid)
    {
        return copy(filterForDptName(filterForFbid(dptList, fbid), "DPT_ResetParziale4UCount").get(0));
    }    
    
    //
    // filter the datapoint types by FBID
    //
    private List<DatapointTypeBean> filterForFbid(List<DatapointTypeBean> dptList, int fbid)
    {
        // Keeps the input order, which decides which match get(0) picks later. An empty input
        // gives an empty list.
        List<DatapointTypeBean> dptResults = new ArrayList<DatapointTypeBean>(dptList.size());
        // filter the list on fbid
        for (DatapointTypeBean datapointTypeBean : dptList)
        {
            if (datapointTypeBean.getFbid() == fbid)
            {
                dptResults.add(datapointTypeBean);
            }
        }
        return dptResults;
    }

    //
    // filter the datapoint types by DPID
    //
    private List<DatapointTypeBean> filterForDpid(List<DatapointTypeBean> dptList, String dpid)
    {
        List<DatapointTypeBean> dptResults = new ArrayList<DatapointTypeBean>(dptList.size());
        // filter the list on dpid
        for (DatapointTypeBean datapointTypeBean : dptList)
        {
            // Calls equals on the datapoint's dpid, so a datapoint with a null dpid throws
            // NullPointerException.
            if (datapointTypeBean.getDpid().equals(dpid))
            {
                dptResults.add(datapointTypeBean);
            }
        }
        return dptResults;
    }

    //
    // filter the datapoint types by Dpt_name
    //
    private List<DatapointTypeBean> filterForDptName(List<DatapointTypeBean> dptList,
        String dptName)
    {
        List<DatapointTypeBean> dptResults = new ArrayList<DatapointTypeBean>(dptList.size());
        // filter the list on name
        for (DatapointTypeBean datapointTypeBean : dptList)
        {
            // As with dpid, a datapoint with a null name throws NullPointerException.
            if (datapointTypeBean.getName().equals(dptName))
            {
                dptResults.add(datapointTypeBean);
            }
        }
        return dptResults;
    }

    // deep copy of the dpt argument
    private DatapointTypeBean copy(DatapointTypeBean dpt)
    {
        // The create methods receive this new bean rather than the list element.
        return new DatapointTypeBean(dpt);
    }

    private DatapointTypeBean createCalibrationDatapoint(DatapointTypeBean dpt,
        ProbeStateBean probeState)
    {
        // Fills three keys from the probe state and returns the same instance it was given, so no
        // new bean is made here.
        dpt.getValue().put("type", probeState.getType());
        dpt.getValue().put("offset", probeState.getOffset());
        dpt.getValue().put("number", probeState.getNumber());
        return dpt;
    }

    private DatapointTypeBean createResetDatapoint(DatapointTypeBean dpt, int value)
    {
        // For example, value -5 is stored as "signed_value" -> -5 in the copied datapoint's value
        // map.
        dpt.getValue().put("signed_value", value);
        return dpt;
    }

    
    private DatapointTypeBean createResetDatapointContaImpulsi(DatapointTypeBean dpt, int value)
    {
        // select the updated value
        dpt.getValue().put("value", value);
        return dpt;
    }
}

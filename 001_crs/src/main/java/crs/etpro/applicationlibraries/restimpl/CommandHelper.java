/*
 * Sends commands to a device service over REST and wraps each reply in a RestResult. Each make
 * method builds an Endpoint request on RestUtil's host and port, turns a payload into a
 * DataSource, sends it as JSON, and passes the reply to RestBeanUtil or straight into a
 * RestResult. One shared instance is reached through getInstance. The nested classes carry the
 * request and reply data, and probe-state reads reuse the generic PDT read path with a typed reply
 * class.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestErrorBean;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.peculiardevices.beans.ProbeStateBean;

import java.io.IOException;
import java.math.BigInteger;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

import org.jvnet.ws.wadl.util.HtmlRestDataSource;

public class CommandHelper {

    /**
     * Created eagerly when the class loads, so getInstance returns this same object to every
     * caller.
     */
    static CommandHelper instance = new CommandHelper();

    public static CommandHelper getInstance() {
        return instance;
    }

    /**
     * Reads one datapoint with a GET whose path is built from the device id, datapoint id and
     * function block id, and decodes the reply as a datapoint-type result.
     */
    RestResult makeCommandGet(String deviceId, String dpId, int fbId) throws JAXBException, IOException, ApplicationLibrariesException {

        Endpoint.Home.Command.DeviceIdDevice.DpStrDp.FbIdFb rest = new Endpoint.Home.Command.DeviceIdDevice.DpStrDp.FbIdFb(RestUtil.host(), RestUtil.port(), deviceId, dpId, fbId);
        DataSource ds = rest.getAsApplicationJson();
        return RestBeanUtil.calculateDatapointTypeBeanResult(rest, ds);
    }

    /**
     * Posts the whole datapoint bean to the device's command path; the bean goes through
     * createDsFromObject, while the function calls below use createDsFromRawObject.
     */
    RestResult makeCommandSet(String deviceId, DatapointTypeBean dpt) throws JAXBException, IOException, ApplicationLibrariesException {

        Endpoint.Home.Command.DeviceIdDevice rest = new Endpoint.Home.Command.DeviceIdDevice(RestUtil.host(), RestUtil.port(), deviceId);
        DataSource input = RestUtil.getInstance().createDsFromObject(dpt);
        DataSource ds = rest.postAsApplicationJson(input);
        return RestBeanUtil.calculateDatapointTypeBeanResult(rest, ds);
    }

    /**
     * Writes bitLength bits of data to one address and builds the RestResult directly, with
     * RestErrorBean as the error type and Object as the success type instead of a bean-specific
     * decoder.
     */
    RestResult makeCommandRaw(int address, BigInteger data, int bitLength) throws JAXBException, IOException {

        Endpoint.Home.Command.Raw restful = new Endpoint.Home.Command.Raw(RestUtil.host(), RestUtil.port());
        CommandRawData commandRawData = new CommandRawData(address, data, bitLength);
        DataSource input = RestUtil.getInstance().createDsFromObject(commandRawData);
        // The cast throws ClassCastException if the endpoint hands back any other DataSource type.
        HtmlRestDataSource resultDs = (HtmlRestDataSource) restful.postAsApplicationJson(input);
        return new RestResult(restful, resultDs, RestErrorBean.class, Object.class);
    }

    /**
     * Both device states and the function block id travel in one payload, and the reply is decoded
     * as a device bean.
     */
    RestResult makeCommandWriteChangedDpts(DeviceBean oldDevice, DeviceBean newDevice, int fbid) throws JAXBException, IOException, ApplicationLibrariesException {

        Endpoint.Home.Command.Function.WriteChangedDpts rest = new Endpoint.Home.Command.Function.WriteChangedDpts(RestUtil.host(), RestUtil.port());
        CommandWriteChangedDptsData commandData = new CommandWriteChangedDptsData(oldDevice, newDevice, fbid);
        DataSource input = RestUtil.getInstance().createDsFromRawObject(commandData);
        DataSource ds = rest.postAsApplicationJson(input);
        return RestBeanUtil.calculateDeviceBeanResult(rest, ds);
    }

    /**
     * Shared by both PDT reads; returnType tells RestBeanUtil which class to decode the reply
     * into, so the same request shape yields an untyped or a probe-typed result.
     */
    private RestResult readElementFromPdt(int address, int fbid, String dp_id, Object value, Class returnType) throws JAXBException, IOException, ApplicationLibrariesException {

        Endpoint.Home.Command.Function.ReadPdt restful = new Endpoint.Home.Command.Function.ReadPdt(RestUtil.host(), RestUtil.port());
        CommandReadDptData commandData = new CommandReadDptData(address, fbid, dp_id, value);
        DataSource input = RestUtil.getInstance().createDsFromRawObject(commandData);
        DataSource resultDs = restful.postAsApplicationJson(input);
        return RestBeanUtil.calculateReadElementFromPdtFunction(restful, resultDs, returnType);
    }

    RestResult makeCommandReadPdt(int address, int fbid, String dp_id, Object value) throws JAXBException, IOException, ApplicationLibrariesException {
        // The generic read asks for Object, so callers get the reply without a specific bean type.
        return readElementFromPdt(address, fbid, dp_id, value, Object.class);
    }

    RestResult makeCommandReadProbeState(Address address, int probeId) throws JAXBException, IOException, ApplicationLibrariesException {
        // A probe read is a PDT read with a fixed datapoint id and a function block id of -1,
        // using the device's physical address.
        final String PROBE_DPID = "dp_setup_probe";
        final int DEV_FBID = -1;

        // The probe number is wrapped in ProbeId so the request value is an object holding the
        // number, and the reply is decoded into CommandReadDptProbeData, whose value is a
        // ProbeStateBean.
        return readElementFromPdt(address.getPhysicalAddress(), DEV_FBID, PROBE_DPID, new ProbeId(probeId), CommandReadDptProbeData.class);
    }

    /**
     * An inner class, so each instance keeps a reference to the enclosing CommandHelper; the -1
     * defaults are always replaced because the only constructor sets every field.
     */
    class CommandRawData {

        public CommandRawData(int address, BigInteger data, int bitLength) {
            m_address = address;
            m_data = data;
            m_bitLength = bitLength;
        }

        private int m_address = -1;
        /**
         * Built from a string because BigInteger has no int constructor; the value is overwritten
         * in the constructor anyway.
         */
        private BigInteger m_data = new BigInteger("-1");
        private int m_bitLength = -1;

        public int getAddress() {
            return m_address;
        }

        public BigInteger getData() {
            return m_data;
        }

        public int getBitLength() {
            return m_bitLength;
        }
    }

    /**
     * Holds the device before and after a change with the function block id; the fields have
     * getters only, so they are fixed once built.
     */
    class CommandWriteChangedDptsData {

        private DeviceBean oldDevice = null;
        private DeviceBean newDevice = null;
        private int fbid = -1;

        public CommandWriteChangedDptsData(DeviceBean oldDevice, DeviceBean newDevice, int fbid) {
            this.newDevice = newDevice;
            this.oldDevice = oldDevice;
            this.fbid = fbid;
        }

        public int getFbid() {
            return fbid;
        }

        public DeviceBean getNewDevice() {
            return newDevice;
        }

        public DeviceBean getOldDevice() {
            return oldDevice;
        }
    }

    /**
     * Fields common to every PDT read; the no-arg constructor leaves address and fbid at -1 and
     * dp_id null until the setters fill them.
     */
    public static class CommandReadDptDataBase {

        protected int address = -1;
        protected int fbid = -1;
        protected String dp_id = null;


        public CommandReadDptDataBase() {
        }

        public CommandReadDptDataBase(int address, int fbid, String dp_id) {
            this.address = address;
            this.fbid = fbid;
            this.dp_id = dp_id;
        }

        public int getAddress() {
            return address;
        }

        public void setAddress(int address) {
            this.address = address;
        }

        public int getFbid() {
            return fbid;
        }

        public void setFbid(int fbid) {
            this.fbid = fbid;
        }

        public String getDp_id() {
            return dp_id;
        }

        public void setDp_id(String dp_id) {
            this.dp_id = dp_id;
        }

        @Override
        public String toString() {
            return "CommandReadDptDataBase{" +
                    "address=" + address +
                    ", fbid=" + fbid +
                    ", dp_id=" + dp_id +
                    '}';
        }
    }

    /**
     * Request form of a PDT read; value can be any object, as ProbeId in the probe read, and has
     * no setter.
     */
    public static class CommandReadDptData extends CommandReadDptDataBase {

        private Object value = null;

        public CommandReadDptData() {

        }

        public CommandReadDptData(int address, int fbid, String dp_id, Object value) {
            super(address, fbid, dp_id);
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }

    /**
     * Typed reply form of a PDT read, passed as returnType for probe reads; unlike the request
     * class it has a setter for its value.
     */
    public static class CommandReadDptProbeData extends CommandReadDptDataBase {

        private ProbeStateBean value = null;

        public CommandReadDptProbeData() {
        }

        public CommandReadDptProbeData(int address, int fbid, String dp_id, ProbeStateBean value) {
            super(address, fbid, dp_id);
            this.value = value;
        }

        public ProbeStateBean getValue() {
            return value;
        }

        public void setValue(ProbeStateBean value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "CommandReadDptProbeData{" +
                    "value=" + value +
                    ", address=" + address +
                    ", fbid=" + fbid +
                    ", dp_id=" + dp_id +
                    '}';
        }
    }

    /**
     * Immutable holder for the probe number sent as the read value.
     */
    public static class ProbeId {

        private final int number;

        public ProbeId(int number) {
            this.number = number;
        }

        public int getNumber() {
            return number;
        }
    }

}

/*
 * Builds the error objects that EtproResponse.KO carries as its error, each holding a numeric
 * code, a message and an optional device address. Instances come only from the static factories:
 * alreadyCloning uses code 1 with a fixed message and the given address, while errorCloning uses
 * code 2 with no address.
 */
package crs.etpro.webservices.restresources.cloneoperation;

/**
 * 
 * Object used to encapsulate errors
 *
 */
public class CloningError {

    private static final int ALREADY_CLONING = 1;
    private static final int CLONE_ERROR = 2;

    private int errorcode;
    private String errormessage;
    private Integer deviceaddress;

    private CloningError(int errorcode, String errormessage, Integer deviceaddress) {
        super();
        this.errorcode = errorcode;
        this.errormessage = errormessage;
        this.deviceaddress = deviceaddress;
    }

    public Integer getDeviceaddress() {
        return deviceaddress;
    }

    public int getErrorcode() {
        return errorcode;
    }

    public String getErrormessage() {
        return errormessage;
    }

    public static CloningError alreadyCloning(Integer deviceAddress) {
        return new CloningError(ALREADY_CLONING, "Already cloning device", deviceAddress);
    }

    public static CloningError errorCloning(String msg) {
        return new CloningError(CLONE_ERROR, msg, null);
    }

    // Fills the address and device name placeholders of the message
    public static CloningError errorCloning(String msg, int deviceAddress, String deviceType) {
        String newMessage = msg;
        // A null message skips all substitution and yields a code 2 error whose message is null.
        if (msg != null) {
            // Formats as 0x plus at least four uppercase hex digits, so 26 gives 0x001A and 70000
            // gives 0x11170.
            String address = addressToString(deviceAddress);
            // All three placeholder spellings get the same address text.
            newMessage = msg.replace("[address]", address).replace("[addr]", address).replace("[a]", address);

            // With a null device type, the [deviceName] placeholder stays in the text as written.
            if (deviceType != null) {
                newMessage = newMessage.replace("[deviceName]", deviceType);
            }
        }
        return errorCloning(newMessage);
    }

    private static String addressToString(int address) {
        return String.format("0x%04X", address);
    }

}

package crs.etpro.model.knx;

public enum BusConnectionStatus {

    /**
     * Each value pairs control of the CEMI USB with the bus state; NONE stands apart because it
     * holds outside ConfigurationMode.
     */
    OFFLINE, //ETPro cannot have the control of the CEMI USB
    CONNECTED, //ETPRo has the control of the CEMI USB and can communicate with BUS
    NOT_CONNECTED, //ETPro has the control of the CEMI USB but BUS is close
    NONE;    //ETPRO is not in ConfigurationMode
}

package crs.etpro.model.knx;

/**
 * NONE means no device is chosen; the last three modes need an open connection.
 */
public enum UsbDeviceCommunicationMode
{
	NONE,//usb device not selected
	OFFLINE,//connected but not yet open
	LOGICAL,//connection open in LOGICAL MODE
	PHYSICAL,//connection open in PHYSICAL ADDRESSING MODE
	BUSMONITOR//connection open in BUSMONITOR MODE
}

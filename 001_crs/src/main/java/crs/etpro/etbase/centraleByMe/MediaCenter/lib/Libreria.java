/*
 * Holds constant tables for the KNX protocol: acknowledgement flags, numeric priority codes and
 * application-layer service codes. It also has one conversion, intTo2HexByte, which turns an int
 * into a two-byte big-endian array. It does this by formatting the int as hex text and parsing it
 * back through Hexadecimal.convertStringToHex.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

/** utility per la conversione di più tipi di dato all'interno della libreria di linguaggio knx */
public final class Libreria {
	
	
	/**
	 * These two boolean values say whether a frame asks for an acknowledgement: true requests one,
	 * false leaves it open.
	 */
	public static final boolean ACK_REQUEST       = true;
	public static final boolean ACK_DONT_CARE     = false;

	/***********************************************************************
         *
         * Nome dell'oggetto	Libreria
         *
         * Descrizione	Classe contenente i codici e le traduzioni delle
         * 		primitive KNX
         *
         * Attributi:	Costanti
         *
         **********************************************************************/

	public final static byte PRIORITY_SYSTEM = 0;
	/**
	 * The declaration order is not numeric order. The codes are system 0, normal 1, urgent 2 and
	 * low 3, so comparing them numerically does not rank urgency.
	 */
	public final static byte PRIORITY_URGENT = 2;
	public final static byte PRIORITY_NORMAL = 1;
	public final static byte PRIORITY_LOW = 3;

	/**
	 * Every service code is below 0x0400. The basic services step by 0x40 (read 0x0000, response
	 * 0x0040, write 0x0080, and so on), so they differ only in the upper bits. The extended
	 * services share the prefixes 0x02c0 or 0x03c0 and are told apart by their low bits.
	 */
	public final static int A_GroupValue_Read_PDU = 0x0000;
	public final static int A_GroupValue_Response_PDU = 0x0040;
	public final static int A_GroupValue_Write_PDU = 0x0080;
	public final static int A_IndividualAddress_Write_PDU = 0x00c0;
	public final static int A_IndividualAddress_Read_PDU = 0x0100;
	public final static int A_IndividualAddress_Response_PDU = 0x0140;
	public final static int A_ADC_Read_PDU = 0x0180;
	public final static int A_ADC_Response_PDU = 0x01c0;
	public final static int A_Memory_Read_PDU = 0x0200;
	public final static int A_Memory_Response_PDU = 0x0240;
	public final static int A_Memory_Write_PDU = 0x0280;
	/**
	 * These user-memory services all share the prefix 0x02c0 and differ only in their lowest bits.
	 */
	public final static int A_UserMemory_Read_PDU = 0x02c0;
	public final static int A_UserMemory_Response_PDU = 0x02c1;
	public final static int A_UserMemory_Write_PDU = 0x02c2;
	public final static int A_UserMemoryBit_Write_PDU = 0x02c4;
	public final static int A_UserManufacturerInfo_Read_PDU = 0x02c5;
	public final static int A_UserManufacturerInfo_Response_PDU = 0x02c6;
	public final static int A_DeviceDescriptor_Read_PDU = 0x0300;
	public final static int A_DeviceDescriptor_Response_PDU = 0x0340;
	public final static int A_Restart_PDU = 0x0380;
	/**
	 * From 0x03c0 up, every code sits under the same upper bits, and only the low six bits select
	 * the service.
	 */
	public final static int A_Open_Routing_Table_Req_PDU = 0x03c0;
	public final static int A_Read_Routing_Table_Req_PDU = 0x03c1;
	public final static int A_Read_Routing_Table_Res_PDU = 0x03c2;
	public final static int A_Write_Routing_Table_Req_PDU = 0x03c3;
	public final static int A_Read_Router_Memory_Req_PDU = 0x03c8;
	public final static int A_Read_Router_Memory_Res_PDU = 0x03c9;
	public final static int A_Write_Router_Memory_Req_PDU = 0x03ca;
	public final static int A_Read_Router_Status_Req_PDU = 0x03cd;
	public final static int A_Read_Router_Status_Res_PDU = 0x03ce;
	public final static int A_Write_Router_Status_Req_PDU = 0x03cf;
	public final static int A_MemoryBit_Write_PDU = 0x03d0;
	public final static int A_Authorize_Request_PDU = 0x03d1;
	public final static int A_Authorize_Response_PDU = 0x03d2;
	public final static int A_Key_Write_PDU = 0x03d3;
	public final static int A_Key_Response_PDU = 0x03d4;
	public final static int A_PropertyValue_Read_PDU = 0x03d5;
	public final static int A_PropertyValue_Response_PDU = 0x03d6;
	public final static int A_PropertyValue_Write_PDU = 0x03d7;
	public final static int A_PropertyDescription_Read_PDU = 0x03d8;
	public final static int A_PropertyDescription_Response_PDU = 0x03d9;
	public final static int A_IndividualAddressSerialNumber_Read_PDU = 0x03dc;
	public final static int A_IndividualAddressSerialNumber_Response_PDU = 0x03dd;
	public final static int A_IndividualAddressSerialNumber_Write_PDU = 0x03de;
	public final static int A_ServiceInformation_Indication_Write_PDU = 0x03df;
	public final static int A_DomainAddress_Write_PDU = 0x03e0;
	public final static int A_DomainAddress_Read_PDU = 0x03e1;
	public final static int A_DomainAddress_Response_PDU = 0x03e2;
	public final static int A_DomainAddressSelective_Read_PDU = 0x03e3;
	public final static int A_Link_Read_PDU = 0x03e5;
	public final static int A_Link_Response_PDU = 0x03e6;
	public final static int A_Link_Write_PDU = 0x03e7;
	public final static int A_GroupPropValue_Read_PDU = 0x03e8;
	public final static int A_GroupPropValue_Response_PDU = 0x03e9;
	public final static int A_GroupPropValue_Write_PDU = 0x03ea;
	public final static int A_GroupPropValue_InfoReport_PDU = 0x03eb;






        //********************************************************************************
	//* Costruzione array di due byte esadecimali leggendo un int con
	//* base 10
	//********************************************************************************

	public static byte[] intTo2HexByte(int _data){
		//transforming int in two hex bytes
		byte[] object = { 0, 0 };
                // Zero-padding to at least four hex digits and then taking the last four gives
                // exactly the low 16 bits. For example, 26 gives "00001a", then "001a", then
                // {0x00, 0x1A}. A larger value such as 0x12345 gives "2345", dropping the high
                // digit. A value of -1 gives "ffffffff", then "ffff", then {-1, -1}.
                String dataString = "0000" + Integer.toHexString(_data);
		// The substring always has four characters, so the parse never hits the odd-length
		// exception and always yields two bytes.
		object = Hexadecimal.convertStringToHex((dataString).substring(dataString.length()-4));
                return object;

	}
	}

package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.DeviceTypes;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev.CDEV;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;

import java.util.Locale;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * Classe che rappresenta il SysDevice, elemento di Set (setDispositivi1)
 */
public class SysDevice implements ISystemManagerToXml {

    public static final String SYSDEVICE_ELEMENT_NAME_STR="SysDevice";

    /**
     * Package visible because SysDevices reads these attributes directly from the node.
     */
    static final String ID_ATTRIBUTE_STR="ID";
    static final String B16ADDRESS_ATTRIBUTE_STR="B16Address";
    private static final String CODE_ATTRIBUTE_STR="Code";




    private int ID;
    private byte[] B16Address;
    private byte[] code;
    private CDEV dispositivo;


    /**
     * Builds dispositivo from the device code; devices read from a node take the version 1
     * device types of this System Manager.
     */
    public SysDevice(int versioneMC, int ID,byte[] B16Address, byte[] deviceCode) {
        this.setID(ID);
        this.setB16Address(B16Address);
        this.setCode(deviceCode);
        // creo il device partendo dalla classe astratta del device
        this.dispositivo = DeviceTypes
                .getInstance(versioneMC).getCDEVAbstractClass(deviceCode);
    }


    /**
     * Carica la classe partendo dal nodo inserito
     * @param nodo Node da usare
     */
    public SysDevice(Node nodo)
    {
        NamedNodeMap attributi=nodo.getAttributes();
        if(attributi==null) return;
        // A non-numeric ID leaves the address and code null; the hex conversion is inside the same
        // try.
        try
        {
            this.setID(Integer.parseInt(attributi.getNamedItem(SysDevice.ID_ATTRIBUTE_STR).getNodeValue()));
            this.setB16Address(Hexadecimal.convertStringToHex((attributi.getNamedItem(SysDevice.B16ADDRESS_ATTRIBUTE_STR).getNodeValue())));
            this.setCode(Hexadecimal.convertStringToHex((attributi.getNamedItem(SysDevice.CODE_ATTRIBUTE_STR).getNodeValue())));
            this.dispositivo = DeviceTypes.getInstance(1).getCDEVAbstractClass(this.code);

        }catch (NumberFormatException nfe){}
    }


    public int getID() {
        return ID;
    }

    public byte[] getB16Address() {
        return B16Address;
    }

    public byte[] getCode() {
        return code;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setB16Address(byte[] B16Address) {
        this.B16Address = B16Address;
    }

    public void setCode(byte[] code) {
        this.code = code;
    }
    

    /**
     * Il metodo ritorna il set dei DPT utilizzati dal functional block con indice
     * inserito, se non esiste il functional block ritorna null
     * @param functionalBlockIndex index del functional block
     * @return set dei DPT che utilizza
     */
    public Set getDPTsDaFBIndex(int functionalBlockIndex) {
        //ritrasformo da int a byte
        String functionalBlockIndexStr = Integer.toString(functionalBlockIndex);
        byte functionalBlockIndexByte = Byte.parseByte(functionalBlockIndexStr);
        //ritorno il functional block
        FB bloccoFunzionale = dispositivo.getFunctionalBlockDaIndex(functionalBlockIndexByte);
        return (bloccoFunzionale != null) ? bloccoFunzionale
                .getdataPoints() : null;

    }

    /**
     * Metodo di utilita' per vedere se il device e' uguale a quello inserito
     * @param deviceType il device code da comparare
     * @return true se sono uguali, false altrimenti
     */
    public boolean isDeviceType(byte[] deviceType)
    {
        // Compares content through ByteVet rather than array references.
        ByteVet test1=new ByteVet(this.code);
        ByteVet test2=new ByteVet(deviceType);
        return test1.equals(test2);
    }
    

    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(SysDevice.SYSDEVICE_ELEMENT_NAME_STR);
        elemento.setAttribute(SysDevice.ID_ATTRIBUTE_STR, Integer.toString(this.getID()));
        // Upper case with a fixed locale keeps the written hex the same on every system.
        elemento.setAttribute(SysDevice.B16ADDRESS_ATTRIBUTE_STR, (new ByteVet(this.getB16Address())).toString().toUpperCase(Locale.ENGLISH));
        elemento.setAttribute(SysDevice.CODE_ATTRIBUTE_STR, (new ByteVet(this.getCode())).toString().toUpperCase(Locale.ENGLISH));
        return elemento;
    }
    
}

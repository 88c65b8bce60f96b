package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.ByteVet;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.Hexadecimal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Classe usata per la rappresentazione del set di tag setDispositivi1
 * contiene pertanto i SysDevice.
 */
public class SysDevices implements ISystemManagerToXml {
    public static final String SYSDEVICES_ELEMENT_NAME_STR="SysDevices";


    /**
     * Devices in insertion order; the map below is the only guard against duplicate addresses.
     */
    private ArrayList<SysDevice> dispositivi=null;
    /**
     * Tiene nota dei device inseriti, indirizzo fisico => IDSysDevice
     */
    private TreeMap<ByteVet,Integer> IDSysDeviceSet=null;




    public SysDevices()
    {
        this.dispositivi=new ArrayList<SysDevice>();
        this.IDSysDeviceSet=new TreeMap<ByteVet, Integer>();
    }


    /**
     * Costruttore che carica automaticamente tutto a partire dal set
     * @param nodo tag set setDispositivi1 del file xml
     */
    public SysDevices(Node nodo)
    {
        this();
        NodeList listaNodi=nodo.getChildNodes();
        for(int i=0;i<listaNodi.getLength();i++)
        {
            if(listaNodi.item(i).getNodeName().equals(SysDevice.SYSDEVICE_ELEMENT_NAME_STR))
                this.addDispositivi(listaNodi.item(i));
        }
    }


    /***
     * Metodo che aggiunge il SysDevice dato, se non presente, e ritorna l'ID
     * @param record il SysDevice da inserire.
     * @return l'ID di SysDevice, sia quello inserito sia quello da inserire
     */
    public int addSysDevice(SysDevice record) {
        // Lookup by address content; a device whose address is already known is not added, and the
        // existing ID is returned.
        Object IDObj=IDSysDeviceSet.get(new ByteVet(record.getB16Address()));
        //se e' null allora l'indirizzo fisico non esiste dobbiamo aggiungerlo
        if(IDObj==null)
        {
            this.addDispositivi(record);
            //se l'ID non e' impostato lo assegniamo
            int id=record.getID();
            // ID 0 means unassigned: it becomes the list size after adding, for example 3 for the
            // third device. That can clash with IDs read from file.
            if(id==0)
            {
                id=dispositivi.size();
                record.setID(id);
            }
            this.addIDDispositivi(record.getB16Address(),id);
            return id;
        }
        //se c'e' allora esiste e ritorno l'ID
        else
        {
            return ((Integer)IDObj).intValue();
        }
    }

    /***
     * Metodo che ritorna il primo device con device code dato.
     * @param deviceType device che ci interessa
     * @return il device trovato se esiste, null altrimenti
     */
    public SysDevice getSysDevice(byte[] deviceType)
    {
        Iterator curDispositivo=dispositivi.iterator();
        //ciclo
        while(curDispositivo.hasNext())
        {
            SysDevice dispositivo=(SysDevice)curDispositivo.next();
            if(dispositivo.isDeviceType(deviceType))
                return dispositivo;
        }
        //se non lo trovo
        return null;
    }
    
    /**
     * Result is keyed and sorted by ID; devices sharing an ID keep only the last one.
     */
    public TreeMap getSysDevices(byte deviceType[])
    {
        TreeMap<Integer,SysDevice> SysDevicesSelected=new TreeMap<Integer, SysDevice>();
        Iterator curDispositivo=dispositivi.iterator();
        //ciclo
        while(curDispositivo.hasNext())
        {
            SysDevice dispositivo=(SysDevice)curDispositivo.next();
            if(dispositivo.isDeviceType(deviceType))
                SysDevicesSelected.put(new Integer(dispositivo.getID()),dispositivo);
        }
        return SysDevicesSelected;
    }

    public SysDevice getSysDevice(int IDSysDevice)
    {
        Iterator curDispositivo=dispositivi.iterator();
        //ciclo
        while(curDispositivo.hasNext())
        {
            SysDevice dispositivo=(SysDevice)curDispositivo.next();
            if(dispositivo.getID()==IDSysDevice)
                return dispositivo;
        }
        //se non lo trovo
        return null;
    }

    /**
     * Reading a node: the first device with a given address wins, later duplicates are dropped.
     * Throws if the B16Address or ID attribute is missing.
     */
    private void addDispositivi(Node nodo)
    {
        NamedNodeMap attributi=nodo.getAttributes();
        byte[] b16AddressB=Hexadecimal.convertStringToHex(attributi.getNamedItem(SysDevice.B16ADDRESS_ATTRIBUTE_STR).getNodeValue());
        ByteVet b16AddressByteVet=new ByteVet(b16AddressB);
        //se esiste gia' l'indirizzo
        if(this.IDSysDeviceSet.containsKey(b16AddressByteVet))
        {
            return;
        }
        this.addDispositivi(new SysDevice(nodo));
        // ID is parsed again from the node rather than taken from the built device, and a
        // non-numeric ID throws here after the device was already added.
        int idSysDevice=Integer.parseInt(attributi.getNamedItem(SysDevice.ID_ATTRIBUTE_STR).getNodeValue());
        this.addIDDispositivi(b16AddressB,idSysDevice);
    }

    /**
     * Aggiunge un nuovo dispositivo
     *
     * @param record
     *            il nuovo dispositivo
     */
    private void addDispositivi(SysDevice record) {
        this.dispositivi.add(record);
    }


    private Object addIDDispositivi(byte[] B16Address, int ID)
    {
        ByteVet B16AddressObj=new ByteVet(B16Address);
        // Overwrites any earlier entry for the same address and returns the previous ID or null.
        return this.IDSysDeviceSet.put(B16AddressObj,new Integer(ID));
    }
    

    public Element toXml(Document documento)
    {
        Element elemento=documento.createElement(SysDevices.SYSDEVICES_ELEMENT_NAME_STR);
        Iterator iter=this.dispositivi.iterator();
        while(iter.hasNext())
        {
            SysDevice dispositivo=(SysDevice)iter.next();
            elemento.appendChild(dispositivo.toXml(documento));
        }
        return elemento;
    }

}

package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

/**
 * Interface per astrarre i communicator.
 */
public interface ICemiHandler {

    /**
     * Recupera lo stato corrente della connessione del CEMI al bus.
     * 
     * @return StatoConnessione, e' il valore o NULL se non sono riuscito.
     * @throws ModelException  
     */
    BusConnectionStatus getBusConnectionStatus() throws ModelException;    
    
    /**
     * Recupero della modalita' di comunicazione.
     * 
     * @return ModalitaComunicazione, e' il valore o NULL se non sono riuscito.
     * @throws ModelException 
     */
    UsbDeviceCommunicationMode getCommunicationMode() throws ModelException;

    /**
     * Impostazione della modalita' di comunicazione.
     * @throws ModelException 
     */
    void setCommunicationMode(UsbDeviceCommunicationMode usbDeviceCommunicationMode) throws ModelException;

    /**
     * Recupero dell'indirizzo di comunicazione.
     * 
     * @return IndirizzoBus, e' il valore o NULL se non sono riuscito.
     * @throws ModelException 
     */
    Integer getAddress() throws ModelException;

    /**
     * Imposta l'indirizzo di comunicazione.
     * 
     * @throws ModelException 
     */
    void setAddress(Integer address) throws ModelException;

    /**
     * Resetta il CEMI.
     * @throws ModelException 
     */
    void reset() throws ModelException;

    /**
     * Apre la tabella di instradamento del communicator.
     * @throws ModelException
     */
    void openRoutingTable() throws ModelException;
    
    /**
     * Controlla se il communicator abbia la tabella di instradamento aperta.
     * 
     * @return true se la tabella di instradamento e' aperta, altrimenti false.
     * @throws ModelException 
     */
    boolean isOpenRoutingTable() throws ModelException;

}

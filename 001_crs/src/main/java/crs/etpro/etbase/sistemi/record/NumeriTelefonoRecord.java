package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.NumeriTelefono;

/**
 * Estende {@link NumeriTelefono}.
 */

public class NumeriTelefonoRecord extends NumeriTelefono
    implements IRecordConfig, IRecordNumeriTelefono, IRecordIndice
{
    /**
     * Four check slots; null means never set and reads as false.
     */
    private Boolean check[] = {null, null, null, null};
    private int idXml = -1;
    private RecordConfig config = new RecordConfig();


    public NumeriTelefonoRecord()
    {
        // -1 marks a record with no database id and no communicator yet.
        setIdNumeroTelefono(-1);    // Default value
        setIdComunicatore(-1);
    }


    // IRecordConfig =========================================================


    /** {@link IRecordConfig}
      */
     public RecordConfig getConfig()
     {
         return config;
     }

     /** {@link IRecordConfig}
      *  Permette di assegnare la o le configurazioni del Record
      *  
      */
     public void setConfig(RecordConfig config)
     {
         this.config = config;
     }

    /** {@link IRecordConfig}
     *  Permette di leggere la check del Record
     *  
     */
     public Boolean getCheck(int selection)
     {
         return selection >= 0  &&  selection < check.length  &&  check[selection] != null?
                check[selection] : Boolean.FALSE;
     }

    /** {@link IRecordConfig}
     *  Permette di scrivere nella check del Record
     *  
     */
     public void setCheck(int selection, Object obj)
     {
         // Values that are not Boolean, or indexes outside 0..3, are ignored without error.
         if(obj instanceof Boolean)
         {
            Boolean val = (Boolean) obj;
            if(selection >= 0  &&  selection < check.length)
            {
               check[selection] = val;
            }
         }
     }

    /** {@link IRecordConfig}
     */
     public boolean isCheck(int selection)
     {
         return selection >= 0  &&  selection < check.length  &&  check[selection] != null?
                check[selection] : false;
     }

    /** {@link IRecordConfig}
     */
    public int getIdXml()
    {
        return idXml;
    }

    /** {@link IRecordConfig}
     */
     public void setIdXml(int idXml)
     {
         this.idXml = idXml;
     }



    //***************************************************************************

    /* {@link Object.toString}
     */
    public String toString()
    {
        // Null description or number print as empty text, giving e.g. " ()" when both are null.
        return (getDescNumeroTelefono() != null? getDescNumeroTelefono() : "") + " (" +
               (getNumNumeroTelefono() != null? getNumNumeroTelefono() : "") + ")";
    }


}

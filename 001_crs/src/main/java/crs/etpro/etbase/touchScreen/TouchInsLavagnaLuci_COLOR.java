/*
 * Adds a group-address field to the insert dialog and keeps the TouchGruppoByMe entry of the
 * widget reference in step with it. On edit the address is read from that entry, and on save the
 * entry is changed, appended or deleted.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.RecordUtility;

public class TouchInsLavagnaLuci_COLOR extends TouchInsLavagnaLuci
{
  @Override
  public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference
                                   ) throws Exception
  {
    if (dlg != null)
    {
      dlg.enableIndirizzo();
      if (!dlg.isDlgInsert())
      {
        TouchGruppoByMe touchGruppo = new TouchGruppoByMe();

        if (RecordUtility.setReferenceValue(touchGruppo, reference))
          dlg.setIndirizzo(touchGruppo.getGroupAddress());
      }
    }
  }

  @Override
  public String getDlgInsLavagnaReference(DlgInsLavagna dlg, String reference
                                         ) throws Exception
  {
    if (dlg != null)
    {
      TouchGruppoByMe touchGruppo = new TouchGruppoByMe();
      boolean existsReference = RecordUtility.setReferenceValue(touchGruppo,
                                                                reference);
      touchGruppo.setGroupAddress(dlg.getIndirizzo());

      // Zero or less means no address: an existing entry is deleted, and a reference without one
      // is returned unchanged.
      if (touchGruppo.getGroupAddress() <= 0)
      {
        if (existsReference)
          reference = RecordUtility.deleteReference(touchGruppo, reference);
      }
      else
      {
        if (existsReference)
          reference = RecordUtility.changeReference(touchGruppo, reference);
        else
          reference = (reference != null ? reference : "") +
                      RecordUtility.getReference(touchGruppo);
      }
    }
    return reference;
  }
}

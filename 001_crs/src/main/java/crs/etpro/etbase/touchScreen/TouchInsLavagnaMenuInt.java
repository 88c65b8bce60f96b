/*
 * Menu variant that stores a call id as a TouchVideo entry in the reference. It presets the
 * dialog's call field from that entry and, on save, replaces the entry or appends a new one.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.RecordUtility;

public class TouchInsLavagnaMenuInt extends TouchInsLavagnaMenu
{
  @Override
  public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference
                                   ) throws Exception
  {
    if (dlg != null)
    {
      TouchVideo touchVideo = new TouchVideo();

      // The result is ignored, so without an entry the field is preset from a new TouchVideo's
      // call id.
      RecordUtility.setReferenceValue(touchVideo, reference);
      dlg.enableChiamata(touchVideo.getIdCall());
    }
  }

  @Override
  public String getDlgInsLavagnaReference(DlgInsLavagna dlg, String reference
                                         ) throws Exception
  {
    if (dlg != null)
    {
      TouchVideo touchVideo = new TouchVideo();
      boolean existsReference = RecordUtility.setReferenceValue(touchVideo, reference);

      touchVideo.setIdCall(dlg.getCallSelected());
      if (existsReference)
      {
        reference = RecordUtility.changeReference(touchVideo, reference);
      }
      else
      {
        // A null reference counts as empty.
        reference = (reference != null ? reference : "") +
                    RecordUtility.getReference(touchVideo);
      }
    }
    return reference;
  }
}

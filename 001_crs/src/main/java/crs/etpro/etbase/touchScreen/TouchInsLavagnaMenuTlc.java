/*
 * Menu variant that keeps a plate id and a camera index as a TouchVideo entry in the reference. It
 * presets both dialog fields from that entry and, on save, replaces the entry or appends a new
 * one.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.RecordUtility;

public class TouchInsLavagnaMenuTlc extends TouchInsLavagnaMenu
{
  @Override
  public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference
                                   ) throws Exception
  {
    if (dlg != null)
    {
      TouchVideo touchVideo = new TouchVideo();

      // The result is ignored, so without an entry both fields are preset from a new TouchVideo's
      // values.
      RecordUtility.setReferenceValue(touchVideo, reference);
      dlg.enableTarga(touchVideo.getIdTarga());
      dlg.enableTelecamera(touchVideo.getIndexTlc());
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

      touchVideo.setIdTarga(dlg.getTargaSelected());
      touchVideo.setIndexTlc(dlg.getTlcSelected());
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

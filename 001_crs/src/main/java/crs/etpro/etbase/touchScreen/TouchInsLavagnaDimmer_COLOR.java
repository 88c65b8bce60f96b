/*
 * Stores a dimmer type chosen in the insert dialog as the last decimal digit of the template id.
 * getIdTemplateFromDlg appends it on save, and getTipoDimmerFromTemplate reads it back on edit
 * from the template found in the widget reference.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;

public class TouchInsLavagnaDimmer_COLOR extends TouchInsLavagnaDimmer
{
  @Override
  public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference
                                   ) throws Exception
  {
    if (dlg != null)
    {
      dlg.enableTipoDimmer();
      if (!dlg.isDlgInsert())
      {
        TouchTemplateRecord recTemplate = new TouchTemplateRecord();

        if (RecordUtility.setReferenceValue(recTemplate, reference))
          dlg.setTipoDimmer(getTipoDimmerFromTemplate(recTemplate.getIdTemplate()));
      }
    }
  }

  @Override
  public int getIdTemplateFromDlg(DlgInsLavagna dlg, int idTemplate)
  {
    // Types of zero or less leave the id unchanged, and only types 1 to 9 can be read back.
    if (dlg != null && dlg.getTipoDimmer() > 0)
      idTemplate = (idTemplate*10) + dlg.getTipoDimmer();
    return idTemplate;
  }

  private int getTipoDimmerFromTemplate(int idTemplate)
  {
    int tipoDimmer = 0;
    int idTemplateDefault;
    int [] types = new int []{5, 46};

    for (int type: types)
    {
      // For type 5: 105 gives 0, and 1050 to 1059 give 0 to 9, so 1053 gives 3; any id matching
      // neither listed type gives 0.
      idTemplateDefault = 100 + type;
      if (idTemplate == idTemplateDefault)
      {
        tipoDimmer = 0;
        break;
      }

      idTemplateDefault *= 10;
      if (idTemplate >= idTemplateDefault && idTemplate < (idTemplateDefault + 10))
      {
        tipoDimmer = idTemplate - idTemplateDefault;
        break;
      }
    }
    return tipoDimmer;
  }
}

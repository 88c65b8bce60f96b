/*
 * Reuses the colour dimmer dialog setup and, only for new widgets, also enables the "LCI" icon
 * picker with no icon preselected.
 */
package crs.etpro.etbase.touchScreen;

public class TouchInsLavagnaDimmer_COLOVCB extends TouchInsLavagnaDimmer_COLOR
{
  @Override
  public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference
                                   ) throws Exception
  {
    super.setDlgInsLavagnaField(dlg, reference);
    if (dlg != null && dlg.isDlgInsert())
      dlg.enableIcon("LCI",-1);
  }
}

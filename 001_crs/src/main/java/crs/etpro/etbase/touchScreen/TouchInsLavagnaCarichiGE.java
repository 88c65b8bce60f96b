/*
 * Configures a 16-load colour board. Group indexes starting at 378 map to loads 1..16, and fixed
 * template ids are used. Devices are ordered by priority. setPriority reads one property bean per
 * load from the first device's address and stores a numeric priority on every device in the list.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;

import java.util.List;

public class TouchInsLavagnaCarichiGE extends TouchInsLavagnaCarichi_COLOR
{
  /**
   * Sizes the g01..gNN priority keys and sets the default priority of N_CARICHI_TOT + 1.
   */
  private static final int N_CARICHI_TOT= 16;

  public TouchInsLavagnaCarichiGE()
  {
  }

  @Override
  public int getNCarichiTot()
  {
    return N_CARICHI_TOT;
  }
  
  /**
   * Example: groupIndex 378 gives load 1, 393 gives load 16, and 377 gives 0, which setPriority
   * treats as out of range.
   */
  @Override
  public int getIGroup(int groupIndex)
  {
    // Bit map dei carichi  group_index = 378  (g01)
    return groupIndex - 378 + 1;
  }

  @Override
  public int getIdTemplateG10()
  {
    return 1035;
  }

  @Override
  public int getIdTemplateG11Page()
  {
    return 1038;
  }

  @Override
  public int getIdTemplateG11Load(boolean forzaturaON)
  {
    // The forced and unforced states use different load templates.
    return forzaturaON ? 1099   // ON (color)
                       : 1100;  // OFF (color)
  }

  @Override
  public boolean orderByPriority()
  {
    return true;
  }

  @Override
  public boolean setPriority(List<TouchDispositivo> vDispositivi)throws Exception
  {
    boolean setPriority= false;

    // With ordering disabled or a null or empty list, nothing is assigned and false is returned.
    if (orderByPriority() && (vDispositivi != null) && (vDispositivi.size() > 0))
      try
      {
        // All devices are assumed to share the first device's physical address, so its property
        // bean supplies priorities for every device.
        int physicalAddress= vDispositivi.get(0).getPhysicalAddress();

        // Property sw, group priority
        String[] keys= new String[getNCarichiTot()];
        for( int i= 0; i < keys.length; i++ )
          keys[i]= "g" + String.format("%02d", i + 1);  //"g01", "g02", ...

        Object[] priorities= Utility.getPropertyBean(physicalAddress, 1
                                                    ,"PrioritaCarichi", keys);

        for( TouchDispositivo dispositivo : vDispositivi )
        {
          // 17 by default, so a device without a defined priority ranks after every load whose
          // priority is set.
          int priority= getNCarichiTot() + 1; // default se non definita
          // Zero-based index into the keys and priorities; it goes negative when groupIndex is
          // below 378.
          int iGroup= getIGroup(dispositivo.getGroupIndex()) - 1;
          if ((priorities != null) && (iGroup >= 0) && (iGroup < priorities.length))
            try
            {
              // A value that cannot be parsed is logged and the default priority is kept, so one
              // bad entry does not stop the loop.
              priority= Integer.parseInt(priorities[iGroup].toString());
            }
            catch( Exception ex )
            {
              Utility.logWarning("ERROR on group priority: iGroup=" + iGroup +
                                 "  groupIndex=" + dispositivo.getGroupIndex() +
                                 "  priority: " + keys[iGroup] + "=" + priorities[iGroup] + 
                                 "  (" + ex + ")");
            }

          dispositivo.setPriority(priority);
        }  //for

        setPriority= true;
      }
      catch( Exception ex )
      {
        // A failure reading the property bean propagates to the caller and no device keeps a
        // partial result flag.
        throw ex;
      }

    return setPriority;
  }

  @Override
  public boolean isSingleLoadSet()
  {
    return true;
  }

  @Override
  public boolean isToCreateSetup()
  {
    return true;
  }

}

/*
 * Chooses a scene-filtering mode for a functional block, then uses that mode to decide whether a
 * group datapoint is kept. getMode derives the mode from the FB name, its channel and the
 * requested FB part. isToKeep then checks the group-object number against the up or down
 * scene-activator list where the mode needs it, and in every keeping case also requires one of the
 * datapoint's types to match the scene DPT name, ignoring case.
 */
package crs.etpro.model.knx;

import crs.etpro.model.SceneGroupObjectType;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupDatapointBean;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

//------------------------------------------------------------------------------
// Working modes deciding which group objects of a FB are kept.
//------------------------------------------------------------------------------
enum GroupObjMode
{
	UNDEFINED,
	SCENE_DPT_ANY_GO_NUMBER,
	SCENE_DPT_ACTIVATOR_UP,
	SCENE_DPT_ACTIVATOR_DOWN;

	public static GroupObjMode getMode(FunctionalBlockBean fb, int fbPart)
	{
		// The default result: FBs whose names start with ConvimarRicevitoreIR return it at once,
		// and so does any FB that is not a matching scene activator.
		GroupObjMode mode = SCENE_DPT_ANY_GO_NUMBER;
		
		boolean aConvimarRicevitoreIR = fb.getName().startsWith("ConvimarRicevitoreIR");

		if (aConvimarRicevitoreIR)
		{
			return mode;
		}

		boolean bSceneActivator = false;

		if (fb instanceof crs.etpro.model.vimar.beans.FunctionalBlockBean)
		{
			String fbChannel = ((crs.etpro.model.vimar.beans.FunctionalBlockBean)fb).getChannel();
			// Only the vimar FunctionalBlockBean subtype carries a channel; for any other FB this
			// stays false.
			bSceneActivator = fbChannel.equalsIgnoreCase("CH_Scene");
		}

		if (bSceneActivator &&
			(fb.getName().startsWith("ConvimarBasculante") ||
			 fb.getName().equals("ByMeBasculanteTactil") ||
			 fb.getName().equals("ByMeBasculanteDimmer")
			 )
		   )
		{
			// Only part 1 maps to UP; any other value, for example 0 or 2, maps to DOWN.
			if (fbPart == 1)
			{
				mode = SCENE_DPT_ACTIVATOR_UP;
			}
			else
			{
				mode = SCENE_DPT_ACTIVATOR_DOWN;
			}
		}

		return mode;
	}
	
	public static boolean isToKeep(GroupDatapointBean goDp, Set<DatapointTypeBean> goDpts, 
								   GroupObjMode mode, String sceneDpt,
								   Map<SceneGroupObjectType, List<Integer>> sceneActivatorsGroupObjectNumbers)
	{
		boolean bToKeep = false;

		int goNumber = goDp.getGoNumber();

		switch (mode)
		{
			case SCENE_DPT_ACTIVATOR_UP:
			{
				List<Integer> upGoNumbers = sceneActivatorsGroupObjectNumbers.get(SceneGroupObjectType.SCENARIO_UP);

				if (upGoNumbers.contains(goNumber))
				{
					bToKeep = containsDpt(goDpts, sceneDpt);
				}
			}
			break;

			case SCENE_DPT_ACTIVATOR_DOWN:
			{
				List<Integer> downGoNumbers = sceneActivatorsGroupObjectNumbers.get(SceneGroupObjectType.SCENARIO_DOWN);

				if (downGoNumbers.contains(goNumber))
				{
					bToKeep = containsDpt(goDpts, sceneDpt);
				}
			}
			break;

			case SCENE_DPT_ANY_GO_NUMBER:
				bToKeep = containsDpt(goDpts, sceneDpt);
				break;

			// UNDEFINED lands here; with assertions disabled the method returns false.
			default:
				assert false : "Unhandled case \"" + mode + "\"";
				break;
		}
		
		return bToKeep;
	}
	
	private static boolean containsDpt(Set<DatapointTypeBean> goDpts, String dptName)
	{
		boolean bFound = false;
		
		for (Iterator<DatapointTypeBean> it = goDpts.iterator(); it.hasNext();)
		{
			DatapointTypeBean datapointTypeBean = it.next();
			
			if (datapointTypeBean.getName().equalsIgnoreCase(dptName))
			{
				bFound = true;
				break;
			}
		}
		
		return bFound;
	}
}

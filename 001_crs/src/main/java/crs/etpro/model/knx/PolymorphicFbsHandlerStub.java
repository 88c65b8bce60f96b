/*
 * Implements the polymorphic functional-block handler interface with every method throwing
 * UnsupportedOperationException, including the query methods hasPolymorphicFbs, getBaseFbId and
 * getAvailableSceneActivatorsFbPart. Because no method returns normally, code that receives this
 * implementation must not reach any of them. The declared ModelException and PersistenceException
 * are never thrown, since the unchecked exception is raised first.
 */
package crs.etpro.model.knx;

import crs.etpro.model.InfoBean;
import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;
import crs.etpro.model.knx.beans.GroupIndexBean;
import crs.etpro.model.knx.beans.SceneIndexBean;
import crs.etpro.model.vimar.anomalousdevices.IPolymorphicFbsHandler;

import java.util.List;

/**
 * The stub implementation of the polymorphic FBs handler
 */
class PolymorphicFbsHandlerStub implements IPolymorphicFbsHandler
{
	@Override
	public boolean hasPolymorphicFbs(DeviceBean device)
	{
		// Throws rather than returning a boolean, so a caller cannot use it as a guard before
		// calling the other methods.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public DeviceBean shrinkPolymorphicFbs(DeviceBean deviceBean, List<InfoBean> infoColl, int configuratorKey) throws ModelException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void propagatePolymorphicDptValue(DeviceBean device, DatapointTypeBean dptWithCurrentValue)
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public List<String> getPolymorphicDptAvailableValues(DeviceBean selectedDevice, DatapointTypeBean selectedDPT, String dptValue) throws ModelException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public void handlePolymorphicFbs(List<InfoBean> infos, int configuratorKey, List<DeviceBean> devices, List<GroupIndexBean> groupIndexes, List<SceneIndexBean> sceneIndexes)
	{
		// Throws before reading any of the device, group index or scene index lists, so none of
		// them is changed.
		throw new UnsupportedOperationException("Not supported yet.");
	}

	@Override
	public FunctionalBlockBean getToPersistPolymorphicFb(DeviceBean device, FunctionalBlockBean originalFb) throws ModelException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public int getAvailableSceneActivatorsFbPart(List<InfoBean> infos, FunctionalBlockBean fb) throws PersistenceException
	{
		throw new UnsupportedOperationException("Not supported yet.");
	}
	
	@Override
	public int getBaseFbId(int fbId)
	{
		// Throws for any fbId, so no base id can be obtained from this class.
		throw new UnsupportedOperationException("Not supported yet.");
	}
}

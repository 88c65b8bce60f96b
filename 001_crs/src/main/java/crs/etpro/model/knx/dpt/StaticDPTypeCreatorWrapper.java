/*
 * Adapts the static DPTypeCreator factory method to the IDptTypeCreator interface.
 */
package crs.etpro.model.knx.dpt;

public class StaticDPTypeCreatorWrapper implements IDptTypeCreator
{
	@Override
	public DPType createDptType( String dptName ) throws DPTypeException
	{
		return DPTypeCreator.factoryMethod( dptName );
	}
}

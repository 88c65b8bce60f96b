package crs.etpro.model.knx;

/**
 * Placeholder spec with object index, PID and start index of -1, whose isNull returns true.
 */
class PropertyPartSpecificationNullable extends PropertyPartSpecification
{

	PropertyPartSpecificationNullable()
	{
		super(-1, "-1", -1);
	}

	@Override
	public boolean isNull()
	{
		return true;
	}
}

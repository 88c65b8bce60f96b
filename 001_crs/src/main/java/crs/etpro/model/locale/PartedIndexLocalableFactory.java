package crs.etpro.model.locale;

import crs.etpro.model.ModelException;
import crs.etpro.model.PersistenceException;
import crs.etpro.model.knx.beans.Address;
import crs.util.locale.ConstantValue;
import crs.util.locale.Localable;
import crs.utils.PartedIndexUtils;

/**
 * Converts an unparted index into its parted index for one device and wraps the result as decimal
 * text.
 */
public class PartedIndexLocalableFactory {
	private PartedIndexUtils partedIndexUtils;

	public PartedIndexLocalableFactory(PartedIndexUtils partedIndexUtils) {
		this.partedIndexUtils = partedIndexUtils;
	}

	public PartedIndexLocalableFactory() {
		this(new PartedIndexUtils());
	}

	/**
	 * Persistence and model exceptions are not caught here, so callers decide on a fallback, as
	 * LocalableItems does with its placeholder.
	 */
	public Localable createPartedIndex(int unpartedIndex, Address deviceAddress) throws PersistenceException,
				ModelException {
		int partedIndex = partedIndexUtils.partitionateIndex(unpartedIndex, deviceAddress);
		return new ConstantValue("" + partedIndex);
	}

}

package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;
import crs.etpro.model.knx.dpt.fields.AbstractField.FieldType;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class responsible of the construction of a particular {@link AbstractField} 
 * of a {@link DPType} from its name, length and limits.
 */
public abstract class AFieldFactory {
	
	/** Single instances of the concrete factories implemented so far. */
	protected static Map<FieldType, AFieldFactory> m_factories = 
					new HashMap<FieldType, AFieldFactory>();
	
	
	static {
		// One shared factory instance per field type; getFactory hands out these same objects, so
		// concrete factories must hold no per-call state.
		m_factories.put(FieldType.BOOLEAN, new BooleanFieldConcrFactory());
		m_factories.put(FieldType.SINT_CHOICE, new SintChoiceFieldConcrFactory());
		m_factories.put(FieldType.UINT_CHOICE, new UintChoiceFieldConcrFactory());
		m_factories.put(FieldType.SINT_NAMED_CHOICE, new SintNamedChoiceFieldConcrFactory());
		m_factories.put(FieldType.UINT_NAMED_CHOICE, new UintNamedChoiceFieldConcrFactory());
		m_factories.put(FieldType.SINT_RANGE, new SintRangeFieldConcrFactory());
		m_factories.put(FieldType.UINT_RANGE, new UintRangeFieldConcrFactory());
		m_factories.put(FieldType.VIMAR_STRING, new VimarStringFieldConcrFactory());
		m_factories.put(FieldType.PADDING, new PaddingFieldConcrFactory());
		m_factories.put(FieldType.FLOAT16, new Float16FieldConcrFactory());
		m_factories.put(FieldType.FLOAT32, new Float32FieldConcrFactory());
		// REBASE and SCALING map to offset and scaling unsigned range factories, unlike the names
		// of the other entries.
		m_factories.put(FieldType.REBASE, new UintOffsetRangeFieldConcrFactory());
		m_factories.put(FieldType.SCALING, new UintScalingRangeFieldConcrFactory());

	}
	
	/**
	 * Gets the factory corresponding to the specified field type.
	 * @param fieldType type of field for which the correspondent factory 
	 * must be retrieved.
	 * @return field factory corresponding to the specified one, 
	 * A debug assert is generated if no such a factory is available.
	 */
	public static AFieldFactory getFactory(FieldType fieldType) {
		
		// With assertions disabled an unmapped type such as UNDEFINED yields null, so callers must
		// check the result.
		AFieldFactory concreteFactory = null;	
		if(m_factories.containsKey(fieldType)) 			
			concreteFactory = m_factories.get(fieldType);
		else {
			assert false : "Unhandled field type \"" + fieldType + "\"";
		}
		
		return concreteFactory;	
	}
	
	/**
	 * Gets all declared factories. 
	 * @return all {@link AFieldFactory}s managed so far.
	 */
	public static Set<AFieldFactory> getAllFactories() {
		
		// Returns a new set each call, so changing it leaves the registered factories untouched.
		return new HashSet<AFieldFactory>(m_factories.values());
	}


	/**
	 * Creates a new {@link AbstractField} object.
	 * Every concrete class must implement 
	 * its own corresponding {@link AbstractField} from the
	 * given data.
	 * @param name name of the field to be created.
	 * @param numOfBits length of the field to be created.
	 * @param limits limits of the field to be created.
	 * @return the configured field.
	 * @throws DPTypeException if an invalid configuration of the 
	 * given data is detected.
	 */
	public abstract AbstractField createField(String name, int numOfBits, 
					AbstractFieldLimits limits) 
			throws DPTypeException;
	
	
	/**
	 * Creates a {@link IValidator} object constrained by 
	 * the specified limits.
	 * Every concrete class must create 
	 * its own corresponding {@link IValidator}.
	 * @param limits limits of the validator.
	 * @return the configured validator.
	 * @throws InvalidLimitsException if any of the specified limits is invalid.
	 */
	protected abstract IValidator createValidator(AbstractFieldLimits limits) 
			throws InvalidLimitsException;
}

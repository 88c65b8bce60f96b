/*
 * Builds, as one string, the Java source of a class whose nested static classes each define one
 * datapoint type. generate writes a comment header, the package line and imports, and one static
 * factory attribute per registered AFieldFactory. It then calls generateClass for every name and
 * parent pair in the dpts map. generateClass emits a constructor that calls generateField once per
 * FieldSpecification, and generateField chains the limits, field-creation and channel generators.
 * The emitted statements depend on shared naming: factory attributes are ATTRIBUTE_PREFIX plus the
 * factory's simple name, and each field's locals are limits_N and field_N, with N counting from 1
 * inside one constructor.
 */
package crs.etpro.model.knx.dpt;

import crs.etpro.model.knx.dpt.fields.AFieldFactory;
import crs.etpro.model.knx.dpt.fields.FieldSpecification;
import crs.etpro.model.knx.dpt.fields.FloatRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntNamedChoiceFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntOffsetRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.IntScalingRangeFieldLimits;
import crs.etpro.model.knx.dpt.fields.UndefinedFieldLimits;
import crs.etpro.model.knx.dpt.fields.VimarStringFieldLimits;
import crs.utils.TextUtils;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Generates the Java source of the datapoint type classes
 * 
 * dpts is the definition of datapoint types, keyed by name and then by parent class
 * 
 */
public class DPTypeClassGen {
	
	private static final String NL = TextUtils.NEW_LINE_STR;

	/**
	 * Holds the package name, not a class name. The generated class is declared in the generator's
	 * own package, so DPType and the other simple names below resolve there without imports.
	 */
	static final String GENERATOR_CLASS_FULL_NAME = DPTypeClassGen.class.getPackage().getName();
	
	static final String DPTYPE_FULL_NAME = DPType.class.getName();
	/**
	 * Compared with each parent name in generateClass to choose the form of the constructor's
	 * super call.
	 */
	static final String DPTYPE_SIMPLE_NAME = DPType.class.getSimpleName();
	static final String DPTYPE_EXCEPTION_SIMPLE_NAME = DPTypeException.class.getSimpleName();
	static final String A_FIELD_FACTORY_NAME = AFieldFactory.class.getSimpleName();
	
	/**
	 * Besides naming the class, this value makes generateLimitsObj emit the getInstance() form
	 * instead of a new object.
	 */
	static final String UNDEFINED_FIELD_LIMITS_NAME = UndefinedFieldLimits.class.getSimpleName();
	static final String INT_RANGE_FIELD_LIMITS_NAME = IntRangeFieldLimits.class.getSimpleName();
	static final String INT_OFFSET_RANGE_FIELD_LIMITS_NAME = IntOffsetRangeFieldLimits.class.getSimpleName();
	static final String INT_SCALING_RANGE_FIELD_LIMITS_NAME = IntScalingRangeFieldLimits.class.getSimpleName();
	static final String FLOAT_RANGE_FIELD_LIMITS_NAME = FloatRangeFieldLimits.class.getSimpleName();
	static final String INT_CHOICE_FIELD_LIMITS_NAME = IntChoiceFieldLimits.class.getSimpleName();
	static final String INT_NAMED_CHOICE_FIELD_LIMITS_NAME = IntNamedChoiceFieldLimits.class.getSimpleName();
	static final String VIMAR_STRING_FIELD_LIMITS_NAME = VimarStringFieldLimits.class.getSimpleName();

	private static final String COPYRIGHT = "Copyright (c) 2009 Example Automation s.r.l. . All Rights Reserved.";
	private static final String INITIAL_WARNING = "AUTOMATICALLY GENERATED FILE. DON'T MODIFY IT!";
	private static final String GENERATION_DATE_TIME = "Generation Date: ";
	private static final String GENERATED_WITH = "Generated with ";
	private static final String CHECKSUM = " checksum: ";

	private static final String PACKAGE = "package " + GENERATOR_CLASS_FULL_NAME + ";";

	/**
	 * Covers what the emitted statements use: the limits and field classes, BigInteger.valueOf and
	 * BigDecimal.valueOf.
	 */
	private static final String IMPORTS = 	"import crs.etpro.model.knx.dpt.fields.*;" + NL + 
											"import java.math.BigInteger;" + NL + 
											"import java.math.BigDecimal;";

	/**
	 * Prefix of the generated static factory attributes. generate and generateFieldCreation must
	 * build the same m_ plus factory simple name, or the emitted createField calls would refer to
	 * an undeclared attribute.
	 */
	protected static final String ATTRIBUTE_PREFIX = "m_";

	/** class to manage dates and times */
	Calendar m_calendar = null;

	public DPTypeClassGen() {
		// The calendar is read once here, so every header this instance writes carries the
		// construction time, not the moment generate runs.
		m_calendar = Calendar.getInstance();
	}

	public String generate(	String javaTargetClassname, String curXmlChecksum, String  xmlSourceFilename,
							Map<String, Map<String,List<FieldSpecification>>> dpts) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();
		
		String header = generateHeader(curXmlChecksum, xmlSourceFilename);
		strBuf.append(header);
		strBuf.append(NL);
		strBuf.append(NL);

		strBuf.append(PACKAGE);
		strBuf.append(NL);
		strBuf.append(NL);

		strBuf.append(IMPORTS);
		strBuf.append(NL);
		strBuf.append(NL);

		strBuf.append("public class ");
		strBuf.append(javaTargetClassname);
		strBuf.append(" {");
		strBuf.append(NL);
		strBuf.append(NL);

		// One attribute per factory, declared at class level so that the createField calls in
		// every nested constructor can reach it. The emitted order follows the set's iteration
		// order.
		Set<AFieldFactory> fieldFactories = AFieldFactory.getAllFactories();
		for (AFieldFactory aFieldFactory : fieldFactories) {
			String fieldFactoryName = aFieldFactory.getClass().getSimpleName();
			StringBuilder attributeDefBuf= new StringBuilder();
			attributeDefBuf.append("static ");
			attributeDefBuf.append(fieldFactoryName);
			attributeDefBuf.append(" ");
			attributeDefBuf.append(ATTRIBUTE_PREFIX);
			attributeDefBuf.append(fieldFactoryName);
			attributeDefBuf.append(" = new ");
			attributeDefBuf.append(fieldFactoryName);
			attributeDefBuf.append("();");
			strBuf.append(indent(attributeDefBuf.toString(), 1));
		}

		// Loop of datapoints definitions
		strBuf.append(NL);
		Set<Map.Entry<String, Map<String, List<FieldSpecification>>>> theDpts = dpts.entrySet();
		// The outer key is the type name and the inner key its parent, so a name listed under two
		// parents yields two nested classes with the same name.
		for (Map.Entry<String, Map<String, List<FieldSpecification>>> entry : theDpts) {
			String dptName = entry.getKey();
			Map<String, List<FieldSpecification>> specs = entry.getValue();
			for (Map.Entry<String, List<FieldSpecification>> spec : specs.entrySet()) {
				String dptParent = spec.getKey();
				List<FieldSpecification> fieldSpecs = spec.getValue();
				String classGenStr = generateClass(dptName, dptParent, fieldSpecs);				
				strBuf.append(classGenStr);
			}
		}
		strBuf.append(TextUtils.NEW_LINE_STR);
	
		strBuf.append("}");
		
		return strBuf.toString();
	}

	String generateHeader(String curXmlChecksum, String  xmlSourceFilename) {
		StringBuilder strBuf = new StringBuilder();
		
		strBuf.append("/*");
		strBuf.append(NL);
		strBuf.append(" * ");
		strBuf.append(COPYRIGHT);
		strBuf.append(NL);
		strBuf.append(" * ");
		strBuf.append(INITIAL_WARNING);
		strBuf.append(NL);
		strBuf.append(" * ");
		strBuf.append(NL);

		String dateAndTime = generateDateAndTime();
		strBuf.append(dateAndTime);

		strBuf.append(" * ");
		strBuf.append(GENERATED_WITH );
		strBuf.append(xmlSourceFilename);
		strBuf.append(CHECKSUM );
		strBuf.append(curXmlChecksum);
		strBuf.append(NL);
		strBuf.append(" */");
		strBuf.append(NL);

		return strBuf.toString();
	}

	String generateDateAndTime() {
		StringBuilder strBuf = new StringBuilder();
		strBuf.append(" * ");
		strBuf.append(GENERATION_DATE_TIME);
		strBuf.append(getDateTimeStr());
		strBuf.append(NL);
		return strBuf.toString();
	}

	/**
	 * Day, month and hour are written without padding. Calendar.MONTH counts from 0, hence the +1,
	 * so index 0 is written as 1. Example: 9 hours, 7 minutes and 4 seconds give the time part
	 * 9:07:04.
	 */
	String getDateTimeStr() {
		StringBuilder strBuf = new StringBuilder();
		strBuf.append(m_calendar.get(Calendar.DAY_OF_MONTH));
		strBuf.append("/");
		strBuf.append(m_calendar.get(Calendar.MONTH) + 1);
		strBuf.append("/");
		strBuf.append(m_calendar.get(Calendar.YEAR));
		strBuf.append(" ");
		strBuf.append(m_calendar.get(Calendar.HOUR_OF_DAY));		// 24 hours notation
		strBuf.append(":");
		int curMinute = m_calendar.get(Calendar.MINUTE);			// single digits get a leading 0
		strBuf.append(curMinute < 10 ? "0" + curMinute : curMinute);
		strBuf.append(":");
		int curSecond = m_calendar.get(Calendar.SECOND);			// single digits get a leading 0
		strBuf.append(curSecond < 10 ? "0" + curSecond : curSecond);
		return strBuf.toString();
	}

	/**
	 * Emits one nested static class with a single no-argument constructor that throws
	 * DPTypeException. All field code goes inside that constructor, which is why both closing
	 * braces are appended after the field loop.
	 */
	protected String generateClass(String dptName, String dptParent, List<FieldSpecification> fieldSpecs)
									throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(NL);
		String classDef = "public static class " + dptName + " extends " + dptParent + " {";
		strBuf.append(indent(classDef, 1));

		String constructorDef = "public " + dptName + "() throws " + DPTYPE_EXCEPTION_SIMPLE_NAME + " {";
		strBuf.append(indent(constructorDef, 2));

		// A direct subclass of DPType passes its name to the super constructor. Any other parent
		// is called with super() and gets its name afterwards through initName.
		if (dptParent.equals(DPTYPE_SIMPLE_NAME)) {
			String superCall = "super(\"" + dptName + "\");";
			strBuf.append(indent(superCall, 3));
			strBuf.append(NL);
		}
		else {
			String superCall = "super();";
			strBuf.append(indent(superCall, 3));
			strBuf.append(NL);

			String initName = "initName(\"" + dptName + "\");";
			strBuf.append(indent(initName, 3));
			strBuf.append(NL);
		}

		// Add the fields to the DPT
		int fieldIndex = 1;
		// Indices start at 1 and rise by one per spec, so the limits_N and field_N locals never
		// clash within a constructor. An empty spec list gives a constructor that only sets the
		// name.
		for (FieldSpecification fieldSpec : fieldSpecs) {
			strBuf.append(generateField(dptName, fieldSpec, fieldIndex));
			fieldIndex++;
		}
		
		strBuf.append(indent("}", 2));	// end of constructor
		strBuf.append(indent("}", 1));	// end of class

		return strBuf.toString();
	}

	/**
	 * The limits declaration must come first because the createField line reads limits_N. The
	 * channel calls then configure field_N, and addField registers it last.
	 */
	String generateField(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();
		strBuf.append(generateLimits(dptName, fieldSpec, fieldIndex));
		strBuf.append(NL);

		strBuf.append(indent(generateFieldCreation(fieldSpec, fieldIndex), 3));
		
		strBuf.append(generateGenericChannels(fieldSpec, fieldIndex));
		strBuf.append(generateFbSpecificChannels(fieldSpec, fieldIndex));
		
		strBuf.append(NL);
		
		String fieldAdd = "addField(field_" + fieldIndex + ");";
		strBuf.append(indent(fieldAdd, 3));
				
		return strBuf.toString();
	}

	String generateLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();
		// Cases that are grouped share a limits class. Boolean and padding fields both use the
		// UndefinedFieldLimits singleton, signed and unsigned ranges use IntRangeFieldLimits, and
		// both float widths use FloatRangeFieldLimits.
		switch (fieldSpec.m_fieldType) {
		case BOOLEAN:
		case PADDING:
			strBuf.append(generateLimitsObj(UNDEFINED_FIELD_LIMITS_NAME, fieldIndex));
			break;
		case REBASE:
			strBuf.append(generateRabaseRangeLimits(dptName, fieldSpec, fieldIndex));
			break;
		case SCALING:
			strBuf.append(generateScalingRangeLimits(dptName, fieldSpec, fieldIndex));
			break;
		case SINT_RANGE:
		case UINT_RANGE:
			strBuf.append(generateRangeLimits(dptName, fieldSpec, fieldIndex));
			break;
		case FLOAT16:
		case FLOAT32:
			strBuf.append(generateFloatRangeLimits(dptName, fieldSpec, fieldIndex));
			break;
		case UINT_CHOICE:
		case SINT_CHOICE:
			strBuf.append(generateChoiceLimits(dptName, fieldSpec, fieldIndex));
			break;
		case UINT_NAMED_CHOICE:
		case SINT_NAMED_CHOICE:
			strBuf.append(generateNamedChoiceLimits(dptName, fieldSpec, fieldIndex));
			break;
		case VIMAR_STRING:
			strBuf.append(generateVimarStringLimits(dptName, fieldSpec, fieldIndex));
			break;
		// With assertions disabled, an unhandled type reaches this point and the method returns an
		// empty string.
		default:	// Unsupported field type
			assert(false) : "Unhandled field type \"" + fieldSpec.m_fieldType + "\"";
			break;
		}
		return strBuf.toString();
	}

	String generateLimitsObj(String limitsClassname, int fieldIndex) {
		String limitsObjStr;
		// Undefined limits come from one shared instance via getInstance(). Every other limits
		// class gets a new object of its own, which the following attribute lines then fill in.
		if (limitsClassname.equals(UNDEFINED_FIELD_LIMITS_NAME)) {
			limitsObjStr = UNDEFINED_FIELD_LIMITS_NAME + ".getInstance()";
		}
		else {
			limitsObjStr = "new " + limitsClassname + "()";
		}

		return indent(limitsClassname + " limits_" + fieldIndex + " = " + limitsObjStr + ";", 3);
	}

	/**
	 * Example: field 2 and code 5 give limits_2.m_choices.add(BigInteger.valueOf(5L)); the code
	 * must fit a long literal for the output to compile.
	 */
	String generateLimitChoice(int fieldIndex, BigInteger code) {
		return indent("limits_" + fieldIndex + ".m_choices.add(BigInteger.valueOf(" + code + "L));", 3);
	}

	/**
	 * The value is placed between quotes as given, which is why generateNamedChoiceLimits passes
	 * it through getEscapedValue first.
	 */
	String generateLimitNamedChoice(int fieldIndex, BigInteger code, String value) {
		return indent("limits_" + fieldIndex + ".m_choices.put(BigInteger.valueOf(" + code + "L), \"" + value + "\");", 3);
	}

	/**
	 * Declares the limits object, then assigns only the attributes that are not at their defaults.
	 * A spec whose limits are of another class raises DPTypeException naming the type and the
	 * field.
	 */
	String generateRangeLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(INT_RANGE_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof IntRangeFieldLimits) {
			IntRangeFieldLimits limits = (IntRangeFieldLimits) fieldSpec.m_limits;
			// min and max are emitted only when they differ from the class's UNDEFINED sentinels,
			// and a step of 1 or -1 is left out.
			if (limits.m_min != IntRangeFieldLimits.UNDEFINED_MIN)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "min", limits.m_min));
			if (limits.m_max != IntRangeFieldLimits.UNDEFINED_MAX)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "max", limits.m_max));
			if (!(limits.m_step == 1 || limits.m_step == -1))
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "step", limits.m_step));

			return strBuf.toString();
		}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
									"expected a \"IntRangeFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	/**
	 * Follows the generateRangeLimits pattern for the REBASE type, with an offset assignment added
	 * when the offset is set.
	 */
	String generateRabaseRangeLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(INT_OFFSET_RANGE_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof IntOffsetRangeFieldLimits) {
			IntOffsetRangeFieldLimits limits = (IntOffsetRangeFieldLimits) fieldSpec.m_limits;
			if (limits.m_min != IntOffsetRangeFieldLimits.UNDEFINED_MIN)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "min", limits.m_min));
			if (limits.m_max != IntOffsetRangeFieldLimits.UNDEFINED_MAX)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "max", limits.m_max));
			if (!(limits.m_step == 1 || limits.m_step == -1))
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "step", limits.m_step));
			// The offset is compared by value with compareTo, so an offset numerically equal to
			// UNDEFINED_OFFSET is omitted.
			if (limits.m_offset.compareTo(IntOffsetRangeFieldLimits.UNDEFINED_OFFSET) != 0)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "offset", limits.m_offset));

			return strBuf.toString();
		}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
									"expected a \"IntRangeFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	/**
	 * Follows the same pattern for SCALING fields. Here min, max, step and scaling are all
	 * compared by value with compareTo.
	 */
	String generateScalingRangeLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(INT_SCALING_RANGE_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof IntScalingRangeFieldLimits) {
			IntScalingRangeFieldLimits limits = (IntScalingRangeFieldLimits) fieldSpec.m_limits;
			if (limits.m_min.compareTo(IntScalingRangeFieldLimits.UNDEFINED_MIN) != 0)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "min", limits.m_min));
			if (limits.m_max.compareTo(IntScalingRangeFieldLimits.UNDEFINED_MAX) != 0)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "max", limits.m_max));

			// A step is written only when it matches neither DEFAULT_STEP nor UNDEFINED_STEP.
			if (limits.m_step.compareTo(IntScalingRangeFieldLimits.DEFAULT_STEP) != 0 &&
				limits.m_step.compareTo(IntScalingRangeFieldLimits.UNDEFINED_STEP) != 0 )
					strBuf.append(generateLimitRangeAttrib(fieldIndex, "step", limits.m_step));

			if (limits.m_scaling.compareTo(IntScalingRangeFieldLimits.UNDEFINED_SCALING) != 0)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "scaling", limits.m_scaling));

			return strBuf.toString();
		}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
									"expected a \"IntRangeFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	
	String generateFloatRangeLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(FLOAT_RANGE_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof FloatRangeFieldLimits) {
			FloatRangeFieldLimits limits = (FloatRangeFieldLimits) fieldSpec.m_limits;
			// Unlike the integer variants, these bounds are tested by ordering. min is written
			// only when strictly greater than UNDEFINED_MIN, and max only when strictly less than
			// UNDEFINED_MAX, so a bound at or beyond its sentinel is dropped.
			if (limits.m_min.compareTo(FloatRangeFieldLimits.UNDEFINED_MIN) > 0)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "min", limits.m_min));
			if (limits.m_max.compareTo(FloatRangeFieldLimits.UNDEFINED_MAX) < 0)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "max", limits.m_max));

			return strBuf.toString();
		}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
					"expected a \"FloatRangeFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	/**
	 * Applies the same min, max and step rules as generateRangeLimits, checked against the string
	 * limits class's own sentinels.
	 */
	String generateVimarStringLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(VIMAR_STRING_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof VimarStringFieldLimits) {
			VimarStringFieldLimits limits = (VimarStringFieldLimits) fieldSpec.m_limits;
			if (limits.m_min != VimarStringFieldLimits.UNDEFINED_MIN)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "min", limits.m_min));
			if (limits.m_max != VimarStringFieldLimits.UNDEFINED_MAX)
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "max", limits.m_max));
			if (!(limits.m_step == 1 || limits.m_step == -1))
				strBuf.append(generateLimitRangeAttrib(fieldIndex, "step", limits.m_step));
			return strBuf.toString();
		}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
									"expected a \"VimarStringFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	String generateChoiceLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(INT_CHOICE_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof IntChoiceFieldLimits) {
			IntChoiceFieldLimits limits = (IntChoiceFieldLimits) fieldSpec.m_limits;
			List<BigInteger> choices  = limits.m_choices;
			// One add statement per list entry, in list order; duplicate codes are emitted as they
			// are.
			for (BigInteger choice : choices) {
				strBuf.append(generateLimitChoice(fieldIndex, choice));
			}
			return strBuf.toString();
			}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
									"expected a \"IntChoiceFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	String generateNamedChoiceLimits(String dptName, FieldSpecification fieldSpec, int fieldIndex) throws DPTypeException {
		StringBuilder strBuf = new StringBuilder();

		strBuf.append(generateLimitsObj(INT_NAMED_CHOICE_FIELD_LIMITS_NAME, fieldIndex));
		strBuf.append(NL);

		if (fieldSpec.m_limits instanceof IntNamedChoiceFieldLimits) {
			IntNamedChoiceFieldLimits limits = (IntNamedChoiceFieldLimits) fieldSpec.m_limits;
			Set<Map.Entry<BigInteger, String>> choices  = limits.m_choices.entrySet();
			// Statements follow the map's iteration order, and each value is escaped before being
			// quoted.
			for(Map.Entry<BigInteger, String> choice : choices) {
				strBuf.append(generateLimitNamedChoice(fieldIndex, choice.getKey(), getEscapedValue(choice.getValue())));
			}
			return strBuf.toString();
			}
		else
			throw new DPTypeException(dptName, fieldSpec.m_fieldName, 
									"expected a \"IntNamedChoiceFieldLimits\", found \"" + fieldSpec.m_limits.getClass().getName() + "\".");
	}

	String generateLimitRangeAttrib(int fieldIndex, String attribName, BigInteger value) {
		// Example: field 2, attribute max and value 255 give limits_2.m_max =
		// BigInteger.valueOf(255L);
		return indent("limits_" + fieldIndex + ".m_" + attribName + " = BigInteger.valueOf(" + value + "L);", 3);
	}
	
	/**
	 * The BigDecimal's toString text becomes the argument of BigDecimal.valueOf in the generated
	 * code; a whole number is passed as a long literal.
	 */
	String generateLimitRangeAttrib(int fieldIndex, String attribName, BigDecimal value) {
		// Example: 100 with scale 0 becomes BigDecimal.valueOf(100L), while 0.5 becomes
		// BigDecimal.valueOf(0.5), which calls the double overload.
		return indent("limits_" + fieldIndex + ".m_" + attribName + " = BigDecimal.valueOf(" + value + (value.scale() == 0 ? "L" : "") + ");", 3);
	}

	String generateLimitRangeAttrib(int fieldIndex, String attribName, int value) {
		// The value becomes a plain int literal. Example: a step of 2 on field 1 gives
		// limits_1.m_step = 2;
		return indent("limits_" + fieldIndex + ".m_" + attribName + " = " + value + ";", 3);
	}

	String generateGenericChannels(FieldSpecification fieldSpec, int fieldIndex) {
		StringBuilder strBuf = new StringBuilder();
		// Each generic channel name becomes one quoted addGenericActivableChannel call on field_N,
		// in list order.
		for (String channel : fieldSpec.m_genericActivableChannels) {
			String channelAdd = "field_" + fieldIndex + ".addGenericActivableChannel(\"" + channel + "\");";
			strBuf.append(indent(channelAdd, 3));
		}
		return strBuf.toString();
	}

	String generateFbSpecificChannels(FieldSpecification fieldSpec, int fieldIndex) {
		StringBuilder strBuf = new StringBuilder();
		Set<Map.Entry<Integer, List<String>>> fbSpecChannels = fieldSpec.m_fbSpecificActivableChannels.entrySet();
		// The Integer key is passed unquoted as the first argument, and each channel in that key's
		// list gets its own call.
		for (Map.Entry<Integer, List<String>> fbChannel : fbSpecChannels) {
			int fbIndex = fbChannel.getKey();
			for (String channel : fbChannel.getValue()) {
				String channelAdd = "field_" + fieldIndex + 
									".addFbSpecificActivableChannel(" + fbIndex + ", \"" + channel + "\");";
				strBuf.append(indent(channelAdd, 3));
			}
		}
		return strBuf.toString();
	}

	/**
	 * Returns the createField line followed by an indented setUnit line, and the caller indents
	 * the whole result. Only the factory's simple name is used, to reach the matching static
	 * attribute that generate declared.
	 */
	String generateFieldCreation(FieldSpecification fieldSpec, int fieldIndex) {
		StringBuilder strBuf = new StringBuilder();

		AFieldFactory fieldFactory = AFieldFactory.getFactory(fieldSpec.m_fieldType);

		strBuf.append("AbstractField");
		strBuf.append(" field_");
		strBuf.append(fieldIndex);
		strBuf.append(" = ");
		strBuf.append(ATTRIBUTE_PREFIX);
		strBuf.append(fieldFactory.getClass().getSimpleName());
		strBuf.append(".createField(\"");
		// The field name and unit are inserted between quotes without escaping. Example: a 16-bit
		// field named value at index 3 gives AbstractField field_3 =
		// m_<factory>.createField("value", 16, limits_3);
		strBuf.append(fieldSpec.m_fieldName);
		strBuf.append("\", ");
		strBuf.append(fieldSpec.m_numOfBits);
		strBuf.append(", ");
		strBuf.append("limits_");
		strBuf.append(fieldIndex);
		strBuf.append(");");
		strBuf.append(NL);
		
		StringBuilder strBufProps = new StringBuilder();
		strBufProps.append("field_");
		strBufProps.append(fieldIndex);
		strBufProps.append(".setUnit(\"");
		strBufProps.append(fieldSpec.m_unit);
		strBufProps.append("\");");
		
		strBuf.append(indent(strBufProps.toString(), 3));

		return strBuf.toString();
	}

	private String indent(String str, int numOfIndents) {
		// All indentation goes through TextUtils.javaIndent, with the count as the nesting level:
		// 1 for class lines, 2 for constructor lines, and 3 for statements.
		return TextUtils.javaIndent(str, numOfIndents);
	}

	private String getEscapedValue(String value) {
		// Escape the character '\'
		return (value.equals("\\")) ? "\\\\" : value;
	}
}

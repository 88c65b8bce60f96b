/*
 * Builds the fixed fields of individual data point types and holds the generic builders they rely
 * on. Each per-type method sets a name, a bit count and either a named-choice map or a min/max
 * range. It then passes them to a generic builder, which asks AFieldFactory.getFactory for the
 * factory of one field type and returns that factory's createField result. Per-type methods catch
 * DPTypeException and turn it into a failed assertion, so with assertions enabled the call ends in
 * AssertionError, and otherwise fField is still null after the catch. The generic builders let
 * DPTypeException reach their callers, and the class keeps no state of its own.
 */
package crs.etpro.model.knx.dpt.fields;

import crs.etpro.model.knx.dpt.DPTypeException;

import java.math.BigInteger;

public class FieldFactoryStub {

    /**
     * Eight-bit field with named codes 0..3; it is the only builder here that also calls
     * addGenericActivableChannel, passing four channel names once the field exists.
     */
    public static AbstractField buildFunzionamentoBasculante_funzionamento() {
        AbstractField fField = null;
                
        // The same name "funzionamento" is used by three builders, so only the type label in the
        // assertion message tells their failures apart.
        String name = "funzionamento";
        int numOfBits = 8;        
        IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
        // m_choices is a LinkedHashMap, so the choices keep the order of these calls: 0, 1, 2, 3.
        limits.m_choices.put(BigInteger.valueOf(0), "tasto_on_off");
        limits.m_choices.put(BigInteger.valueOf(1), "dimmer");
        limits.m_choices.put(BigInteger.valueOf(2), "tapparelle");
        limits.m_choices.put(BigInteger.valueOf(3), "comando_scenario");
        
        try {
        	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
        }
        catch (DPTypeException d) {
        	// The message has the form "<type> - <name>" followed by the exception, e.g.
        	// FunzionamentoBasculante - funzionamento.
        	assert false : "Error creating field \"FunzionamentoBasculante - " + name + "\":" + d;
        }
        
        // The channel names are attached to the field object after it has been created, and they
        // are added in the order shown.
        fField.addGenericActivableChannel("CH_Main_Automation");
        fField.addGenericActivableChannel("CH_Dimmer_Automation");
        fField.addGenericActivableChannel("CH_Shutter_Automation");
        fField.addGenericActivableChannel("CH_Scene");
        
        return fField;
    }
    ///////////////////////////////////////////////////////////////////////////
    
    public static AbstractField buildFunzionamentoLedCompleto_funzionamento() {
        AbstractField fField = null;
                
        String name = "funzionamento";
        int numOfBits = 8;        
        IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
        limits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
        limits.m_choices.put(BigInteger.valueOf(1), "abilitato_con_verso_normale");
        limits.m_choices.put(BigInteger.valueOf(2), "abilitato_con_verso_invertito");
        limits.m_choices.put(BigInteger.valueOf(3), "sempre_acceso");
        // Codes 5..7 reuse the names of 1..3 with a centrale_ prefix; there is no entry for 4, so
        // the map holds seven codes, not eight.
        limits.m_choices.put(BigInteger.valueOf(5), "centrale_abilitato_con_verso_normale");
        limits.m_choices.put(BigInteger.valueOf(6), "centrale_abilitato_con_verso_invertito");
        limits.m_choices.put(BigInteger.valueOf(7), "centrale_sempre_acceso");
        
        try {
        	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
        }
        catch (DPTypeException d) {
        	assert false : "Error creating field \"FunzionamentoLedCompleto - " + name + "\":" + d;
        }
        
        return fField;
    }
    ///////////////////////////////////////////////////////////////////////////

    public static AbstractField buildDPTSwitch_switch() {
        AbstractField fField = null;
                
        String name = "switch";
        int numOfBits = 1;        
        IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
        limits.m_choices.put(BigInteger.valueOf(0), "off");
        limits.m_choices.put(BigInteger.valueOf(1), "on");
        try {
        	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
        }
        catch (DPTypeException d) {
        	assert false : "Error creating field \"DPTSwitch - " + name + "\":" + d;
        }
        
        return fField;
    }

    ///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildDPTVimarScene_index() {
	    AbstractField fField = null;
			    
	    String name = "index";
	    int numOfBits = 6;        
	    BigInteger min = BigInteger.ZERO;
	    BigInteger max = BigInteger.valueOf(63);
	    
	    IntRangeFieldLimits limits = new IntRangeFieldLimits();
    	limits.m_min = min;
    	limits.m_max = max;
	    
	    try {
	    	fField = FieldFactoryStub.buildUintRangeField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"DPTVimarScene - " + name + "\":" + d;
	    }
	    
	    return fField;
	}

	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildDPTVimarScene_command() {
	    AbstractField fField = null;
			    
	    String name = "command";
	    int numOfBits = 2;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "attiva");
	    limits.m_choices.put(BigInteger.valueOf(1), "cancella");
	    limits.m_choices.put(BigInteger.valueOf(2), "memorizza");
	    limits.m_choices.put(BigInteger.valueOf(3), "identifica");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"DPTVimarScene - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildDPTControlDimming_azione() {
	    AbstractField fField = null;
			    
	    String name = "azione";
	    int numOfBits = 3;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "stop");
	    limits.m_choices.put(BigInteger.valueOf(1), "start");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"DPTControlDimming - " + name + "\":" + d;
	    }
	    
	    return fField;
	}

	/**
	 * Here 0 is down and 1 is up, the reverse of the DPTUpDown field below.
	 */
	public static AbstractField buildDPTControlDimming_pulsante() {
	    AbstractField fField = null;
			    
	    String name = "pulsante";
	    int numOfBits = 1;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "down");
	    limits.m_choices.put(BigInteger.valueOf(1), "up");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"DPTControlDimming - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildRegolazioneRampa_rampa() {
	    AbstractField fField = null;
			    
	    String name = "rampa";
	    int numOfBits = 8;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "bassa");
	    limits.m_choices.put(BigInteger.valueOf(1), "media");
	    limits.m_choices.put(BigInteger.valueOf(2), "alta");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"RegolazioneRampa - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildDPTStartStop_stop() {
	    AbstractField fField = null;
			    
	    String name = "stop";
	    int numOfBits = 1;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "stop_up");
	    limits.m_choices.put(BigInteger.valueOf(1), "stop_down");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"DPTStartStop - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildDPTUpDown_updown() {
	    AbstractField fField = null;
			    
	    String name = "updown";
	    int numOfBits = 1;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "up");
	    limits.m_choices.put(BigInteger.valueOf(1), "down");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"DPTUpDown - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildAttivazioneScenario_scenario() {
	    AbstractField fField = null;
			    
	    String name = "scenario";
	    int numOfBits = 8;        
	    BigInteger min = BigInteger.ZERO;
	    BigInteger max = BigInteger.valueOf(63);
	    
	    IntRangeFieldLimits limits = new IntRangeFieldLimits();
    	limits.m_min = min;
    	limits.m_max = max;
	    
	    try {
	    	fField = FieldFactoryStub.buildUintRangeField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"AttivazioneScenario - " + name + "\":" + d;
	    }
	    
	    return fField;
	}

	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildFunzionamentoLedParziale_funzionamento() {
	    AbstractField fField = null;
			    
	    String name = "funzionamento";
	    int numOfBits = 8;        
	    // Each key maps to its own name, matching values 0..3 of the complete LED mode.
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "disabilitato");
	    limits.m_choices.put(BigInteger.valueOf(1), "abilitato_con_verso_normale");
	    limits.m_choices.put(BigInteger.valueOf(2), "abilitato_con_verso_invertito");
	    limits.m_choices.put(BigInteger.valueOf(3), "sempre_acceso");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"FunzionamentoLedParziale - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildFunzionamentoRele_uscita() {
	    AbstractField fField = null;
			    
	    String name = "uscita";
	    int numOfBits = 8;        
	    IntNamedChoiceFieldLimits limits = new IntNamedChoiceFieldLimits();
	    limits.m_choices.put(BigInteger.valueOf(0), "monostabile");
	    limits.m_choices.put(BigInteger.valueOf(1), "bistabile");
	    
	    try {
	    	fField = FieldFactoryStub.buildUintNamedChoiceField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"FunzionamentoRele - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildRitardoAttivazione_ritardo() {
	    AbstractField fField = null;
			    
	    String name = "ritardo";
	    int numOfBits = 8;        
	    BigInteger min = BigInteger.ZERO;
	    BigInteger max = BigInteger.valueOf(250);
	    
	    IntRangeFieldLimits limits = new IntRangeFieldLimits();
    	limits.m_min = min;
    	limits.m_max = max;
	    
	    try {
	    	fField = FieldFactoryStub.buildUintRangeField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"RitardoAttivazione - " + name + "\":" + d;
	    }
	    
	    return fField;
	}

	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildRitardoDisattivazione_ritardo() {
	    AbstractField fField = null;
			    
	    String name = "ritardo";
	    int numOfBits = 8;        
	    BigInteger min = BigInteger.ZERO;
	    BigInteger max = BigInteger.valueOf(250);
	    
	    IntRangeFieldLimits limits = new IntRangeFieldLimits();
    	limits.m_min = min;
    	limits.m_max = max;
	    
	    try {
	    	fField = FieldFactoryStub.buildUintRangeField(name, numOfBits, limits);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"RitardoDisattivazione - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField buildAccessoRemoto_abilitato() {
	    AbstractField fField = null;
			    
	    String name = "abilitato";
	    
	    try {
	    	fField = FieldFactoryStub.buildBooleanField(name);
	    }
	    catch (DPTypeException d) {
	    	assert false : "Error creating field \"AccessoRemoto - " + name + "\":" + d;
	    }
	    
	    return fField;
	}
	///////////////////////////////////////////////////////////////////////////
	    
	public static AbstractField buildPDTFunction_byte(int numOfByte) {
		AbstractField fField = null;
		        
		String name = "byte" + numOfByte;
		int numOfBits = 8;        
		BigInteger min = BigInteger.ZERO;
		BigInteger max = BigInteger.valueOf(255);
		
		IntRangeFieldLimits limits = new IntRangeFieldLimits();
		limits.m_min = min;
		limits.m_max = max;
		
		try {
			fField = FieldFactoryStub.buildUintRangeField(name, numOfBits, limits);
		}
		catch (DPTypeException d) {
			assert false : "Error creating field \"PDTFunction - " + name + "\":" + d;
		}
		
		return fField;
	}
  ///////////////////////////////////////////////////////////////////////////

	  
	///////////////////////////////////////////////////////////////////////////
	// Tools for field creation
	///////////////////////////////////////////////////////////////////////////

	public static AbstractField<Boolean> buildBooleanField(String name) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.BOOLEAN);
        int numOfBits = 1;
        AbstractFieldLimits fakeLimits = UndefinedFieldLimits.getInstance();
        return factory.createField(name, numOfBits, fakeLimits);
    }

	/**
	 * Same BOOLEAN factory as above, but the width and limits come from the caller and are passed
	 * on as they are.
	 */
	public static AbstractField<String> buildBooleanField(String name, int numOfBits, AbstractFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.BOOLEAN);
        return factory.createField(name, numOfBits, limits);
    }

    /**
     * Unlike the per-type builders, the generic ones declare DPTypeException and let it reach the
     * caller.
     */
    public static AbstractField<BigInteger> buildUintRangeField(String name, int numOfBits, IntRangeFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.UINT_RANGE);
        return factory.createField(name, numOfBits, limits);
    }

    /**
     * Allowed values come from a plain IntChoiceFieldLimits list, with no names attached.
     */
    public static AbstractField<BigInteger> buildUintChoiceField(String name, int numOfBits, IntChoiceFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.UINT_CHOICE);
        return factory.createField(name, numOfBits, limits);
    }
    
    /**
     * Most per-type builders above go through this method: 11 of the 17.
     */
    public static AbstractField<String> buildUintNamedChoiceField(String name, int numOfBits, IntNamedChoiceFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.UINT_NAMED_CHOICE);
        return factory.createField(name, numOfBits, limits);
    }

    /**
     * Signed counterpart of buildUintRangeField: it uses the same IntRangeFieldLimits class, and
     * only the field type given to getFactory differs.
     */
    public static AbstractField<BigInteger> buildSintRangeField(String name, int numOfBits, IntRangeFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.SINT_RANGE);
        return factory.createField(name, numOfBits, limits);
    }

    /**
     * This and the next method mirror the unsigned choice builders and differ only in the SINT
     * field type requested.
     */
    public static AbstractField<BigInteger> buildSintChoiceField(String name, int numOfBits, IntChoiceFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.SINT_CHOICE);
        return factory.createField(name, numOfBits, limits);
    }
    
    public static AbstractField<String> buildSintNamedChoiceField(String name, int numOfBits, IntNamedChoiceFieldLimits limits) throws DPTypeException {
        AFieldFactory factory = AFieldFactory.getFactory(AbstractField.FieldType.SINT_NAMED_CHOICE);
        return factory.createField(name, numOfBits, limits);
    }
    
 }

/*
 * Wraps an external command row and maps its stored integers to the Domain, Direction and Command
 * enums and back. Domain and direction are stored by ordinal, while a command is stored by its own
 * value code. The enums also carry the allowed group-index and command-index ranges that the
 * min/max getters report, and those getters give 0 when the stored value matches no constant. The
 * class also builds display text, derives the group address from the group index plus a setup
 * offset, and rejects a record whose command data duplicates another's.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.ExternalCommand;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

public class ExternalCommandRecord extends ExternalCommand 
									implements IRecordCentrale, IRecordIndice, IRecordReference {
	
	/**
	 * Only VIDEOCITOFONIA declares a group index range; the other domains get 0 to 0 from the
	 * no-argument constructor. Rows store the ordinal, so reordering or inserting constants
	 * changes what stored rows mean.
	 */
	public enum Domain { VIDEOCITOFONIA(80, 512),
						 TVCC,
						 SAI_APP,
						 CONTROLLOCARICHI,
						 LUCI,
						 SCENARI,
						 EVENTI,
						 CLIMA;       

						private int groupIndexMin;
						private int groupIndexMax;

						Domain() { this(0, 0); }
						Domain(int groupIndexMin, int groupIndexMax)
							{
							this.groupIndexMin = groupIndexMin;
							this.groupIndexMax = groupIndexMax;
							}

						public int getGroupIndexMax() { return groupIndexMax; }
						public int getGroupIndexMin() { return groupIndexMin; }
						}
	
	public enum Direction { IN, OUT, BOTH }
	
	/**
	 * The stored number is the value code, not the ordinal. The codes skip 7, so a stored 7 maps
	 * to no command, and SWITCH_OFF has an index range of 0 to 0.
	 */
	public enum Command { LOCK(0, 1, 15, true),
						  F_FUNCTION(1, 1, 2),
						  F_FUNCTION_1(2, 1, 15, true),
						  F_FUNCTION_2(3, 1, 15, true),
						  AUX_FUNCTION(4, 1, 16, true),
						  SWITCH_OFF(5),
						  AUTO_SWITCH_ON(6, 1, 15),
						  SWITCH_ON_SELECT(8, 1, 15);       

						private int value;
						private int indexMin;
						private int indexMax;
						private boolean touch;

						Command(int value) { this(value, 0, 0, false); }
						Command(int value, int indexMin, int indexMax)
							{ this(value, indexMin, indexMax, false); }
							
						Command(int value, int indexMin, int indexMax, boolean touch)
							{
							this.value = value;
							this.indexMin = indexMin;
							this.indexMax = indexMax;
							this.touch = touch;
							}

						public int getValue() { return value; }
						public int getIndexMax() { return indexMax; }
						public int getIndexMin() { return indexMin; }
						public boolean isTouch() { return touch; }
						}
	
	
	//--- setDefault ---
	public void setDefault()
		{
		// After this, the enum getters return VIDEOCITOFONIA, IN and LOCK, since each of them has
		// stored value 0.
		setIdExternalCommand(0);
		setIdCentraleByMe(0);
	    setCommand_index(0);
		setApplication_domain(0);
		setDirection(0);
		setCommand(0);
		
		setExIndex(0);
		setGroupIndex(0);
		setGroupAddress(0);
		setDirection(0);
		}
	
    //--- getIndice ---
    @Override
    public Integer getIndice()
        { return getCommand_index(); }

    
    //--- setIndice ---
    @Override
    public void setIndice(Integer indice)
        { setCommand_index(indice); }
    

    //--- setIndex ---
    public void setIndex(Integer index)
        { setExIndex(index); }
    

	//--- setApplication_domain(Enum) ---
	public void setApplication_domainE(Enum domain)
		{
		// Stores the ordinal of whatever enum it is given, Domain or not. Null leaves the field
		// unchanged.
		if(domain != null)
			setApplication_domain(domain.ordinal());
		}
	
	//--- getApplication_domain(Enum) ---
	public Enum getApplication_domainE()
		{ return getEnumValue(getApplication_domain(), Domain.values()); }
	
	
	//--- setDirection(Enum) ---
	public void setDirectionE(Enum direction)
		{
		if(direction != null)
			setDirection(direction.ordinal());
		}
	
	//--- getDirection(Enum) ---
	public Enum getDirectionE()
		{ return getEnumValue(getDirection(), Direction.values()); }
	
	
	//--- setCommand(Enum) ---
	public void setCommandE(Enum command)
		{
		// Any enum other than Command is ignored, because only Command carries a value code.
		if(command != null && command instanceof Command)
			setCommand(((Command)command).getValue());
		}
	
	//--- getCommand(Enum) ---
	public Enum getCommandE()
		{ return getEnumValue(getCommand(), Command.values()); }
	

	//--- getEnumValue(Enum) ---
	private Enum getEnumValue(int intValue, Enum[] enumLists)
		{
		// Linear search that matches Command constants by value code and other enums by ordinal.
		// It returns null when nothing matches, for example a stored command 7 or a domain ordinal
		// 8.
		Enum enumValue = null;
		if(enumLists != null)
			{
			for (Enum e : enumLists)
				{
				int value = (e instanceof Command) ? ((Command)e).getValue() : e.ordinal();
				if(intValue == value)
					{ enumValue = e; break; }
				}
			}
			
		return enumValue;
		}

	
	
	//--- getExIndexMin ---	
    public int getExIndexMin()
    	{
    	int min = 0;
    	// The cast holds because getCommandE only returns Command constants or null. Null gives 0.
    	Command commandE = (Command)getCommandE();
        if (commandE != null)
        	min = commandE.getIndexMin();
        
        return min;
    	}
    	

	//--- getExIndexMax ---	
    public int getExIndexMax()
    	{
    	int max = 0;
    	Command commandE = (Command)getCommandE();
        if (commandE != null)
        	max = commandE.getIndexMax();
        
        return max;
    	}
    	

	//--- getGroupIndexMin ---	
    public int getGroupIndexMin()
    	{
    	int min = 0;
    	// For example, VIDEOCITOFONIA gives 80 here and 512 from getGroupIndexMax, and any other
    	// domain gives 0 and 0.
    	Domain domain = (Domain)getApplication_domainE();
        if (domain != null)
        	min = domain.getGroupIndexMin();
        
        return min;
    	}
    	

	//--- getGroupIndexMax ---	
    public int getGroupIndexMax()
    	{
    	int max = 0;
    	Domain domain = (Domain)getApplication_domainE();
        if (domain != null)
        	max = domain.getGroupIndexMax();
        
        return max;
    	}
    	

    //--- getDescription ---
    public String getDescription(GroupDescriptionRecord recGroup, LangInterface lang)
		{
		String descr = "";

		// Builds "<translated command> <group> [exIndex]". The label key is "LabCommand" plus the
		// constant name, such as LabCommandLOCK, and an unknown command adds no prefix. Without a
		// group record, the numeric group index is printed instead.
		Enum commandE = getCommandE();
    	if(commandE != null)
    		descr = lang.getTranslation("LabCommand" + commandE.name()) + " ";
    	
    	descr += ((recGroup != null) ?
    				recGroup.getDescription() : getGroupIndex()) + " ";

		descr += "[" + getExIndex() + "]";
		
		return descr;
		}


    //--- setGroupAddress ---
    public void setGroupAddress(SetupRecord recSetup)
    	{
    	int addr = 0;
    	
        // Group index 0 means no group and yields address 0.
        if(getGroupIndex() > 0)
            {
            // A null setup counts as offset 0.
            int offset = (recSetup != null) ? recSetup.getGroupAddressOffset() : 0;

            // 64 indirizzi riservati, poi blocchi di 8 indirizzi per gruppo
            addr = offset + 64 + 8 * (getGroupIndex() - 1) + 1;
            }
         
        setGroupAddress(addr);
    	}
    	

    //--- checkDataIsEqual ---
    public void checkDataIsEqual(ExternalCommandRecord record, LangInterface lang)
    	throws Exception
    	{
    	// Throws when the other record matches this one on domain, direction, command, index,
    	// central unit and group index. command_index is not compared, and the message cites this
    	// record's command_index.
    	if (record != null
    			&& Utility.isEqual(record.getApplication_domain(), getApplication_domain())
    			&& Utility.isEqual(record.getDirection(), getDirection())
    			&& Utility.isEqual(record.getCommand(), getCommand())
    			&& Utility.isEqual(record.getExIndex(), getExIndex())
    			&& Utility.isEqual(record.getIdCentraleByMe(), getIdCentraleByMe())
    			&& Utility.isEqual(record.getGroupIndex(), getGroupIndex()))
    	    throw new Exception(lang.getTranslation("MsgEsisteComandoEsterno", new Object[]{getCommand_index()}));    
    	}
    
	
    //--- getReferenceFields ---
	@Override
	public String[] getReferenceFields()
		{
        return new String[]{"command_index",
        					"idCentraleByMe",
							"groupIndex",
							"command",
							"exIndex"};
		}


	//--- toString ---
	@Override
	public String toString()
	{
	return "  command_index = " + getCommand_index() +
	  			    "  application_domain = " + getApplication_domain() +
	  			    "  direction = " + getDirection() +
	  			    "  command = " + getCommand() +
	  			    "  index = " + getExIndex() +
	  			    "  groupIndex = " + getGroupIndex() +
	  			    "  groupAddress = " + getGroupAddress();
	}


	
	}

/*
 * Holds the choices a configuration wizard collects: the IdCentrale value, application type,
 * index, area and line, the area/line pairs to configure and those that are valid, an interface
 * address, a gateway controller, an EnOcean device type and a functional block part choice. It is
 * a plain mutable bean with no validation; its Integer, object and String fields stay null and
 * area and line stay 0 until set. Both lists are returned and stored by reference, so changes a
 * caller makes to a returned list show up in the bean.
 */
package crs.etpro.configure.wizard;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;
import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

public class IndexWizardBean {

    /**
     * Lista di coppie
     */
    private List<Pair<Integer,Integer>> areaLineToConfigure = new ArrayList<Pair<Integer,Integer>>();
    /**
     * Separate from areaLineToConfigure; starts as an empty list.
     */
    private List<Pair<Integer,Integer>> m_validAreaLine = new ArrayList<Pair<Integer,Integer>>();
    private Integer m_idCentraleByMe;
    private Integer m_idAppType;
    private Integer m_index;
    private int area;
    private int line;
    private Integer m_interfaceAddress;
    private GatewayController m_gatewayController;
	private EnOceanDeviceType m_enoceanDeviceType;
	private String m_functionalBlockPart;
    
    /**
     * Leaves every value unset, to be filled through the setters.
     */
    public IndexWizardBean() {
        
    }

    /**
     * Sets only the first three values; the rest keep their defaults.
     */
    public IndexWizardBean(Integer idCentraleByMe, Integer idAppType, Integer index) {
        m_idCentraleByMe = idCentraleByMe;
        m_idAppType = idAppType;
        m_index = index;
    }
    
    /**
     * Stores into m_idCentraleByMe, the same field the three-argument constructor fills.
     */
    public void setIdCentrale(Integer idCentrale){
        m_idCentraleByMe = idCentrale;
    }    
    
    public Integer getIdCentrale(){
        return m_idCentraleByMe;
    }
    
    public void setIdAppType(Integer idAppType){
        m_idAppType = idAppType;
    }    
    
    public Integer getIdAppType(){
        return m_idAppType;
    }

    public void setIndex(Integer index){
        m_index = index;
    }

    public Integer getIndex(){
        return m_index;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    /**
     * Returns the internal list itself, not a copy.
     */
    public List<Pair<Integer, Integer>> getAreaLineToConfigure() {
        return areaLineToConfigure;
    }

    /**
     * Replaces the list with the caller's object; passing null makes the getter return null.
     */
    public void setAreaLineToConfigure(List<Pair<Integer, Integer>> areaLineToConfigure) {
        this.areaLineToConfigure = areaLineToConfigure;
    }

	public void setInterfaceAddress(Integer address) {
		m_interfaceAddress = address;
	}

	public void setEnOceanDeviceType(EnOceanDeviceType type) {
		m_enoceanDeviceType = type;
	}

	public EnOceanDeviceType getEnOceanDeviceType() {
		return m_enoceanDeviceType;
	}

	public void setFBPartButton(String choice) {
		m_functionalBlockPart = choice;
	}

	/**
	 * Returns the string exactly as setFBPartButton stored it.
	 */
	public String getFBPartButton() {
		return m_functionalBlockPart;
	}

	public Integer getInterfaceAddress() {
		return m_interfaceAddress;
	}

	public void setGatewayController(GatewayController controller) {
		m_gatewayController = controller;
		
	}

	public GatewayController getGatewayController() {
		return m_gatewayController;
	}

	/**
	 * Same reference behaviour as getAreaLineToConfigure.
	 */
	public List<Pair<Integer, Integer>> getValidAreaLine() {
		return m_validAreaLine;
	}

	public void setValidAreaLine(List<Pair<Integer, Integer>> validAreaLine) {
		this.m_validAreaLine = validAreaLine;
	}

}

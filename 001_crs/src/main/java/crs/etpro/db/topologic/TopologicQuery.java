/*
 * Holds the criteria for Topologic queries; DAO select and delete calls receive it as an
 * IGenericQuery, and getClassElementTree names Topologic as the element type. TopologicDao fills
 * in only the id or only the uuid before passing it on. The type is stored as an Integer, and enum
 * accessors convert it to and from EnumTopologicType.
 */
package crs.etpro.db.topologic;

import crs.etpro.db.AbstractElementTree;
import crs.etpro.db.IGenericQuery;

public class TopologicQuery extends AbstractElementTree implements IGenericQuery {
	
	protected Integer idTopologic;
	protected String UUIDTopologic;
	protected String name;
	protected String description;
	protected Integer topologicType;
	protected Integer idDictionary;
	protected Integer idParent;
	protected Integer idImpianto;
    
	public Integer getIdTopologic() {
		return idTopologic;
	}
	/**
	 * Returns this so the id can be set in a chained expression; the other setters return void.
	 */
	public TopologicQuery setIdTopologic(Integer idTopologic) {
		this.idTopologic = idTopologic;
		return this;
	}
    public String getUuid() {
		return UUIDTopologic;
	}
	public void setUuid(String uuid) {
		this.UUIDTopologic = uuid;
	}
    public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
    public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Integer getTopologicType() {
		return topologicType;
	}
	public void setTopologicType(Integer topologicType) {
		this.topologicType = topologicType;
	}
	@Deprecated
	public void setType(Integer type) {
		setTopologicType(type);
	}
	public void setType(EnumTopologicType type) {
		// Stores type.value(), so passing a null enum throws NullPointerException here.
		setTopologicType(type.value());
	}
	public EnumTopologicType getType() {
		// Returns null when no type was set, so EnumTopologicType.getEnum is never called with
		// null.
		if(topologicType != null)
			return EnumTopologicType.getEnum(topologicType);
		return null;
	}
	public Integer getIdDictionary() {
		return idDictionary;
	}
	public void setIdDictionary(Integer idDictionary) {
		this.idDictionary = idDictionary;
	}
	public Integer getIdParent() {
		return idParent;
	}
	public void setIdParent(Integer idParent) {
		this.idParent = idParent;
	}
	public Integer getIdImpianto() {
		return idImpianto;
	}
	public void setIdImpianto(Integer idImpianto) {
		this.idImpianto = idImpianto;
	}

	@Override
	public Class<? extends AbstractElementTree> getClassElementTree() {
		return Topologic.class;
	}
}

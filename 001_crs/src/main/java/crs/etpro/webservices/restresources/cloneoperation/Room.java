/*
 * Immutable node of the topology tree: an id, a description, a type, and two pairs of counts,
 * total/cloned and hierarchy_total/hierarchy_cloned, all set by the single constructor.
 */
package crs.etpro.webservices.restresources.cloneoperation;

public class Room {

	private int id;
	private String description;
	private int total;
	private int cloned;
	private String type;
	/**
	 * These zero initializers are always overwritten, because the only constructor assigns both
	 * fields.
	 */
	private int hierarchy_total = 0;
	private int hierarchy_cloned = 0;

	public Room(int id, String description, String type, int total, int cloned, int hierarchy_total,
			int hierarchy_cloned) {
		super();
		this.id = id;
		this.description = description;
		this.type = type;
		this.total = total;
		this.cloned = cloned;
		this.hierarchy_total = hierarchy_total;
		this.hierarchy_cloned = hierarchy_cloned;
	}

	public int getCloned() {
		return cloned;
	}

	public String getDescription() {
		return description;
	}

	public int getId() {
		return id;
	}

	public int getTotal() {
		return total;
	}

	public int getHierarchy_cloned() {
		return hierarchy_cloned;
	}

	public int getHierarchy_total() {
		return hierarchy_total;
	}

	public String getType() {
		return type;
	}

}

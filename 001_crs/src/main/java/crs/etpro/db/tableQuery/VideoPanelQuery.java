/*
 * Value holder implementing IGenericQuery with its own id, an idCentraleByMe reference and three
 * index Integers, each nullable and stored without range or uniqueness checks.
 */
package crs.etpro.db.tableQuery;

import crs.etpro.db.IGenericQuery;

public class VideoPanelQuery implements IGenericQuery {

	//TABELLA VIDEOPANEL
	protected Integer idVideoPanel;
	protected Integer idCentraleByMe;
	/**
	 * vpIndex, panelIndex and tlcIndex are independent; nothing here keeps them consistent or
	 * non-negative, and an unset index stays null rather than 0.
	 */
	protected Integer vpIndex;
	protected Integer panelIndex;
	protected Integer tlcIndex;

	public Integer getIdVideoPanel() {
		return idVideoPanel;
	}

	public void setIdVideoPanel(Integer idVideoPanel) {
		this.idVideoPanel = idVideoPanel;
	}

	public Integer getIdCentraleByMe() {
		return idCentraleByMe;
	}

	public void setIdCentraleByMe(Integer idCentraleByMe) {
		this.idCentraleByMe = idCentraleByMe;
	}

	public Integer getVpIndex() {
		return vpIndex;
	}

	public void setVpIndex(Integer vpIndex) {
		this.vpIndex = vpIndex;
	}

	public Integer getPanelIndex() {
		return panelIndex;
	}

	public void setPanelIndex(Integer panelIndex) {
		this.panelIndex = panelIndex;
	}

	public Integer getTlcIndex() {
		return tlcIndex;
	}

	public void setTlcIndex(Integer tlcIndex) {
		this.tlcIndex = tlcIndex;
	}

	
}

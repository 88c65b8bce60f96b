/*
 * A record keyed by idVideoPanel with idCentraleByMe, vpIndex, panelIndex and tlcIndex fields; a
 * new instance has all five at 0.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.VideoPanelQuery;

@TableKey(name = "idVideoPanel")
public class VideoPanel
        extends  VideoPanelQuery
        implements IGenericRecord{

    public VideoPanel(){
        this.idVideoPanel = 0;
        this.idCentraleByMe = 0;
        this.vpIndex = 0;
        this.panelIndex = 0;
        this.tlcIndex = 0;
    }
}

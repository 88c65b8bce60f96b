package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.ModuloQuery;
import crs.etpro.db.tableUtil.ModuloUtil;

/**
 * Rappresenta un oggetto {@link Modulo}; le {@link Modulo_classi} e {@link Modulo_classiAgg}
 * associate vengono lette tramite {@link ModuloUtil}.
 */
@TableKey(name = "id")
public class Modulo extends ModuloQuery implements IGenericRecord {

    /**
     * Fields start non-null; versione is a float and starts at 0.0.
     */
    public Modulo() {
        this.id= 0;
        this.idPadre= 0;
        this.versione= 0.0F;
        this.priorita= 0;
        this.idMasterCopia= 0;
    }

    /**
     * Torna le {@link Modulo_classi} associate a questo modulo
     */
    public Modulo_classi[] getClassi(){
        // Each call delegates to ModuloUtil; the result is not cached on this object.
        return ModuloUtil.getClassi(this);
    }

    /**
     * Torna le {@link Modulo_classiAgg} associate a questo modulo
     */
    public Modulo_classiAgg[] getClassiAgg(){
        // Delegates to ModuloUtil on every call, like getClassi.
        return ModuloUtil.getClassiAgg(this);
    }

}

/*
 * Password record of a central unit, linked to its arming units and its central. Identity rests
 * only on idPassword, which the constructor sets to 0 along with the other numeric fields, so
 * equals and hashCode can unbox it.
 */
package crs.etpro.db.table;

import crs.etpro.db.IGenericRecord;
import crs.etpro.db.ibatis.annotations.TableKey;
import crs.etpro.db.tableQuery.PasswordQuery;

import java.util.List;

/**
 * Password associata ad un oggetto {@link ByMeCentrale}
 */
@TableKey(name = "idPassword")
public class Password extends PasswordQuery implements IGenericRecord{

    /**
     * Arming units bound to this password, returned by the getter as the stored list without a
     * copy.
     */
    private List<SaiArmingUnit> saiArmingUnits;

    private ByMeCentrale byMeCentrale;



    public Password() {
        this.idPassword = 0;
        this.idCentraleByMe = 0;
        this.indice = 0;
        this.userMask = 0;
        this.abilitazioni = 0;
    }

    public List<SaiArmingUnit> getSaiArmingUnits(){
        return this.saiArmingUnits;
    }
    public ByMeCentrale getByMeCentrale(){
        return this.byMeCentrale;
    }


   @Override
   public boolean equals(Object object) {
      if (object == null) {
         return false;
      }
      if(object instanceof Password == false) {
      return false;
      }
      // Index, user mask, permissions and the linked lists are ignored by this comparison.
      return ( ((Password)object).idPassword.equals(this.idPassword));

   }

    @Override
    public int hashCode() {
        // id 2 gives 7*83+2 = 583.
        int hash = 7;
        hash = 83 * hash + idPassword.intValue();
        return hash;
    }

}

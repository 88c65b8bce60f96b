package crs.etpro.core.checks;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.db.IGenericDao;
import crs.etpro.db.table.Lines;
import crs.etpro.db.tableQuery.LinesQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class NotSaiArealineIsPresentTypeCheck implements ICheck{

    @Override
    public boolean hasPermitted() {
        if(nonSaiAreaLineArePresent()) return true;
        openErrorDialog();
        return false;
    }
    private void openErrorDialog(){
        String msg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_Lbl_CheckNotSaiAlPresentError_Message");
        NotifyDescriptor.Message ddm = new NotifyDescriptor.Message(msg);
        DialogDisplayer.getDefault().notify(ddm);
    }

    private boolean nonSaiAreaLineArePresent() {
        try {
            List<Lines> lines = getLinesDao().select(new LinesQuery());
            lines = filterNonSaiLines(lines);
            return !lines.isEmpty();
        } catch (SQLException ex) {
            ErrorManager.getDefault().notify(ex);
            return false;
        }
    }
    
    private List<Lines> filterNonSaiLines(List<Lines> lineses){
        ArrayList<Lines> acepted = new ArrayList(lineses.size());
        for (Lines line : lineses) {
            if(!isBackbone(line))acepted.add(line);
        }
        return acepted;
    }

    private boolean isBackbone(Lines line) {
        Integer zero = new Integer(0);
        // Both area and line must be 0; a null area or line means the line is kept.
        return zero.equals(line.getArea()) && zero.equals(line.getLine());
    }


    private IGenericDao<Lines, LinesQuery> getLinesDao() {
        return Utils.findDBFactory().getDao(Lines.class);
    }


}

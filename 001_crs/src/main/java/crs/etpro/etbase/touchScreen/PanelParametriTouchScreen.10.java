package crs.etpro.etbase.touchScreen;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ChannelDescriptionRecord;
import crs.etpro.etbase.sistemi.record.DeviceDescriptionRecord;
import crs.etpro.etbase.sistemi.record.GroupDescriptionRecord;
import crs.etpro.etbase.sistemi.record.LogicProgramRecord;
import crs.etpro.etbase.sistemi.record.ParzializzazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.SceneDescriptionRecord;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.table.ChannelDescriptionTable;
import crs.etpro.etbase.sistemi.table.GroupDescriptionTable;
import crs.etpro.etbase.sistemi.table.SceneDescriptionTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.modules.db.Utils;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import javax.swing.JProgressBar;
import javax.swing.tree.DefaultMutableTreeNode;

public class PanelParametriTouchScreen extends PanelDbDetail {
    private PanelLavagna panelLavagna = null;
    private HostElabCursor elabCursor = new HostElabCursor(this);
    public TouchPagineTable tblTouchPagine = null;
    public TouchPagine_widgetsTable tblTouchPagineWidgets = null;
    /**
     * Shared static scratch record that is reused to parse each channel reference, so concurrent
     * runs would overwrite each other's values.
     */
    private static ChannelDescriptionRecord recTouchChannel = new ChannelDescriptionRecord();

    private void compilerIndirectPages(TouchRecord recTouch, JProgressBar progressBar) throws Exception {
        for (TouchTemplateRecord recTemplate: TouchScreen.getTblTouchTemplate().dbSelectByTipoTouchOrderByIdTemplate(recTouch)) {
            // Only templates with an id above 64000 are compiled, and only while a lavagna panel
            // is present.
            if (recTemplate.getIdTemplate() > 64000 && panelLavagna != null) {
                compilerWidgetsTemplate(recTemplate, recTouch, progressBar);
            }
        }
    }
    
    /**
     * A widget is compiled per page when its cell is a title or a button, when its reference
     * parses as a TouchSincro, or when its widget type says so. Each test runs only if the earlier
     * ones failed.
     */
    private boolean canCompileForEachPage(TouchPagine_widgetsRecord recWidget) throws Exception {
        boolean canCompile = false;
        TouchCellsRecord recCell = panelLavagna != null ? panelLavagna.getCellWidget(recWidget) : null;
        if (recCell != null) canCompile = recCell.isTitle() || recCell.isButton();
        if (!canCompile) {
            TouchSincro touchSincro = new TouchSincro();
            canCompile = RecordUtility.setReferenceValue(touchSincro, recWidget.getReference());
        }
        if (!canCompile  && recWidget.getWidgetTypeRecord() != null)
            canCompile = recWidget.getWidgetTypeRecord().isCompiledForEachPage();
        return canCompile;
    }
    
    /**
     * Walks the page tree breadth first and checks every central-bound widget against the current
     * scene, group, channel, device and audio tables. Widgets whose object is gone are deleted and
     * widgets whose object moved get a new reference. Load, program and partition pages are
     * rebuilt where needed. Everything runs in one transaction, which is committed only if at
     * least one page changed.
     */
    private void verifByMe(DefaultMutableTreeNode nodeElab) throws Exception {
        if (nodeElab == null || tblTouchPagine == null) return;
        
        boolean commitPagine = false;
        String listaPagineMod = "";

        elabCursor.start();
        try {
            Utils.findDBFactory().getDefaultDao().startTransaction();
            List<TouchPagine_widgetsRecord> delete = new ArrayList<TouchPagine_widgetsRecord>();
            List<TouchDispositivo> dispositiviPagina = new ArrayList<TouchDispositivo>();
            List<TouchPagine_widgetsRecord> carichiWidgets = new ArrayList<TouchPagine_widgetsRecord>();
            List<TouchCarico> carichi = new ArrayList<TouchCarico>();
            List<LogicProgramRecord> listProgram = new ArrayList<LogicProgramRecord>();
            List<ParzializzazioneRecord> listParzializzazioni = new ArrayList<ParzializzazioneRecord>();
            TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
            Enumeration<DefaultMutableTreeNode> enumTree = nodeElab.breadthFirstEnumeration();
            while (enumTree.hasMoreElements()) {
                DefaultMutableTreeNode node = enumTree.nextElement();
                TouchPagineRecord recPagina = (TouchPagineRecord)node.getUserObject();
                if (recPagina.getWidgetsList() != null) {
                    TouchPagine_widgetsRecord recWidgetPrec = null;
                    String refPrecOrig = null;
                    int bymeErrorPrec = 0;
                    // Page types 35 and 38 are load pages, which get their own device
                    // reconciliation after the widget loop.
                    boolean isCarico = recPagina.getTipo() == 35 || recPagina.getTipo() == 38;
                    boolean readCarico = false;
                    boolean isModify = false;
                    TouchCarico touchCarico = null;
                    TouchDispositivo dispositivo = null;
                    for (TouchPagine_widgetsRecord recWidget:recPagina.getWidgetsList()) {
                        TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
                        if (!info.isCentrale()) continue;
                        // The central's loads are read only once per page, from the first central
                        // widget.
                        if (isCarico && !readCarico) {
                            touchCarico = readCarichiCentrale(recWidget, info, carichi);
                            readCarico = true;
                        }
                        if (isCarico && info.isChannel()) {
                            RecordUtility.setReferenceValue(recTouchChannel, recWidget.getReference());
                            // The page's device list is seeded once per page from the first
                            // channel widget's channel list. Every entry starts excluded and is
                            // switched on only when a widget on the page refers to it.
                            if (Utility.isEmpty(dispositiviPagina) && !Utility.isEmpty(info.getVChannel())) {
                                for (ChannelDescriptionRecord channel:info.getVChannel()) {
                                    TouchDispositivo dispPagina = new TouchDispositivo(info.getIdCentraleByMe(), channel);
                                    dispPagina.setToInclude(false);
                                    dispositiviPagina.add(dispPagina);
                                }
                            }
                            // Looks the device up again only when the channel differs from the one
                            // matched for the previous widget. Consecutive widgets of the same
                            // channel therefore reuse the same dispositivo.
                            if (dispositivo == null || (dispositivo != null && !dispositivo.isEqual(info.getIdCentraleByMe(), recTouchChannel))) {
                                dispositivo = null;
                                TouchDispositivo dispPagina;
                                for (Iterator itDispositivi = dispositiviPagina.iterator(); itDispositivi.hasNext();) {
                                    dispPagina = (TouchDispositivo)itDispositivi.next();
                                    if (dispPagina.isEqual(info.getIdCentraleByMe(), recTouchChannel)) {
                                        dispositivo = dispPagina;
                                        dispositivo.setIdIcon(info.getIdIcon());
                                        dispositivo.setToInclude(true);
                                        if (TouchTemplateRecord.isCaricoNoForzatura(info.getIdTemplate()))
                                            dispositivo.setForzaturaOn(false);
                                        break;
                                    }
                                }
                            }
                            // The group description is taken from the first caption-input widget
                            // with a non-blank caption. Later widgets never overwrite it.
                            if (dispositivo != null && dispositivo.getDescrGruppo() == null) {
                                if (recWidget.getWidgetTypeRecord() == null)
                                    recWidget.setWidgetTypeRecord(TouchScreen.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
                                if (recWidget.getWidgetTypeRecord() != null && recWidget.getWidgetTypeRecord().isCaptionInput()) {
                                    String caption = recWidget.getCaption(recPagina);
                                    if (caption != null && caption.trim().length() > 0) dispositivo.setDescrGruppo(caption);
                                }
                            }
                        }
                        
                        // 0 = ok, 1 = reference not found (widget deleted), 2 = reference updated
                        int bymeError = 0;
                        if (info.isProgram()) {
                            String caption = recWidget.getCaption(null);
                            // Programs whose widget has no caption are skipped and do not take
                            // part in the program page check.
                            if (!Utility.isEmpty(caption)) {
                                LogicProgramRecord recProgram = info.getProgram();
                                recProgram.setProgramName(caption);
                                recProgram.setIdCentraleByMe(info.getIdCentraleByMe());
                                listProgram.add(recProgram);
                            }
                        }
                        else if (info.isParzializzazione()) {
                            if (info.getIdParzializzazione() > 0) {
                                if (recWidget.getWidgetTypeRecord() == null)
                                    recWidget.setWidgetTypeRecord(TouchScreen.getTouchWidgetTypeRecord(recWidget.getIdWidgetType()));
                                ParzializzazioneRecord recParzializzazione = null;
                                // Each central and partition id pair is kept only once. A later
                                // widget with a non-empty caption overrides the name set by an
                                // earlier one.
                                for (ParzializzazioneRecord recParz:listParzializzazioni) {
                                    if (info.getIdCentraleByMe() == recParz.getIdCentraleByMe() && info.getIdParzializzazione() == recParz.getIdParzializzazione()) {
                                        recParzializzazione = recParz;
                                        break;
                                    }
                                }
                                if (recParzializzazione == null) {
                                    recParzializzazione = new ParzializzazioneRecord();
                                    recParzializzazione.setIdCentraleByMe(info.getIdCentraleByMe());
                                    recParzializzazione.setIdParzializzazione(info.getIdParzializzazione());
                                    recParzializzazione.setParzName(null);
                                    listParzializzazioni.add(recParzializzazione);
                                }
                                if (recWidget.getWidgetTypeRecord() != null && recWidget.getWidgetTypeRecord().isCaptionInput()) {
                                    String caption = recWidget.getCaption(null);
                                    if (!Utility.isEmpty(caption)) {
                                        recParzializzazione.setParzName(caption);
                                    }
                                }
                            }
                        }
                        else if (recWidgetPrec != null && ((Utility.isEqual(recWidgetPrec.getWidgetLinked(), recWidget.getWidgetLinked()) && recWidgetPrec.getWidgetLinked() != -1) || recWidget.getReference().equals(refPrecOrig))) {
                            bymeError = bymeErrorPrec;
                            if (bymeError == 2) {
                              recWidget.setReference(recWidgetPrec.getReference());
                              tblTouchPagineWidgets.dbUpdate(recWidget);
                            }
                        }
                        else {
                            // Saves the reference before verifByMeReference can rewrite it, so the
                            // next widget can still be matched against the old value.
                            refPrecOrig = recWidget.getReference();
                            bymeError = verifByMeReference(recWidget, info);
                            if (bymeError == 2) {
                                tblTouchPagineWidgets.dbUpdate(recWidget);
                            }
                            if (bymeError != 0) isModify = true;
                        }
                        if (bymeError == 1) {
                            delete.add(recWidget);
                        }
                        else if (isCarico && info.isChannel()) {
                            carichiWidgets.add(recWidget);
                        }
                        recWidgetPrec = recWidget;
                        bymeErrorPrec = bymeError;
                    }
                    deleteWidgetsPagina(recTouch, recPagina, delete);
                    if (isCarico) {
                        List<TouchDispositivo> dispositiviCentrale = touchCarico != null ? touchCarico.getDispositivi() : null;
                        TouchInsLavagnaCarichi insLavagnaCarichi = null;
                        // Falls back to template 90 when no load data was read from the central.
                        int idTemplateCarichi = touchCarico != null ? touchCarico.getIdTemplate() : 90;
                        String dialog = TouchInsLavagna.getDialogName(idTemplateCarichi, 0);
                        if (!Utility.isEmpty(dialog)) {
                            insLavagnaCarichi = (TouchInsLavagnaCarichi)frmModulo.newObject(this, dialog, recTouch.getObject().getCodiceVersione());
                            insLavagnaCarichi.setParam(panelLavagna);
                            insLavagnaCarichi.ordinaDispositivi(dispositiviCentrale);
                        }
                        // A non-null result means the page's device set no longer matches the
                        // central. In that case the existing channel widgets are removed, and they
                        // are rebuilt only when both load data and the dialog are available.
                        List<TouchDispositivo> dispositiviNew = verifByMeCarichi(touchCarico, dispositiviPagina, dispositiviCentrale, insLavagnaCarichi != null ? insLavagnaCarichi.getNCarichiTot() : 0);
                        if (dispositiviNew != null) {
                            isModify = true;
                            deleteWidgetsPagina(recTouch, recPagina, carichiWidgets);
                            if (touchCarico != null && insLavagnaCarichi != null) {
                                recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
                                insLavagnaCarichi.insertWidgetsCarichi(recTouch, recPagina, idTemplateCarichi, dispositiviNew, touchCarico.getCaricoReference(), tblTouchPagineWidgets, TouchLang.getInstance());
                            }
                        }
                        // Adds the setup page only when no widget on the parent setup page already
                        // refers to the required parent template, so repeated runs do not create
                        // duplicates.
                        if (insLavagnaCarichi != null && insLavagnaCarichi.isToCreateSetup()) {
                            int tipoSetup = TouchCompatibilitaRecord.getTipoSetupByPage(recPagina.getTipo());
                            if (tipoSetup > 0) {
                                boolean existsSetup = false;
                                TouchCompatibilitaRecord recCompatibilita = TouchScreen.getTouchCompatibilitaRecord(tipoSetup, recTouch);
                                TouchPagineRecord recSetup = getPaginaTouch(TouchCompatibilitaRecord.getTipoSetupPadre(tipoSetup));
                                if (recCompatibilita != null && recSetup != null) {
                                    TouchTemplateRecord recTemplate = new TouchTemplateRecord();
                                    for (TouchPagine_widgetsRecord recWidgetSetup: recSetup.getWidgets(RecordUtility.getReferenceClassName(recTemplate))) {
                                        if (RecordUtility.setReferenceValue(recTemplate, recWidgetSetup.getReference())
                                                && Utility.isEqual(recCompatibilita.getIdTemplatePadre(), recTemplate.getIdTemplate())) {
                                            existsSetup = true;
                                            break;
                                        }
                                    }
                                    if (!existsSetup) {
                                        if (insLavagnaCarichi.createSetup(tipoSetup, RecordUtility.getReference(recPagina), null, null)) {
                                            commitPagine = true;
                                            tblTouchPagine.dbUpdate(recSetup);
                                            tblTouchPagineWidgets.dbUpdateWidgets(recSetup, recSetup.getWidgetsList());
                                            listaPagineMod += "\n" + recSetup.getDescrizione();
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A program page (type 80) is rebuilt from the programs collected so far in
                    // the breadth-first walk, and only when verifByMeProgram reports a mismatch.
                    if (recPagina.getTipo() == 80 && verifByMeProgram(listProgram, recTouch) == false) {
                        isModify = true;
                        recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
                        recPagina.deleteWidgets(RecordUtility.getReferenceClassName(new LogicProgramRecord()), recTouch);
                        recPagina.addWidgets(
                                createWidgetsEventi(recPagina, recTouch, tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
                    }
                    // A partition page (type 45) is rebuilt the same way from the collected
                    // partitions. The partition list is not cleared per page, unlike the device,
                    // load widget and program lists.
                    if (recPagina.getTipo() == 45 
                        && verifByMeParzializzazioni(listParzializzazioni, recTouch) == false) {
                        isModify = true;
                        recPagina.setCells(panelLavagna != null ? panelLavagna.getCells() : null);
                        recPagina.deleteWidgets(RecordUtility.getReferenceClassName(new ParzializzazioneRecord()), recTouch);
                        recPagina.addWidgets(
                                createWidgetsParzializzazione(recPagina, recTouch, getTblByMeCentrale(), getTblParzializzazione(), tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
                    }
                    if (isModify) {
                        commitPagine = true;
                        tblTouchPagine.dbUpdate(recPagina);
                        tblTouchPagineWidgets.dbUpdateWidgets(recPagina, recPagina.getWidgetsList());
                        listaPagineMod += "\n" + recPagina.getDescrizione();
                    }
                    // The per-page lists are reset here. The delete list is already emptied by
                    // deleteWidgetsPagina.
                    dispositiviPagina.clear();
                    carichiWidgets.clear();
                    listProgram.clear();
                }
            }
            // Commits only when a page or setup page was actually written, so a run that changed
            // nothing leaves the transaction uncommitted.
            if (commitPagine) Utils.findDBFactory().getDefaultDao().commit();                
        }
        catch (SQLException e) {
            Utility.logError("PanelParametriTouchScreen.deleteWidgetsPagina() ERROR: " + e.toString());
            throw e;
        }
        catch (Exception ex) {
            // Clearing the flag means the finally block neither refreshes the view nor reports
            // changes for a failed run. The transaction is still ended there without a commit.
            commitPagine = false;
            throw ex;
        }
        finally {
            // Always ends the transaction, even after an exception, so the default DAO is never
            // left inside an open transaction.
            Utils.findDBFactory().getDefaultDao().endTransaction();
            if (commitPagine) {
                // The view is refreshed and the list of changed pages is shown only after the
                // transaction has ended.
                elaboraNodoSelezionato();
                HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgVerifByMeModif", new Object[] {listaPagineMod}));
            }
            elabCursor.stop();
        }
    }
    
    /**
     * Removes each widget from the page and the database, then empties the list so the caller can
     * reuse it for the next page. A null or empty list does nothing.
     */
    private void deleteWidgetsPagina(TouchRecord recTouch, TouchPagineRecord recPagina, List<TouchPagine_widgetsRecord> widgets) throws Exception {
        if (recTouch != null && recPagina != null && widgets != null && widgets.size() > 0) {
            for (TouchPagine_widgetsRecord recWidget: widgets) {
                recPagina.deleteWidget(recWidget, recTouch, tblTouchPagineWidgets);
            }
            widgets.clear();
        }
    }
    
    /**
     * Runs scene, group, channel, device and audio checks in that order on the same widget. A
     * later nonzero code replaces an earlier one, so a 2 from an early check can be overwritten by
     * a 1. Once any check returns 1 the loop stops, because the widget is going to be deleted and
     * further checks have nothing to fix.
     */
    private int verifByMeReference(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = 0;
        if (recWidget != null && info != null) {
            int errorTmp = 0;
            for (int i=1; i<=5; i++) {
                if (error == 1) break;
                errorTmp = 0;
                switch (i) {
                    case 1:
                        errorTmp = verifByMeScenario(recWidget, info);
                        break;
                    case 2:
                        errorTmp = verifByMeGruppo(recWidget, info);
                        break;
                    case 3:
                        errorTmp = verifByMeChannel(recWidget, info);
                        break;
                    case 4:
                        errorTmp = verifByMeDevice(recWidget, info);
                        break;
                    case 5:
                        errorTmp = verifByMeAudio(recWidget, info);
                        break;
                }
                if (errorTmp != 0) error = errorTmp;
            }
        }
        return error;
    }
    
    /**
     * Returns 1 and reports an error when the scene index no longer exists in the central. Returns
     * 2 after retargeting the reference when the scene's group address has changed.
     */
    private int verifByMeScenario(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = 0;
        if (recWidget != null && info != null && info.isScene()) {
            SceneDescriptionTable tblScene = getTblSceneDescription();
            SceneDescriptionRecord recScene = tblScene.dbSelectBySceneIndex(info.getIdCentraleByMe(), info.getSceneIndex());
            if (recScene == null) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + TouchLang.getInstance().getTranslation("MsgVerifByMeScenario", new Object[] {new Integer(info.getSceneIndex())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = 1;
            }
            else if (recScene.getSceneGroupAddress() != info.getSceneGroupAddress()) {
                recWidget.setReference(RecordUtility.changeReference(recScene, recWidget.getReference()));
                error = 2;
            }
        }
        return error;        
    }
    
    /**
     * Checks only widgets with a positive group index. A missing group means the widget must be
     * deleted. A group is never retargeted.
     */
    private int verifByMeGruppo(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = 0;
        if (recWidget != null && info != null && info.getGroupIndex() > 0) {
            GroupDescriptionTable tblGroup = getTblGroupDescription();
            GroupDescriptionRecord recGroup = tblGroup.dbSelectByGroupIndex(info.getIdCentraleByMe(), info.getGroupIndex());
            if (recGroup == null) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + TouchLang.getInstance().getTranslation("MsgVerifByMeGruppo", new Object[] {new Integer(info.getGroupIndex())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = 1;
            }
        }
        return error;        
    }

    /**
     * Skips channels whose physical address and channel info are both 0. When no listed channel
     * matches both address and block index, the reference is moved to the first channel found for
     * the same group and channel info.
     */
    private int verifByMeChannel(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = 0;
        if (recWidget != null && info != null && info.isChannel() 
            && (info.getPhysicalAddress() != 0 || info.getChannelInfo() != 0)) {
            ChannelDescriptionTable tblChannel = getTblChannelDescription();
            List<ChannelDescriptionRecord> listChannel = tblChannel.dbSelectListByChannel(info.getIdCentraleByMe(), info.getGroupIndex(), info.getChannelInfo());
            if (!Utility.isEmpty(listChannel)) {
                boolean equal = false;
                for (ChannelDescriptionRecord recChannel: listChannel) {
                    if (recChannel.getPhysicalAddress() == info.getPhysicalAddress() && recChannel.getFunctionalBlockIndex() == info.getFunctionalBlockIndex()) {
                        equal = true;
                        break;
                    }
                }
                if (!equal) {
                    recWidget.setReference(RecordUtility.changeReference(listChannel.get(0), recWidget.getReference()));
                    error = 2;
                }
            }
            else {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeChannel", new Object[] {new Integer(info.getGroupIndex()), new Integer(info.getChannelInfo())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = 1;
            }
        }
        return error;        
    }
    
    /**
     * Looks the device up by central and physical address. A missing device means the widget must
     * be deleted.
     */
    private int verifByMeDevice(TouchPagine_widgetsRecord recWidget, TouchInfoCompiler info) throws Exception {
        int error = 0;
        if (recWidget != null && info != null && info.isDevice()) {
            DeviceDescriptionRecord recDevice = getTblDeviceDescription().dbSelectDevice(info.getIdCentraleByMe(), info.getPhysicalAddress());
            if (recDevice == null) {
                HostMsg.showError(TouchLang.getInstance().getTranslation("MsgVerifByMe") + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDevice", new Object[] {String.valueOf(info.getPhysicalAddress())}) + 
                        TouchLang.getInstance().getTranslation("MsgVerifByMeDel"));
                error = 1;
            }
        }
        return error;        
    }
}

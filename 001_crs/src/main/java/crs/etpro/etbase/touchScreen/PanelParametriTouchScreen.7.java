package crs.etpro.etbase.touchScreen;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.ByMeApplicazioneRecord;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.record.TouchTemplateRecord;
import crs.etpro.etbase.sistemi.record.TouchWidgetTypeRecord;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTree;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PanelParametriTouchScreen extends PanelDbDetail {

  HostTree treePagine = null;
  private DefaultTreeModel treeModel = null;
  private PaginaTreeCellRenderer treeRenderer = null;
  private PanelLavagna            panelLavagna    = null;
  public TouchPagineTable tblTouchPagine = null;
  public TouchPagine_widgetsTable tblTouchPagineWidgets = null;
  private List<TouchPagineRecord> pagesToDelete = null;

  /**
   * Only pages of type 25 or 90 are searched; any other type gives false even with alarm widgets.
   */
  private boolean isSveglia(TouchPagineRecord recPagina) throws Exception {
    boolean sveglia = false;
    if (recPagina != null && (recPagina.getTipo().intValue() == 25 || recPagina.getTipo().intValue() == 90) && recPagina.getWidgetsList() != null) {
      for (TouchPagine_widgetsRecord recWidget : recPagina.getWidgetsList()) {
        TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
        if (info.isSveglia()) {
          sveglia = true;
          break;
        }
      }
    }
    return sveglia;
  }

  private boolean isColorVCB(TouchRecord recTouch) {
    return recTouch != null && recTouch.isColorVCB();
  }

  private boolean existsSonda(TouchPagineRecord recPagina) throws Exception {
    boolean sonda = false;
    // Only pages of type 25 are searched for a probe widget.
    if (recPagina != null && recPagina.getTipo().intValue() == 25 && recPagina.getWidgetsList() != null) {
      for (TouchPagine_widgetsRecord recWidget : recPagina.getWidgetsList()) {
        TouchInfoCompiler info = TouchScreen.getInfoCompiler(recWidget);
        if (info.isSonda()) {
          sonda = true;
          break;
        }
      }
    }
    return sonda;
  }

  void buttonEliminaNodo_actionPerformed(ActionEvent e) {
    try {
      if (treePagine != null && treePagine.isEnabled() && mainPanel.isModified()) {
        DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if (nodoSel != null && !nodoSel.isRoot()) {
          TouchPagineRecord recPagina = (TouchPagineRecord)nodoSel.getUserObject();
          if (HostMsg.showConfirm((nodoSel.isLeaf() ? TouchLang.getInstance().getTranslation("MsgConfEliminaNodo1", new Object [] {recPagina.getDescrizione() }) :
                                                TouchLang.getInstance().getTranslation("MsgConfEliminaNodo2", new Object [] {recPagina.getDescrizione() })), TouchLang.getInstance().getTranslation("TitleMsgConfEliminaNodo")) == JOptionPane.YES_OPTION) {
            DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoSel.getParent();
            DefaultMutableTreeNode newNodoSel = null;
            DefaultMutableTreeNode nodoSucc = (DefaultMutableTreeNode)nodoPadre.getChildAfter(nodoSel);
            DefaultMutableTreeNode nodoPrec = (DefaultMutableTreeNode)nodoPadre.getChildBefore(nodoSel);
            if (nodoPrec != null) {
              // l'eventuale nodo fratello precendente deve avere come id fratello la pagina da eliminare e riceve l'id fratello di quest'ultima
              TouchPagineRecord recPaginaPrec = (TouchPagineRecord)nodoPrec.getUserObject();
              // The previous sibling must link to the page being removed; otherwise the sibling
              // chain is inconsistent and the delete stops before anything is changed.
              if (!Utility.isEqual(recPaginaPrec.getIdFratello(), recPagina.getIdPagina()))
                throw new Exception(TouchLang.getInstance().getTranslation("MsgErrFratelloPaginaPrec", new Object [] { recPaginaPrec.getDescrizione() }));
              recPaginaPrec.setIdFratello(recPagina.getIdFratello());
            }
            // si eliminano i widget e le pagine di secondo livello...
            eliminaPagine(nodoSel, (TouchRecord)mainPanel.getCurrentRecord());
            // si aggiorna il widget associato al padre!
            updateWidgetPadreAfterDelete(nodoPadre, nodoSel);
            // si imposta il nodo selezionato
            newNodoSel = nodoPrec;
            if (newNodoSel == null)
              newNodoSel = nodoSucc;
            if (newNodoSel == null)
              newNodoSel = nodoPadre;
            // si seleziona il nodo precendente! o il successivo se esiste altrimenti quello padre
            if (newNodoSel != null) {
              // A new selection is set before the node is removed, so the tree never keeps a
              // selection on a node that no longer exists.
              treePagine.scrollPathToVisible(new TreePath(newNodoSel.getPath()));
              treePagine.setSelectionPath(new TreePath(newNodoSel.getPath()));
            }
            // si elimina il nodo sel!
            treeModel.removeNodeFromParent(nodoSel);
            enableButtonAlbero(newNodoSel);
            // si aggiorna il panel dei widget
            refreshPanelWidgets();
          }
        }
      }
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Depth first: children are removed before their parent, so every page of the subtree goes into
   * pagesToDelete.
   */
  private void eliminaPagine(DefaultMutableTreeNode nodo, TouchRecord recTouch) throws Exception {
    if (nodo != null) {
      for (Enumeration<DefaultMutableTreeNode> enumChildren = nodo.children(); enumChildren.hasMoreElements(); )
        eliminaPagine(enumChildren.nextElement(), recTouch);
      // si elimina la pagina padre
      eliminaPagina((TouchPagineRecord)nodo.getUserObject(), recTouch);
    }
  }

  private void eliminaPagina(TouchPagineRecord recPagina, TouchRecord recTouch) throws Exception {
    if (recPagina != null) {
      // si azzera la pagina di default se e' quella eliminata
      if (recPagina.getIdPagina().intValue() == treeRenderer.getIdPaginaDefault())
        treeRenderer.setIdPaginaDefault(-1);
      if (recTouch != null)
        recTouch.deleteReference(recPagina);
      // The page is only queued here; it is deleted from storage elsewhere, using this list.
      pagesToDelete.add(recPagina);
      // si aggiornano i relativi widget della pagina di setup
      int tipoSetup = TouchCompatibilitaRecord.getTipoSetupByPage(recPagina.getTipo());
      if (tipoSetup > 0) {
        TouchPagineRecord recPaginaSetup = getPaginaTouch(tipoSetup);
        // Without a setup page the reference of the deleted page itself is passed, so its menu
        // entry can still be matched.
        updateWidgetSetupPage(recTouch, -1, tipoSetup, RecordUtility.getReference(recPaginaSetup != null ? recPaginaSetup : recPagina), null, null);
        if (recPaginaSetup != null) {
          int nPages = 0;
          for (int tipoPagina : (List<Integer>)(List)TouchCompatibilitaRecord.getTipiPaginaBySetup(tipoSetup))
            nPages += countPagineTouch(tipoPagina);
          // The setup page is removed together with the last page it serves; if more than one such
          // page is counted it stays.
          if (nPages > 1)
            recPaginaSetup = null;
        }
        if (recPaginaSetup != null) {
          DefaultMutableTreeNode nodoSetup = getNodoPagina(recPaginaSetup.getIdPagina());
          if (nodoSetup != null) {
            // Passing a null touch record removes the setup subtree without updating references on
            // the touch record again.
            eliminaPagine(nodoSetup, null);
            treeModel.removeNodeFromParent(nodoSetup);
          }
        }
      }
    }
  }

  public int updateWidgetSetupPage(TouchRecord recTouch, int tipoToAdd, int tipoToDel, String referenceTipo, String descrToAdd, TouchStandardIconsRecord recIconToAdd) throws Exception {
    int nWidgetsSetup = -1;
    int tipoSetup = -1;
    if (tipoToAdd > 0 || tipoToDel > 0)
      tipoSetup = TouchCompatibilitaRecord.getTipoSetupPadre(tipoToAdd > 0 ? tipoToAdd : tipoToDel);
    else
      tipoSetup = 50;
    TouchPagineRecord recPaginaSetup = getPaginaTouch(tipoSetup);
    if (recPaginaSetup != null) {
      TouchTemplateRecord recTemplate = new TouchTemplateRecord();
      DefaultMutableTreeNode nodoPadre = null;
      DefaultMutableTreeNode nodoNew = null;
      DefaultMutableTreeNode nodoPrec = null;
      List<TouchPagine_widgetsRecord> listNewWidgets = new ArrayList<TouchPagine_widgetsRecord>();
      List<TouchPagine_widgetsRecord> listOldWidgets = new ArrayList<TouchPagine_widgetsRecord>();
      nodoPadre = getNodoPagina(recPaginaSetup.getIdPagina());
      // The setup page takes the current cell layout of the board before its menu widgets are
      // rebuilt, so the new widgets are sized to what is shown.
      recPaginaSetup.setCells(panelLavagna.getCells());
      for (TouchCompatibilitaRecord recCompatibilita : TouchScreen.getTblTouchCompatibilita().dbSelectByIdPadreSortPosizione(recPaginaSetup.getTipo())) {
        // Si verifica se la compatibilita' e' da considerare
        if (recCompatibilita.isValid(recTouch)) {
          // Si verifica che il template padre sia valido
          if (TouchTemplateRecord.isValid(recCompatibilita.getIdTemplatePadre())) {
            TouchPagine_widgetsRecord recOldWidget = null;
            String referencePrec = null;
            int nWidgets = 0;
            for (TouchPagine_widgetsRecord recWidgetSetup : recPaginaSetup.getWidgets(RecordUtility.getReferenceClassName(recTemplate))) {
              // Only widgets whose reference decodes into a template and whose template matches
              // the parent template of this compatibility are considered; the rest of the setup
              // page is left to the deletion at the end.
              if (RecordUtility.setReferenceValue(recTemplate, recWidgetSetup.getReference()) && Utility.isEqual(recCompatibilita.getIdTemplatePadre(), recTemplate.getIdTemplate())) {
                // A setup menu entry can be spread over several consecutive widgets sharing the
                // same reference; only the first of the run decides keep or drop, and the
                // following ones only fill in caption and icon.
                if (!Utility.isEqual(referencePrec, recWidgetSetup.getReference())) {
                  boolean toDelete = false;
                  // si cancella tramite una compatibilita' univoca se esiste una sola pagina di quel tipo
                  if (recCompatibilita.getIdTipo().intValue() == tipoToDel) {
                    if (recCompatibilita.getMaxFigli().intValue() == 1) {
                      int nPages = 0;
                      for (int tipoPagina : (List<Integer>)(List)TouchCompatibilitaRecord.getTipiPaginaBySetup(tipoToDel))
                        nPages += countPagineTouch(tipoPagina);
                      // With a single-child compatibility the entry is dropped only while exactly
                      // one page of the deleted type is counted, that is the page being removed;
                      // with two or more pages left the menu entry stays.
                      toDelete = nPages == 1;
                    }
                    // si cancella il widget che fa riferimento alla pagina
                    else if (recWidgetSetup.isReference(referenceTipo))
                      toDelete = true;
                  }
                  // si cancella in caso di compatibilita' univoca e se si e' sull'applicazione discendente
                  if (recCompatibilita.getIdTipo().intValue() == tipoToAdd) {
                    if (recCompatibilita.getMaxFigli().intValue() == 1) {
                      // For type 152 an existing single entry is replaced only when the reference
                      // decodes to application 121 or 2.
                      if (tipoToAdd == 152) {
                        ByMeApplicazioneRecord recApplication = new ByMeApplicazioneRecord();
                        if (RecordUtility.setReferenceValue(recApplication, referenceTipo)) {
                          if (recApplication.getIdApplicazione().intValue() == 121 || recApplication.getIdApplicazione().intValue() == 2)
                            toDelete = true;
                        }
                      }
                    }
                  }
                  // When dropped, recOldWidget is set to null so that the following widgets of the
                  // same run do not copy their caption or icon into a kept entry.
                  if (toDelete)
                    recOldWidget = null;
                  else {
                    recOldWidget = new TouchPagine_widgetsRecord();
                    recOldWidget.setReference(recWidgetSetup.getReference());
                    // The icon starts invalid so that the first valid icon found among the widgets
                    // of the run is taken.
                    recOldWidget.setIdIcon(-1);
                    listOldWidgets.add(recOldWidget);
                    nWidgets++;
                  }
                  referencePrec = recWidgetSetup.getReference();
                }
                if (recOldWidget != null) {
                  if (Utility.isEmpty(recOldWidget.getCaption()) && !Utility.isEmpty(recWidgetSetup.getCaption()))
                    recOldWidget.setCaption(recWidgetSetup.getCaption());
                  if (!TouchStandardIconsRecord.isValid(recOldWidget.getIdIcon()) && TouchStandardIconsRecord.isValid(recWidgetSetup.getIdIcon()))
                    recOldWidget.setIdIcon(recWidgetSetup.getIdIcon());
                }
              }
            }
            // Se il tipo e' quello da aggiungere e non si e' raggiunto il numero massimo di figli si aggiunge un nuovo widget
            if (recCompatibilita.getIdTipo().intValue() == tipoToAdd && (recCompatibilita.getMaxFigli().intValue() == -1 || nWidgets < recCompatibilita.getMaxFigli().intValue())) {
              recOldWidget = new TouchPagine_widgetsRecord();
              recOldWidget.setReference(referenceTipo);
              recTemplate.setIdTemplate(recCompatibilita.getIdTemplatePadre());
              recOldWidget.addReference(RecordUtility.getReference(recTemplate));
              recOldWidget.setCaption(descrToAdd);
              if (recIconToAdd != null)
                recOldWidget.setIdIcon(recIconToAdd.getIdIcon());
              listOldWidgets.add(recOldWidget);
              // A child page is created only when the compatibility has its own template, no page
              // of that type exists yet and the setup node is in the tree.
              if ((TouchTemplateRecord.isValid(recCompatibilita.getIdTemplate())) && getPaginaTouch(recCompatibilita.getIdTipo()) == null && nodoPadre != null) {
                TouchPagineRecord recPaginaNew = (TouchPagineRecord)tblTouchPagine.createRecord(recTouch.getObject().getIdTouch(), recPaginaSetup.getIdPagina(), (nodoPrec != null) ? (TouchPagineRecord)nodoPrec.getUserObject() : null, null, recCompatibilita.getIdTipo(), TouchLang.getInstance().getTranslation(recCompatibilita.getDescrizione()), recCompatibilita, recPaginaSetup.getCells());
                recPaginaNew.addWidgets(TouchScreen.createWidgetFromTemplate(recPaginaNew.getIdPagina().intValue(), recCompatibilita.getIdTemplate().intValue(), recTouch, tblTouchPagineWidgets, recPaginaSetup.getCells(), TouchLang.getInstance()), recTouch);
                // si aggiunge il riferimento
                recOldWidget.addReference(RecordUtility.getReference(recPaginaNew));
                nodoNew = new DefaultMutableTreeNode(recPaginaNew);
                int indice = 0;
                // nodoPrec chains the pages created in this call, so a second new page goes right
                // after the first, e.g. at index 1 when the first was inserted at 0.
                if (nodoPrec != null)
                  indice = nodoPadre.getIndex(nodoPrec) + 1;
                treeModel.insertNodeInto(nodoNew, nodoPadre, indice);
                TreePath path = new TreePath(treeModel.getPathToRoot(nodoNew));
                treePagine.scrollPathToVisible(path);
                nodoPrec = nodoNew;
              }
            }
          }
        }
      }
      // si eliminano i widget di menu della pagina di setup
      recPaginaSetup.deleteWidgets(2, recTouch, tblTouchPagineWidgets);
      // Si creano tutti i nuovi widget per la pagina
      int posizPagina = 0;
      nWidgetsSetup = 0;
      for (TouchPagine_widgetsRecord widgetPagina : listOldWidgets) {
        // posizPagina is 1-based and, with the total count, gives each entry its menu page and
        // cell; entries whose reference does not decode still take up a position.
        posizPagina++;
        if (RecordUtility.setReferenceValue(recTemplate, widgetPagina.getReference())) {
          List<TouchPagine_widgetsRecord> newWidgets = TouchScreen.createWidgetListFromTemplate(recPaginaSetup, recTemplate.getIdTemplate(), recTouch, tblTouchPagineWidgets, recPaginaSetup.getNPageMenu(posizPagina, listOldWidgets.size()), recPaginaSetup.getNCellMenu(posizPagina, listOldWidgets.size()), panelLavagna.getCells(), posizPagina, listOldWidgets.size(), TouchScreen.getTouchStandardIconsRecord(widgetPagina.getIdIcon()), widgetPagina.getCaption(), RecordUtility.deleteReference(recTemplate, widgetPagina.getReference()), TouchLang.getInstance());
          if (newWidgets != null)
            listNewWidgets.addAll(newWidgets);
          nWidgetsSetup++;
        }
      }
      recPaginaSetup.addWidgets(listNewWidgets, recTouch);
      updateWidgetButton(recPaginaSetup, recTouch, recPaginaSetup.getMaxNPage());
    }
    // Returns -1 when no setup page of the resolved type exists, otherwise the number of menu
    // entries rebuilt.
    return nWidgetsSetup;
  }

  void buttonModificaNodo_actionPerformed(ActionEvent e) {
    modificaNodoSel();
  }

  private void modificaNodoSel() {
    try {
      if (treePagine != null && treePagine.isEnabled() && mainPanel.isModified()) {
        DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if (nodoSel != null) {
          TouchPagineRecord recPaginaSel = (TouchPagineRecord)(nodoSel.getUserObject());
          TouchRecord recTouch = (TouchRecord)mainPanel.getCurrentRecord();
          DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoSel.getParent();
          List<TouchPagine_widgetsRecord> widgetsPadre = null;
          if (nodoPadre != null) {
            TouchPagineRecord recPadre = (TouchPagineRecord)(nodoPadre.getUserObject());
            initRecWidgetType(recPadre);
            widgetsPadre = recPadre.getWidgets(RecordUtility.getReference(recPaginaSel));
          }
          TouchInsLavagna insLavagna = null;
          // The label leaves the search at the first modifiable widget type with a dialog; that
          // dialog then edits the page instead of the plain input box.
          cerca:
          if (!Utility.isEmpty(widgetsPadre)) {
            for (TouchPagine_widgetsRecord widget : widgetsPadre) {
              TouchWidgetTypeRecord recWidgetType = widget.getWidgetTypeRecord();
              if (recWidgetType != null && recWidgetType.isModifiable() && recWidgetType.getDialog() != null) {
                insLavagna = (TouchInsLavagna)frmModulo.newObject(this, recWidgetType.getDialog(), recTouch.getObject().getCodiceVersione());
                insLavagna.setParam(panelLavagna);
                break cerca;
              }
            }
          }
          boolean continua = true;
          // The prompt repeats until the user cancels or enters a description no sibling already
          // uses; an empty string just asks again.
          do {
            String nuovaDesc;
            if (insLavagna != null)
              nuovaDesc = insLavagna.updateWidgets(recPaginaSel, widgetsPadre);
            else
              nuovaDesc = (String)HostMsg.showInput(TouchLang.getInstance().getTranslation("LabDescPagina"), TouchLang.getInstance().getTranslation("TitleMsgModificaDescrizione"), null, recPaginaSel.getDescrizione());
            if (nuovaDesc == null)
              continua = false;
            else if (nuovaDesc.length() > 0) {
              boolean equal = false;
              if (nodoPadre != null) {
                // si controlla che nessun nodo fratello abbia la stessa descrizione
                for (Enumeration<DefaultMutableTreeNode> enumChildren = nodoPadre.children(); enumChildren.hasMoreElements() && !equal; ) {
                  DefaultMutableTreeNode nodo = enumChildren.nextElement();
                  // Siblings are compared by index so that the selected node is not matched
                  // against its own description.
                  if (nodoPadre.getIndex(nodoSel) != nodoPadre.getIndex(nodo)) {
                    // il controllo si fa solo se l'indice e' diverso, altrimenti si sta analizzando il nodo selezionato
                    String descChild = ((TouchPagineRecord)nodo.getUserObject()).getDescrizione();
                    // Descriptions are compared after trimming, so "Menu " and "Menu" count as the
                    // same.
                    if (descChild != null && descChild.trim().equals(nuovaDesc.trim())) {
                      equal = true;
                      HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrEsisteDescr"));
                      break;
                    }
                  }
                }
              }
              if (!equal) {
                updateDescrPagina(nodoSel, recPaginaSel, nuovaDesc);
                continua = false;
              }
            }
          } while (continua);
        }
      }
    } catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  // aggiorna la descrizione della pagina radice
  private void updateDescrPaginaRoot(String nuovaDesc) throws Exception {
    if (treeModel != null) {
      DefaultMutableTreeNode root = (DefaultMutableTreeNode)treeModel.getRoot();
      if (root != null) {
        updateDescrPagina(root, (TouchPagineRecord)root.getUserObject(), nuovaDesc);
      }
    }
  }

  /**
   * The search covers only the subtree under the parent of the selected node, breadth first, so
   * the nearest match wins; with no selection, or with the root selected, it returns null.
   */
  private DefaultMutableTreeNode getNodoPaginaFiglia(int idPagina) throws Exception {
    DefaultMutableTreeNode nodoPagina = null;
    DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
    if (nodoSel != null) {
      // si cerca nel sottoalbero del nodo padre del nodo selezionato
      DefaultMutableTreeNode nodoPadre = (DefaultMutableTreeNode)nodoSel.getParent();
      if (nodoPadre != null) {
        for (Enumeration<DefaultMutableTreeNode> enumer = (Enumeration<DefaultMutableTreeNode>)nodoPadre.breadthFirstEnumeration(); enumer.hasMoreElements();) {
          DefaultMutableTreeNode nodo = enumer.nextElement();
          TouchPagineRecord recPaginaNodo = (TouchPagineRecord)(nodo.getUserObject());
          if (idPagina == recPaginaNodo.getIdPagina().intValue()) {
            nodoPagina = nodo;
            break;
          }
        }
      }
    }
    return nodoPagina;
  }
}

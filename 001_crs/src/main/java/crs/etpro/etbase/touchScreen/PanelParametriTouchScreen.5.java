package crs.etpro.etbase.touchScreen;
import crs.etpro.db.table.Touch;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchCellsRecord;
import crs.etpro.etbase.sistemi.record.TouchCompatibilitaRecord;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.record.TouchPagine_widgetsRecord;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchCompatibilitaTable;
import crs.etpro.etbase.sistemi.table.TouchPagineTable;
import crs.etpro.etbase.sistemi.table.TouchPagine_widgetsTable;
import crs.etpro.etbase.sistemi.ui.HostElabCursor;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTree;
import crs.etpro.etbase.sistemi.ui.serial.BusInterfaceSelect;
import java.awt.event.ActionEvent;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.List;
import java.util.NoSuchElementException;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.openide.ErrorManager;

/**
 * Detail panel for a touch screen record: keeps the page tree, the preview panel and the reference
 * string built by the command and screensaver dialogs.
 */
public class PanelParametriTouchScreen extends PanelDbDetail {

  HostTree treePagine = null;
  JComboBox<SkinRecord> comboSkin;
  JCheckBox checkBoxScreensaver;

  private DefaultTreeModel treeModel = null;
  private PanelLavagna panelLavagna = null;
  private HostElabCursor elabCursor = new HostElabCursor(this);

  public TouchPagineTable tblTouchPagine = null;
  public TouchPagine_widgetsTable tblTouchPagineWidgets = null;

  private String referenceTouch = null;

  void comboSkin_actionPerformed(ActionEvent e) {
    if (treePagine == null || panelLavagna == null) return;
    try {
      elabCursor.start();
      int oldSkin = panelLavagna.getSkin();
      int newSkin = getCurrentSkin();
      // A negative value from getCurrentSkin() means no skin is selected, so nothing changes;
      // picking the skin already shown also does nothing.
      if (newSkin >= 0 && oldSkin != newSkin) {
        try {
          // Recupero l'elenco delle icone dai vari widgets e controllo (=lancio le eccezioni)
          DefaultMutableTreeNode root = (DefaultMutableTreeNode) treeModel.getRoot();
          // Every page in the tree is checked before the skin is switched, so one missing icon
          // file in the new skin stops the whole change.
          Enumeration<DefaultMutableTreeNode> enumTree = root.breadthFirstEnumeration();
          while (enumTree.hasMoreElements()) {
            DefaultMutableTreeNode node = enumTree.nextElement();
            TouchPagineRecord recPagina = (TouchPagineRecord) node.getUserObject();
            if (recPagina.getWidgetsList() != null) {
              for (TouchPagine_widgetsRecord recWidget : recPagina.getWidgetsList()) {
                if (TouchStandardIconsRecord.isValid(recWidget.getIdIcon())) {
                  // The icon file name is worked out again for each widget before the check, so
                  // the file looked for is the one the new skin would actually load.
                  recWidget.setIconFilename(TouchScreen.getIconFilename(recWidget.getIdIcon(), recWidget.getIconFilename(), panelLavagna.getTouchRecord()));
                  if (TouchScreen.createImageFromFile(recWidget.getIconFilename(), newSkin) == null) {
                    throw new Exception(TouchLang.getInstance().getTranslation("MsgNoEsisteFile", new Object[] {recWidget.getIconFilename()}));
                  }
                }
              }
            }
          }
        }
        catch (Exception ex) {
          // On failure the combo is put back on the old skin so it keeps matching the preview,
          // which has not been changed yet; the exception is then thrown again so it still reaches
          // the error message below.
          for (int index = 0; index < comboSkin.getItemCount(); index++) {
            if (oldSkin == comboSkin.getItemAt(index).getId()) {
              comboSkin.setSelectedIndex(index);
              break;
            }
          }
          throw ex;
        }
        // The skin is only applied after every icon has passed the check; the preview and the
        // widget list are then redrawn for the selected page, or cleared when no page is selected.
        panelLavagna.setSkin(getCurrentSkin());
        DefaultMutableTreeNode nodo = (DefaultMutableTreeNode) treePagine.getLastSelectedPathComponent();
        if (nodo != null) {
          visualizzaLavagna(getNodo(nodo));
          clearPanelWidgets();
          visualizzaWidgets(getNodo(nodo));
        }
        else {
          clearPanelLavagna();
          clearPanelWidgets();
        }
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
    finally {
      elabCursor.stop();
    }
  }

  void checkBoxScreensaver_actionPerformed(ActionEvent e) {
    TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
    // The screensaver flag is stored as 1 or 0, not as a boolean.
    recTouch.getObject().setUserScreensaver(checkBoxScreensaver.isSelected()? 1:0);
  }

  void buttonSerialDevice_actionPerformed(ActionEvent e) {
    Touch recTouch = ((TouchRecord) mainPanel.getCurrentRecord()).getObject();
    BusInterfaceSelect bis = new BusInterfaceSelect();
    try {
      bis.openRelationDialog(recTouch);
    } catch (SQLException ex) {
      ErrorManager.getDefault().notify(ex);
    } catch (Exception ex) {
      ErrorManager.getDefault().notify(ex);
    }
  }

  void buttonComandi_actionPerformed(ActionEvent e) {
    try {
      TouchInfoCompiler info = new TouchInfoCompiler();
      // isReference tells whether the reference string already holds data for this info; the
      // answer decides below whether that part is replaced or added.
      boolean isReference = RecordUtility.setReferenceValue(info, referenceTouch);
      DlgCommand dlg = new DlgCommand(frmModulo, info, mainPanel.isModified());
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);
      if (dlg.isOk()) {
        if (isReference) {
          referenceTouch = RecordUtility.changeReference(info, referenceTouch);
        }
        else {
          // The first time, the command reference is added to the end of the current reference,
          // with null treated as an empty string.
          referenceTouch = (referenceTouch != null? referenceTouch:"") + RecordUtility.getReference(info);
        }
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  void buttonScreensaver_actionPerformed(ActionEvent e) {
    try {
      TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
      TouchScreensaver screensaver = new TouchScreensaver(recTouch.canSetGruppoScreensaver());
      screensaver.setDataFromReference(referenceTouch);
      // The two flags tell the dialog whether pages of type 38 and type 167 exist in the tree.
      DlgScreensaver dlg = new DlgScreensaver(frmModulo, screensaver, mainPanel.isModified(), getPaginaTouch(38) != null, getPaginaTouch(167) != null);
      FrmModulo.centerWindow(dlg);
      dlg.setModal(true);
      dlg.setVisible(true);
      if (dlg.isOk()) {
        referenceTouch = screensaver.updateReference(referenceTouch);
      }
    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  void buttonAggiungiNodo_actionPerformed(ActionEvent e) {
    try {
      // Pages can only be added while the record is being edited and the tree is enabled.
      if (treePagine == null || !treePagine.isEnabled() || !mainPanel.isModified()) return;

      DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode) treePagine.getLastSelectedPathComponent();
      if (nodoSel == null) return;

      TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
      try {
        if (aggiungiNodo(nodoSel, recTouch, false, true, null, -1, null, null) == null) {
          HostMsg.showInfo(TouchLang.getInstance().getTranslation("MsgNoNodoNuovo", new Object[] {((TouchPagineRecord) nodoSel.getUserObject()).getDescrizione()}));
        }
        else {
          enableButtonAlbero(nodoSel);
          visualizzaLavagna(getNodo(nodoSel));
        }
      } catch (InterruptAddNodeException ex) {;}

    }
    catch (Exception ex) {
      HostMsg.showError(ex);
    }
  }

  /**
   * Thrown when the user cancels one of the dialogs that add a page; callers catch it and go on as
   * if no page had been added.
   */
  class InterruptAddNodeException extends Exception {;}

  /**
   * Adds a page under the selected node, or next to it when its page type has no child types. It
   * may ask the user to pick a type and a description, then adds child pages marked for automatic
   * insertion by calling itself. Returns null when no type can be added; throws
   * InterruptAddNodeException when the user cancels.
   */
  private DefaultMutableTreeNode aggiungiNodo(DefaultMutableTreeNode nodoSel, TouchRecord recTouch, boolean autoInsertOnly, boolean insertByUser, String descrNodo, int tipoPaginaNew, String reference, TouchStandardIconsRecord recIconNew) throws InterruptAddNodeException, Exception {
    DefaultMutableTreeNode nodoNew = null;

    if (nodoSel != null) {
      TouchPagineRecord recPaginaSel = (TouchPagineRecord) nodoSel.getUserObject();
      List<TouchCompatibilitaRecord> vCompatibilita = new ArrayList<TouchCompatibilitaRecord>();
      // Origine degli eventuali nodi figli e numero dei nodi figli
      DefaultMutableTreeNode nodoPadre = null;
      int idTipoFigli = -1;
      int nTipoFigli = 0;

      /*
       * Controllo se ci sono delle potenziali pagine figlie (ossia delle compatibilità associate al tipo di pagina) da inserire
       */
      TouchCompatibilitaTable tblTouchCompatibilita = TouchScreen.getTblTouchCompatibilita();
      // Child page types allowed under the selected page's type, filtered by insertByUser (1 or
      // 0).
      List<TouchCompatibilitaRecord> listFigli = tblTouchCompatibilita.dbSelectByIdPadreInsertByUser(recPaginaSel.getTipo(), insertByUser? 1:0);
      int nFigli = listFigli.size();
      if (nFigli > 0) {
        nodoPadre = nodoSel;
        // Elenco dei figli. Li utilizzo per scegliere quale utilizzare alla fine dopo averli ordinati
        for (TouchCompatibilitaRecord recCompatibilita:listFigli) {
          // nTipoFigli counts the valid types, but it only compares each record with the one just
          // before it, so repeats are counted once only when they come next to each other.
          if (recCompatibilita.isValid(recTouch) && (idTipoFigli != recCompatibilita.getIdTipo().intValue()) && (tipoPaginaNew < 0 || tipoPaginaNew == recCompatibilita.getIdTipo().intValue())) {
            nTipoFigli++;
            idTipoFigli = recCompatibilita.getIdTipo().intValue();
          }
          if (canInsertNew(nodoPadre, recCompatibilita, tipoPaginaNew, recTouch, autoInsertOnly)) {
            // The default description is numbered from the parent's current child count, so with 3
            // children the new one gets 4.
            recCompatibilita.setDescrizioneDefault(TouchLang.getInstance(), new Object[] {new Integer(nodoPadre.getChildCount()+1)});
            vCompatibilita.add(recCompatibilita);
          }
        }
      }
      else if (!autoInsertOnly) {
        /*
         * Poichè la pagina selezionata non ha figli uso recPaginaSel per far riferimento alla compatibilità associata alla pagina (genitore della pagina stessa)
         */
        nodoPadre = (DefaultMutableTreeNode) nodoSel.getParent();
        TouchCompatibilitaRecord recCompatibilita = recPaginaSel.getCompatibilitaRecord();
        if (canInsertNew(nodoPadre, recCompatibilita, tipoPaginaNew, recTouch, autoInsertOnly)) {
          recCompatibilita.setDescrizioneDefault(TouchLang.getInstance(), new Object[] {new Integer(nodoPadre.getChildCount()+1)});
          vCompatibilita.add(recCompatibilita);
        }
      }

      /*
       * Seleziono la compatibilità definitiva
       */
      TouchStandardIconsRecord recIconMenu = null;
      String referenceMenu = null;
      TouchCompatibilitaRecord recCompatibilita = null;
      if (vCompatibilita.size() > 0) {
        // The user is asked to choose when there are several options or several child types. The
        // list is sorted by position first, so the first one shown (the default) has the lowest
        // position.
        if (vCompatibilita.size() > 1 || nTipoFigli > 1) {
          Collections.sort(vCompatibilita, new Comparator<TouchCompatibilitaRecord>() {
            public int compare(TouchCompatibilitaRecord rec1, TouchCompatibilitaRecord rec2) {
              int pos1 = rec1.getPosizione();
              int pos2 = rec2.getPosizione();
              if (pos1 == pos2) return 0;
              return (pos1 < pos2? -1:1);
            }
          });
          Object selectedValue = HostMsg.showInput(TouchLang.getInstance().getTranslation("LabFunzione"), TouchLang.getInstance().getTranslation("TitleAggiungiFunzione"), vCompatibilita.toArray(), vCompatibilita.get(0), TouchLang.getInstance().getTranslation("Applica"), null, true);
          if (selectedValue == null) {
            throw new InterruptAddNodeException();
          }
          recCompatibilita = (TouchCompatibilitaRecord) selectedValue;
        }
        else {
          String descPagina = vCompatibilita.get(0).getDescrizione();
          boolean continua = true;
          TouchCompatibilitaRecord recTmpCompatibilita = vCompatibilita.get(0);
          int tipo = recTmpCompatibilita.getIdTipo().intValue();
          // Type 78 uses the icons of type 74, so its icon menu key is "MENU74".
          if (tipo == 78) {   // Il menu esteso usa le icone del menu interno
            tipo = 74;
          }
          String tipoIconMenu = "MENU"+tipo;
          TouchInsLavagnaMenu insLavagnaMenu = null;
          // The loop repeats until a description is given that is not empty and is not already
          // used by a sibling. An empty answer asks again, and null (cancel) stops the insert.
          do {
            if (descrNodo != null) {
              descPagina = descrNodo;
            }
            else {
              // Only pages that are not added automatically ask for a description. For the others
              // the default description is used, or descrNodo when it is given.
              if (recTmpCompatibilita.getAutoInsertOnParentInsert().intValue() == 0) {
                // The dialog is built only once and reused each time the loop asks again.
                if (insLavagnaMenu == null) {
                  String dialogMenu = TouchInsLavagnaMenu.getDialogName(recTouch, recTmpCompatibilita.getIdTemplatePadre().intValue());
                  if (!Utility.isEmpty(dialogMenu)) {
                    insLavagnaMenu = (TouchInsLavagnaMenu) frmModulo.newObject(this, dialogMenu, null);
                    insLavagnaMenu.setParam(panelLavagna);
                  }
                }
                if (insLavagnaMenu != null) {
                  insLavagnaMenu.showDialog(tipoIconMenu, TouchLang.getInstance().getTranslation("TitleMsgAggiungiPagina"), descPagina, recTmpCompatibilita.isModificabile(), recTmpCompatibilita.getIdTemplatePadre());
                  descPagina = insLavagnaMenu.getDescrMenu();
                  recIconMenu = insLavagnaMenu.getRecIconMenu();
                  referenceMenu = insLavagnaMenu.getReferenceMenu();
                }
                else {
                  descPagina = (String) HostMsg.showInput(TouchLang.getInstance().getTranslation("LabDescPagina"), TouchLang.getInstance().getTranslation("TitleMsgAggiungiPagina"), null, descPagina, TouchLang.getInstance().getTranslation("Applica"), null, recTmpCompatibilita.isModificabile());
                }
              }
            }
            if (descPagina == null) {
              // Null perchè l'utente ha premuto cancel
              throw new InterruptAddNodeException();
            }
            else {
              if (descPagina.length() > 0) {
                // Controllo l'esistenza di un nodo con la stessa descrizione
                boolean equal = false;
                // Duplicate names are checked only for pages the user can rename and insert; names
                // are compared after trimming.
                if (nodoPadre != null && recTmpCompatibilita.isModificabile() && recTmpCompatibilita.getInsertByUser().intValue() == 1) {
                  Enumeration<DefaultMutableTreeNode> enumChildren = nodoPadre.children();
                  while (enumChildren.hasMoreElements() && !equal) {
                    DefaultMutableTreeNode child = enumChildren.nextElement();
                    TouchPagineRecord recPagChild = (TouchPagineRecord) child.getUserObject();
                    String descChild;
                    if ((descChild=recPagChild.getDescrizione()) != null) {
                      if (descChild.trim().equals(descPagina.trim())) {
                        equal = true;
                        HostMsg.showError(TouchLang.getInstance().getTranslation("MsgErrEsisteDescr"));
                      }
                    }
                  }
                }
                if (!equal) {
                  recCompatibilita = recTmpCompatibilita;
                  recCompatibilita.setDescrizioneDefault(descPagina);
                  continua = false;
                }
              }
            }
          } while (continua);
        }
      }

      if (recCompatibilita != null) {
        if (nodoPadre != null) {
          /*
           * Cerco di posizionare il nuovo nodo in modo piacevole :o)
           */
          DefaultMutableTreeNode nodoPrec = null;
          DefaultMutableTreeNode nodoSucc = null;

          // A sibling that is not a list goes right after the selected page. Position 0 puts the
          // page first, a negative position puts it last, and a positive one puts it after the
          // sibling with the highest position that is not above it.
          if (nFigli <= 0 && !recCompatibilita.isList()) {
            nodoPrec = nodoSel;
          }
          else if (recCompatibilita.getPosizione().intValue() == 0) {
            try {
              nodoSucc = (DefaultMutableTreeNode) nodoPadre.getFirstChild();
            } catch (NoSuchElementException e) {
              nodoSucc = null;
            }
          }
          else if (recCompatibilita.getPosizione().intValue() < 0) {
            try {
              nodoPrec = (DefaultMutableTreeNode) nodoPadre.getLastChild();
            } catch (NoSuchElementException e) {
              nodoPrec = null;
            }
          }
          else if (recCompatibilita.getPosizione().intValue() > 0) {
            // Ciclo sui nodi figli del padre per determinare il successore del nodo da creare
            int posizioneCompatibilita = recCompatibilita.getPosizione().intValue();
            int posizPrec = -1;
            int posizSucc = -1;
            Enumeration<DefaultMutableTreeNode> enumer = nodoPadre.children();
            while (enumer.hasMoreElements()) {
              DefaultMutableTreeNode nodo = enumer.nextElement();
              TouchCompatibilitaRecord recCompNodo = ((TouchPagineRecord) nodo.getUserObject()).getCompatibilitaRecord();
              if (recCompNodo != null) {
                if (recCompNodo.getPosizione().intValue() >= 0 && recCompNodo.getPosizione().intValue() <= posizioneCompatibilita) {
                  // When positions are equal, the later child wins, so the new page goes after the
                  // last one with that position.
                  if (nodoPrec == null || (nodoPrec != null && recCompNodo.getPosizione().intValue() >= posizPrec)) {
                    nodoPrec = nodo;
                    posizPrec = recCompNodo.getPosizione().intValue();
                  }
                }
                else if (nodoSucc == null || (nodoSucc != null && recCompNodo.getPosizione().intValue() < posizSucc && recCompNodo.getPosizione().intValue() >= 0)) {
                  nodoSucc = nodo;
                  posizSucc = recCompNodo.getPosizione().intValue();
                }
              }
            }
          }

          /*
           * Creo la pagina
           */
          TouchPagineRecord recPaginaNew;
          List<TouchCellsRecord> cells = (panelLavagna != null? panelLavagna.getCells():null);
          recPaginaNew = tblTouchPagine.createRecord(recPaginaSel.getIdTouch(), ((TouchPagineRecord) nodoPadre.getUserObject()).getIdPagina(), (nodoPrec != null? (TouchPagineRecord) nodoPrec.getUserObject():null), (nodoSucc != null? (TouchPagineRecord) nodoSucc.getUserObject():null),
            recCompatibilita.getIdTipo(), recCompatibilita.getDescrizione(), recCompatibilita, cells);

          /*
           * Creo i widgets utilizzando il template
           */
          recPaginaNew.addWidgets(TouchScreen.createWidgetFromTemplate(recPaginaNew.getIdPagina().intValue(), recCompatibilita.getIdTemplate().intValue(), recTouch, tblTouchPagineWidgets, cells, TouchLang.getInstance()), recTouch);

          /*
           * Se c'è una pagina sincro copio i widgets riferiti alla classe sincro nella nuova pagina, spostando opportunamente il riferimento alla nuova pagina
           * I nuovi widgets vengono inseriti alla fine della nuova pagina
           */
          for (int tipoPaginaSincro:recPaginaNew.getTipiSincro()) {
            TouchPagineRecord recPaginaSincro = getPaginaTouch(tipoPaginaSincro);
            if (recPaginaSincro != null) {
              List<TouchPagine_widgetsRecord> widgetsSincro = recPaginaSincro.getWidgets(RecordUtility.getReferenceClassName(new TouchSincro()));
              recPaginaNew.addWidgets(TouchScreen.duplicateWidgets(recPaginaNew.getIdPagina(), widgetsSincro, tblTouchPagineWidgets), recTouch);
              break;
            }
          }

          /*
           * Se si tratta di una parzializzazione carico/creo i widgets associati alla parzializzazione/por
           */
          if (recPaginaNew.getTipo().intValue() == 45) {
            recPaginaNew.addWidgets(createWidgetsParzializzazione(recPaginaNew, recTouch, getTblByMeCentrale(), getTblParzializzazione(), tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
          }

          /*
           * Se si tratta di una pagina che contiene degli eventi carico/creo i relativi widgets
           */
          if (recPaginaNew.getTipo().intValue() == 80) {
            recPaginaNew.addWidgets(createWidgetsEventi(recPaginaNew, recTouch, tblTouchPagineWidgets, TouchLang.getInstance()), recTouch);
          }

          /*
           * Inserisco il nodo nell'albero e, se è necessario, aggiorno il pulsante nel composto padre
           */
          nodoNew = new DefaultMutableTreeNode(recPaginaNew);
          // With no previous node the page goes at index 0, even when only nodoSucc was found.
          int indice = 0;
          if (nodoPrec != null) {
            indice = nodoPadre.getIndex(nodoPrec) + 1;
          }
          treeModel.insertNodeInto(nodoNew, nodoPadre, indice);
          TreePath path = new TreePath(treeModel.getPathToRoot(nodoNew));
          treePagine.scrollPathToVisible(path);

          if (reference != null) {
            // The reference given by the caller is added to the end of the one from the menu
            // dialog.
            referenceMenu = (referenceMenu == null? "":referenceMenu) + reference;
          }
          // The icon from the dialog is used before the one given by the caller.
          if (recIconNew != null && recIconMenu == null) {
            recIconMenu = recIconNew;
          }
          updateWidgetPadreAfterInsert(nodoPadre, nodoNew, recCompatibilita, recTouch, cells, recIconMenu, referenceMenu);

          /*
           * Controllo se deve inserire altri nodi figli (es. pagine base)
           */
          try {
            // Adds the child pages that are inserted automatically, using the same description; a
            // cancel in there does not undo this page.
            aggiungiNodo(nodoNew, recTouch, true, true, descrNodo, -1, null, null);
          } catch (InterruptAddNodeException ex) { ;}
        }
      }
    }

    return nodoNew;
  }

  /**
   * Aggiunge un nuovo nodo a partire dal nodo selezionato
   * @return TouchPagineRecord
   * @throws Exception
   */
  protected TouchPagineRecord aggiungiNodoSel(String descr, int tipoPaginaNew, String reference, TouchStandardIconsRecord recIconNew) throws Exception {
    TouchPagineRecord recPaginaNew = null;
    DefaultMutableTreeNode nodoSel = (DefaultMutableTreeNode) treePagine.getLastSelectedPathComponent();
    if (nodoSel != null) {
      TouchRecord recTouch = (TouchRecord) mainPanel.getCurrentRecord();
      try {
        DefaultMutableTreeNode nodoNew = aggiungiNodo(nodoSel, recTouch, false, false, descr, tipoPaginaNew, reference, recIconNew);
        if (nodoNew != null) {
          recPaginaNew = (TouchPagineRecord) nodoNew.getUserObject();
        }
      } catch (InterruptAddNodeException ex) { ;}
    }
    return recPaginaNew;
  }

  /**
   * Posizione della pagina indicata nel gruppo (determinata a runtime). -1 se non viene trovata la pagina.
   * @return int
   * @throws Exception
   */
  protected int getPosizPagina(int idPagina) throws Exception {
    // The index is measured among the current siblings at run time, not taken from a stored
    // position.
    int posizPagina = -1;
    DefaultMutableTreeNode nodo = getNodoPaginaFiglia(idPagina);
    DefaultMutableTreeNode nodoPadre = (nodo != null? (DefaultMutableTreeNode) nodo.getParent():null);
    if (nodoPadre != null) {
      posizPagina = nodoPadre.getIndex(nodo);
    }
    return posizPagina;
  }
}

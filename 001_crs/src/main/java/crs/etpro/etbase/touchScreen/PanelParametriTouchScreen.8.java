package crs.etpro.etbase.touchScreen;
import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.PanelDbDetail;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.record.RecordUtility;
import crs.etpro.etbase.sistemi.record.TouchPagineRecord;
import crs.etpro.etbase.sistemi.ui.HostMsg;
import crs.etpro.etbase.sistemi.ui.HostTree;
import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.NoSuchElementException;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class PanelParametriTouchScreen extends PanelDbDetail {

  HostTree treePagine=null;

  JCheckBox checkBoxScreensaver;

  private DefaultTreeModel treeModel = null;

  private PaginaTreeCellRenderer treeRenderer=null;

  private static boolean execThread=false;

  private static boolean OPEN_SERIAL=true;

  private TouchElab touchElab=null;

  private String passwordTouch=null;

  private TouchPassword touchPassword = new TouchPassword();

  /**
   * Returns the first node, breadth-first, whose page id matches, or null. Every node, the root
   * included, must hold a TouchPagineRecord.
   */
  private DefaultMutableTreeNode getNodoPagina(int idPagina) throws Exception{
    DefaultMutableTreeNode nodoPagina=null;
    DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
    if(root!=null){
      DefaultMutableTreeNode nodo=null;
      TouchPagineRecord recPaginaNodo=null;
      Enumeration enumer=root.breadthFirstEnumeration();
      while(enumer.hasMoreElements()){
        nodo=(DefaultMutableTreeNode)enumer.nextElement();
        recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
        if(idPagina==recPaginaNodo.getIdPagina().intValue()){
          nodoPagina=nodo;
          break;
        }
      }
    }
    return(nodoPagina);
  }

  /**
   * Returns null for tipo <= 0 without walking the tree. initRecWidgetType is called even when no
   * page of that type exists, in which case it receives null.
   */
  protected TouchPagineRecord getPaginaTouch(int tipo) throws Exception{
    TouchPagineRecord recPaginaTouch=null;
    if(tipo>0){
      DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
      Enumeration enumTree=root.breadthFirstEnumeration();
      while(enumTree.hasMoreElements()){
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)enumTree.nextElement();
        TouchPagineRecord recPagina=(TouchPagineRecord)node.getUserObject();
        if(recPagina.getTipo().intValue()==tipo){
          recPaginaTouch=recPagina;
          break;
        }
      }
      initRecWidgetType(recPaginaTouch);
    }
    return(recPaginaTouch);
  }

  /**
   * Counts all pages of the given type in the tree. A tipo of zero or less always yields 0.
   */
  private int countPagineTouch(int tipo) throws Exception{
    int count=0;
    if(tipo>0){
      DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
      Enumeration enumTree=root.breadthFirstEnumeration();
      while(enumTree.hasMoreElements()){
        DefaultMutableTreeNode node=(DefaultMutableTreeNode)enumTree.nextElement();
        TouchPagineRecord recPagina=(TouchPagineRecord)node.getUserObject();
        if(recPagina.getTipo().intValue()==tipo)
          count++;
      }
    }
    return(count);
  }

  protected TouchPagineRecord getPaginaFiglia(int idPagina) throws Exception{
    TouchPagineRecord recPagina=null;
    DefaultMutableTreeNode nodo=getNodoPaginaFiglia(idPagina);
    if(nodo!=null)
      recPagina=(TouchPagineRecord)nodo.getUserObject();
    return(recPagina);
  }

  protected void updateDescrPaginaFiglia(int idPagina, String nuovaDesc) throws Exception{
    DefaultMutableTreeNode nodo=getNodoPaginaFiglia(idPagina);
    if(nodo!=null){
      TouchPagineRecord recPagina=(TouchPagineRecord)nodo.getUserObject();
      recPagina.setDescrizione(nuovaDesc);
      treeModel.nodeChanged(nodo);
    }
  }

  protected void updateDescrPaginaSel(String nuovaDesc) throws Exception{
    DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
    if(nodoSel!=null){
      TouchPagineRecord recPaginaSel=(TouchPagineRecord)nodoSel.getUserObject();
      updateDescrPagina(nodoSel, recPaginaSel, nuovaDesc);
    }
  }

  private void updateDescrPagina(DefaultMutableTreeNode node, TouchPagineRecord recPagina, String nuovaDesc) throws Exception{
    // The steps run in order: the record changes first, then nodeChanged repaints the tree row,
    // then the parent widget and the drawing board are refreshed from the new text.
    if(node!=null && recPagina!=null && treeModel!=null){
      recPagina.setDescrizione(nuovaDesc);
      treeModel.nodeChanged(node);
      updateWidgetPadreAfterModify(node, recPagina, nuovaDesc);
      visualizzaLavagna(getNodo(node));
    }
  }

  protected void repaintLavagna() throws Exception{
    DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
    visualizzaLavagna(getNodo(nodoSel));
  }

  protected void refreshButtonAlberoPaginaSel() throws Exception{
    enableButtonAlbero((DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent());
  }

  void buttonDefaultNodo_actionPerformed(ActionEvent e) {
    try{
      // Edits are accepted only while the tree is enabled and the main panel is in modified state.
      // Otherwise the button does nothing.
      if(treePagine!=null && treePagine.isEnabled() && mainPanel.isModified()){
        DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if(nodoSel!=null){
          TouchPagineRecord recPaginaSel=(TouchPagineRecord)nodoSel.getUserObject();
          int newIdDefault=-1;
          DefaultMutableTreeNode nodoDefault=null;
          // If the selected page is already the default, newIdDefault stays -1, so pressing the
          // button again clears the default.
          if(treeRenderer.getIdPaginaDefault()==recPaginaSel.getIdPagina().intValue()){
          }
          else{
            newIdDefault=recPaginaSel.getIdPagina().intValue();
            // The old default node is located only so it can be repainted without its marker.
            if(treeRenderer.getIdPaginaDefault()!=-1){
              Enumeration<DefaultMutableTreeNode> enumer=((DefaultMutableTreeNode)nodoSel.getRoot()).depthFirstEnumeration();
              while(nodoDefault==null && enumer.hasMoreElements()){
                DefaultMutableTreeNode nodo=(DefaultMutableTreeNode)enumer.nextElement();
                if(treeRenderer.getIdPaginaDefault()==((TouchPagineRecord)nodo.getUserObject()).getIdPagina().intValue())
                  nodoDefault=nodo;
              }
            }
          }
          treeRenderer.setIdPaginaDefault(newIdDefault);
          treeModel.nodeChanged(nodoSel);
          if(nodoDefault!=null)
            treeModel.nodeChanged(nodoDefault);
          // The screensaver option needs a default page. With no default it is unchecked and
          // disabled. With a default it is only enabled, and the user's choice is kept.
          boolean setScreensaver=treeRenderer.getIdPaginaDefault()!=-1;
          if(!setScreensaver)
            checkBoxScreensaver.setSelected(setScreensaver);
          checkBoxScreensaver.setEnabled(setScreensaver);
        }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  private String updateReferenceWithPassword(String reference) throws Exception{
      // The password set is rebuilt from scratch on every call, so pages whose password was
      // removed are dropped.
      touchPassword.clear();
      DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
      if(root!=null){
        DefaultMutableTreeNode nodo=null;
        TouchPagineRecord recPaginaNodo=null;
        Enumeration enumer=root.breadthFirstEnumeration();
        while(enumer.hasMoreElements()){
          nodo=(DefaultMutableTreeNode)enumer.nextElement();
          recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
          touchPassword.addPassword(recPaginaNodo);
        }
      }
      // Any previous password reference is removed first. A new one is appended only if at least
      // one page has a password, and a null reference then counts as an empty one.
      reference=RecordUtility.deleteReference(touchPassword, reference);
      if(touchPassword.existsPasswords())
        reference=(reference!=null?reference:"")+RecordUtility.getReference(touchPassword);
    return(reference);
  }

  void buttonPasswordNodo_actionPerformed(ActionEvent e) {
    try{
      if(treePagine!=null && treePagine.isEnabled() && mainPanel.isModified()){
        DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if(nodoSel!=null){
          DefaultMutableTreeNode root=(DefaultMutableTreeNode)treeModel.getRoot();
          TouchPagineRecord recPaginaSel=(TouchPagineRecord)nodoSel.getUserObject();
          String password=recPaginaSel.getPassword();
          // When the selected page has no password, the first non-empty one found breadth-first is
          // offered. This way the dialog proposes the password the other pages already share.
          if(Utility.isEmpty(password) && root!=null){
            Enumeration enumer=root.breadthFirstEnumeration();
            while(enumer.hasMoreElements()){
              DefaultMutableTreeNode nodo=(DefaultMutableTreeNode)enumer.nextElement();
              TouchPagineRecord recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
              if(!Utility.isEmpty(recPaginaNodo.getPassword())){
                password=recPaginaNodo.getPassword();
                break;
              }
            }
          }
          DlgPasswordPagine dlg=new DlgPasswordPagine(frmModulo, recPaginaSel, password);
          FrmModulo.centerWindow(dlg);
          dlg.setModal(true);
          dlg.setVisible(true);
          // The dialog is modal, so the record has already been edited when control returns here.
          treeModel.nodeChanged(nodoSel);
          // a changed password is applied to every page that already has one
          if(!Utility.isEmpty(recPaginaSel.getPassword()) && !Utility.isEqual(recPaginaSel.getPassword(), password) && root!=null){
            Enumeration enumer=root.breadthFirstEnumeration();
            while(enumer.hasMoreElements()){
              DefaultMutableTreeNode nodo=(DefaultMutableTreeNode)enumer.nextElement();
              TouchPagineRecord recPaginaNodo=(TouchPagineRecord)nodo.getUserObject();
              if(!Utility.isEmpty(recPaginaNodo.getPassword()) && !Utility.isEqual(recPaginaNodo.getPassword(), recPaginaSel.getPassword()))
                recPaginaNodo.setPassword(recPaginaSel.getPassword());
            }
          }
        }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  void buttonSuNodo_actionPerformed(ActionEvent e) {
    spostaNodoSel(-1);
  }

  void buttonGiuNodo_actionPerformed(ActionEvent e) {
    spostaNodoSel(1);
  }

  /**
   * Moves the selected page one place among its siblings (-1 up, +1 down). Nothing happens at the
   * ends: moving up at index 0, or down at the last index, fails the bounds check below.
   */
  private void spostaNodoSel(int incrPos){
    try{
      if(treePagine!=null && treePagine.isEnabled() && mainPanel.isModified()){
        DefaultMutableTreeNode nodoSel=(DefaultMutableTreeNode)treePagine.getLastSelectedPathComponent();
        if(nodoSel!=null){
          DefaultMutableTreeNode nodoPadre=(DefaultMutableTreeNode)nodoSel.getParent();
          if(nodoPadre!=null){
            DefaultMutableTreeNode nodo=null;
            int index=nodoPadre.getIndex(nodoSel);
            if(index>=0 && (index+incrPos)>=0 && (index+incrPos)<nodoPadre.getChildCount()){
              // The path and its expanded state are read before the node is removed, because
              // removal collapses it. They are used afterwards to re-expand and reselect the moved
              // node.
              TreePath pathSel=new TreePath(nodoSel.getPath());
              boolean expanded=treePagine.isExpanded(pathSel);
              treeModel.removeNodeFromParent(nodoSel);
              treeModel.insertNodeInto(nodoSel, nodoPadre, index+incrPos);
              // rebuild the sibling links walking back from the last child
              int idFratello=-1;
              TouchPagineRecord recPagina=null;
              try{
                // getLastChild throws NoSuchElementException when there are no children, so that
                // case is turned into null to skip the loop.
                nodo=(DefaultMutableTreeNode)nodoPadre.getLastChild();
              }
              catch(NoSuchElementException e1){
                nodo=null;
              }
              // Each page stores the id of the sibling that follows it, and the last one stores
              // -1. For example, children with ids 5, 7, 9 end up with idFratello 7, 9 and -1.
              while(nodo!=null){
                recPagina=(TouchPagineRecord)nodo.getUserObject();
                recPagina.setIdFratello(idFratello);
                idFratello=recPagina.getIdPagina().intValue();
                nodo=(DefaultMutableTreeNode)nodoPadre.getChildBefore(nodo);
              }
              // The parent's widget is updated with both the old and the new index, after the
              // sibling ids are consistent.
              updateWidgetPadreAfterMove(nodoPadre, index, index+incrPos);
              if(expanded)
                treePagine.expandPath(pathSel);
              treePagine.setSelectionPath(pathSel);
            }
          }
        }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  // the touch password is fixed, no dialog is shown
  private boolean openPassword(){
    boolean result=false;
    passwordTouch="1234";
    result=true;
    return(result);
  }

  void buttonTest_actionPerformed(ActionEvent e) {
    try{
      // execThread keeps a second elaboration from starting while one runs.
      if(!execThread){
        int button=HostMsg.showConfirm(TouchLang.getInstance().getTranslation("MsgConfTestPagine"),
                    TouchLang.getInstance().getTranslation("HintButtonTestPagine"));
        // The test compiles the whole tree without opening the serial port and without a password.
        if(button==JOptionPane.YES_OPTION)
          touchElab.elab(new CompilerSendPageThread(false), (DefaultMutableTreeNode)treeModel.getRoot(),
                         null, null, !OPEN_SERIAL, TouchLang.getInstance().getTranslation("HintButtonTestPagine"), false);
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

  void buttonInvia_actionPerformed(ActionEvent e) {
    try{
      if(!execThread){
        // The tree is verified before the user is asked to connect, so a failure stops the send
        // here.
        verifByMe((DefaultMutableTreeNode)treeModel.getRoot());
          if(HostMsg.showInput(TouchLang.getInstance().getTranslation("MsgConfConnettiTouch"),
                           TouchLang.getInstance().getTranslation("TitleConnettiTouch"),
                           null,
                           TouchLang.getInstance().getTranslation("MsgConfConnettiTouch"), null, null, false)!=null){
            if(openPassword())
              touchElab.elab(new CompilerSendPageThread(), (DefaultMutableTreeNode)treeModel.getRoot(),
                             null, passwordTouch, OPEN_SERIAL, TouchLang.getInstance().getTranslation("LabCreazionePagine"), false);
          }
      }
    }
    catch(Exception ex){
      HostMsg.showError(ex);
    }
  }

}

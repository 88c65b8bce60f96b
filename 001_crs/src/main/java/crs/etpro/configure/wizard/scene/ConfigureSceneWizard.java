/*
 * Wizard descriptor for the scene wizards. It holds a SceneWizardBean that pages read and write
 * through the public field. The constructors accept a single scene, a central plus application
 * type, or a list of scenes. setDefaultValue copies the inherited m_idCentrale, m_type and m_index
 * into the bean and, for a scene list, loads the first scene. listApplicationIndex gathers the
 * used indexes for each application type and strips their offsets, recording each mapping in the
 * bean.
 */
package crs.etpro.configure.wizard.scene;

import crs.etpro.configure.wizard.AbstractConfigureIterator;
import crs.etpro.configure.wizard.AbstractConfigureWizard;
import crs.etpro.configure.wizard.IndexWizardBean;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.SceneDescription;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ConfigureSceneWizard extends AbstractConfigureWizard{
    
// <editor-fold defaultstate="collapsed" desc=" Variable declarations ">
    
    protected boolean m_errorOnActivators;
    public SceneWizardBean sceneWizardBean = new SceneWizardBean();
    public int WIZARD_SCENE_WIDTH = 700, WIZARD_SCENE_HEIGHT = 600;
// </editor-fold>
    
    public ConfigureSceneWizard(AbstractConfigureIterator iterator, String title, SceneDescription sceneDescription) {
        super(iterator, title, sceneDescription.getIdCentraleByMe(), sceneDescription.getSceneFlagsGlobal(), sceneDescription.getSceneIndex(), null);
        this.sceneWizardBean.setSceneDescription(sceneDescription);
    }
    
    public ConfigureSceneWizard(AbstractConfigureIterator iterator, String title, Integer idCentraleByMe, Integer applicationType){
        super(iterator, title, idCentraleByMe, applicationType, null, null);
        this.m_errorOnActivators=false;
    }

    public ConfigureSceneWizard(AbstractConfigureIterator iterator, String title, List<SceneDescription> sceneList){
        // The list must be non-empty, since its first scene supplies the central, flags and index
        // passed to the superclass.
        super(iterator, title, sceneList.get(0).getIdCentraleByMe(), sceneList.get(0).getSceneFlagsGlobal(), sceneList.get(0).getSceneIndex(), null, sceneList);
    }

    /**
     * Recreates the bean if it has been nulled, then copies the central, index and group from the
     * scene.
     */
    public void setWizardBean(SceneDescription sceneDescription){
        if(this.sceneWizardBean == null){
            this.sceneWizardBean = new SceneWizardBean();
        }
        this.sceneWizardBean.setSceneDescription(sceneDescription);
        this.sceneWizardBean.setIdCentrale(sceneDescription.getIdCentraleByMe());
        this.sceneWizardBean.setIndex(sceneDescription.getSceneIndex());
        this.sceneWizardBean.setSceneGroup(sceneDescription.getSceneGroup());
    }
    
    @Override
    public void setDefaultValue(){
        this.sceneWizardBean.setIdCentrale(m_idCentrale);
        this.sceneWizardBean.setApplicationType(m_type);
        this.sceneWizardBean.setSceneIndex(m_index);
        // Only a list whose first element is a SceneDescription loads a scene into the bean; other
        // lists leave just the three copied values.
        if(m_list != null && m_list.get(0) instanceof SceneDescription){
            this.setWizardBean((SceneDescription)m_list.get(0));
        }
    }
    
    @Override
    public String getContext(){
        return RESOURCE_BUNDLE.getString("LBL_SW_Context");
    }

    @Override
    public IndexWizardBean getIndexWizardBean() {
        return this.sceneWizardBean;
    }

    @Override
    public void cancelOperation() {
        super.cancelOperation();
        this.sceneWizardBean.setStopped(true);
    }
    
    public void setErrorOnActivators(){ this.m_errorOnActivators=true; }
    public boolean hasErrorOnActivators(){ return m_errorOnActivators; }
    
    public List<Integer> listGroupIndex() throws ModelException{
        // Indexes are gathered in the order automation, climate, audio, and each type's results
        // are appended after the previous ones.
        return listApplicationIndex(ConfiguratorBean.ApplicationType.AUTOMATION, ConfiguratorBean.ApplicationType.CLIMATE, ConfiguratorBean.ApplicationType.AUDIO);
    }
    
    /**
     * For each type the used indexes are fetched and reduced by that type's offset. An index used
     * by two types therefore appears twice in the result.
     */
    public List<Integer> listApplicationIndex(ConfiguratorBean.ApplicationType...applicationTypes) throws ModelException{
        IKnxPlantLibrary plantService = CoreUtils.getPlantLibrary();
        List<Integer> result = new ArrayList<Integer>();
        
        for(ConfiguratorBean.ApplicationType appType:applicationTypes){
            List<Integer> usedIndexes= plantService.getIndexHandler().
                                            getUsedIndexes(this.sceneWizardBean.getSceneDescription().getIdCentraleByMe(), appType);


            int offsetA = plantService.getIndexHandler().
                                            getIndexOffset(this.sceneWizardBean.getSceneDescription().getIdCentraleByMe(), appType);
            result.addAll(this.removeOffset(usedIndexes, offsetA));
        }
        return result;
    }
    
    /**
     * Returns the immutable empty list for null or empty input, leaving the map untouched. For
     * example, offset 100 and [101, 105] give [1, 5], with the map holding 1→101 and 5→105.
     */
    public List<Integer> removeOffset(List<Integer> groupIndexPart, int offset){
        if(groupIndexPart == null || groupIndexPart.isEmpty()){
            return Collections.EMPTY_LIST;
        }
        
        List<Integer> result = new ArrayList<Integer>(groupIndexPart.size());
        
        for(Integer gip:groupIndexPart){
            int notPartitionedIndex = gip - offset;
            result.add(notPartitionedIndex);
            // A later type producing the same unpartitioned index overwrites the earlier mapping.
            this.sceneWizardBean.getMapGroupIndex().put(notPartitionedIndex, gip);
        }
        return result;
    }
    
    public Dimension getPredefSize(){
            Dimension size = new Dimension();
            size.setSize(WIZARD_SCENE_WIDTH
                                            , WIZARD_SCENE_HEIGHT);
            return size;
    }
}

/*
 * Sets the phase mode of one device and, for each line in use, its adjustable mode and its
 * internal and remote measure types. The exact sequence of property writes is chosen from the
 * requested phase and production mode. Every write goes through IPropertyUtils.setProperty, and
 * its failures are logged and skipped, so a failed write does not stop the sequence. The observer
 * gets start, progress as writes done out of total writes, and then either end or fail. Fail is
 * followed by a thrown ConfigureEnergyControlPropertyException and no end.
 */
package crs.etpro.businesslogic.configure.energycontrol.ec01455;

import crs.etpro.businesslogic.configure.energycontrol.AuxiliaryMeasuresGroup;
import crs.etpro.businesslogic.configure.energycontrol.IConfigureEnergyControlProperties;
import crs.etpro.businesslogic.configure.energycontrol.IPropertyUtils;
import crs.etpro.businesslogic.configure.energycontrol.LineManager;
import crs.etpro.businesslogic.configure.energycontrol.Phase;
import crs.etpro.businesslogic.configure.energycontrol.Production;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public class ConfigureEnergyControlProperties_01455 implements IConfigureEnergyControlProperties{

    public final static Logger LOG = Logger.getLogger(ConfigureEnergyControlProperties_01455.class.getName());    
    
    /**
     * Taken from Lookup by the no-argument constructor or passed to the other constructor; every
     * device write goes through it.
     */
    private IPropertyUtils propertyUtils; 
    /**
     * One phase datapoint serves both phase modes; only the written value differs.
     */
    private static final String PHASE_DPID = "dp_fb1_monofase_trifase";
    private static final String PHASE_DPT_KEY = "funzionamento_monofase_trifase";
    private static final String PHASE_DPT_NAME = "FunzionamentoMonofaseTrifase";
    private static final String PHASE_DPT_VALUE_MONO = "monofase";
    private static final String PHASE_DPT_VALUE_THREE = "trifase";
    /**
     * Lines L1, L2 and L3 use the fb2, fb3 and fb4 datapoints alike for the adjustable mode, the
     * internal measure type and the remote measure type.
     */
    private static final String ADJUSTABLE_DPID_L1 = "dp_fb2_adjustable_select";
    private static final String ADJUSTABLE_DPID_L2 = "dp_fb3_adjustable_select";
    private static final String ADJUSTABLE_DPID_L3 = "dp_fb4_adjustable_select";    
    private static final String ADJUSTABLE_DPT_KEY = "mode";
    private static final String ADJUSTABLE_DPT_NAME = "DPT_GestioneLineaAdjustable";
    private static final String ADJUSTABLE_DPT_VALUE_NONE = "none";
    private static final String ADJUSTABLE_DPT_VALUE_LOCAL = "no_misura_remota";
    private static final String ADJUSTABLE_DPT_VALUE_REMOTE = "con_misura_remota";
    private static final String INTERNAL_MEASURE_DPID_L1 = "dp_fb2_misura_interna_tipo";
    private static final String INTERNAL_MEASURE_DPID_L2 = "dp_fb3_misura_interna_tipo";
    private static final String INTERNAL_MEASURE_DPID_L3 = "dp_fb4_misura_interna_tipo";
    private static final String REMOTE_MEASURE_DPID_L1 = "dp_fb2_misura_remota_tipo";
    private static final String REMOTE_MEASURE_DPID_L2 = "dp_fb3_misura_remota_tipo";
    private static final String REMOTE_MEASURE_DPID_L3 = "dp_fb4_misura_remota_tipo";
    private static final String MEASURE_DPT_KEY = "misura_tipo";
    private static final String MEASURE_DPT_NAME = "MisuraTipo";
    private static final String MEASURE_DPT_VALUE_UNUSED = "non_utilizzata";
    private static final String MEASURE_DPT_VALUE_CONSUM_OF_LINE = "consumo_su_linea";
    private static final String MEASURE_DPT_VALUE_SELF_PRODUCTION = "autoproduzione";
    private static final String MEASURE_DPT_VALUE_RESULTING_OVERALL = "complessiva_risultante";    

    public ConfigureEnergyControlProperties_01455(){
        // Stores whatever Lookup returns, which is null when no IPropertyUtils is registered.
        this(getPropertyUtils());
    }
    
    public ConfigureEnergyControlProperties_01455(IPropertyUtils propertyUtils){
        this.propertyUtils = propertyUtils;
    }    
    
    /**
     * Branch choice rests on isProduction meaning "not off" and isLocal meaning "not remote". So
     * any Production other than off and remote, null included, counts as local production. Mono
     * with such a value takes the mono local-production branch, while three-phase with it is
     * rejected. A Phase that is neither mono nor tree reaches the final else.
     */
    @Override
    public void configureProperties(Address devAddr, Phase phase, Production production, List<LineManager> productionEnableList, ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeas, IConfigureEnergyControlProperties.Observer observer) throws ConfigureEnergyControlPropertyException{
        // Called before validation, so a rejected request still reports start and then fail.
        observer.start();
        // trifase-locale is an invalid request! 
        if(isTrifase(phase) && isProduction(production) && isLocal(production)) {   
                observer.fail();
                unexpectedConfigurationError(phase, production);
        } // monofase - consum
        else if(isMonofase(phase) && isConsumption(production)) {
                changeMonofaseProperty(devAddr);
                // The notifyStep arguments count writes: the phase write is 1 of the 4 here, which
                // are phase plus adjustable, internal and remote for L1.
                observer.notifyStep(1, 4);
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L1, ADJUSTABLE_DPT_VALUE_LOCAL);
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L1, MEASURE_DPT_VALUE_CONSUM_OF_LINE);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L1, MEASURE_DPT_VALUE_UNUSED);
        } // monofase - produzione - locale
        else if(isMonofase(phase) && isProduction(production) && isLocal(production)){
                changeMonofaseProperty(devAddr);
                // Seven writes: phase, then three for L1 and three for L2. The 4-of-7 step is
                // reported after the L1 group.
                observer.notifyStep(1, 7);
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L1, ADJUSTABLE_DPT_VALUE_LOCAL);
                // L1 measures the resulting overall value and L2 measures self production, both in
                // local mode with remote measures unused.
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L1, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L1, MEASURE_DPT_VALUE_UNUSED);
                observer.notifyStep(4, 7);
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L2, ADJUSTABLE_DPT_VALUE_LOCAL);
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L2, MEASURE_DPT_VALUE_SELF_PRODUCTION);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L2, MEASURE_DPT_VALUE_UNUSED);
        } // monofase - produzione - remota
        else if(isMonofase(phase) && isProduction(production) && isRemote(production)){
                changeMonofaseProperty(devAddr);
                observer.notifyStep(1, 4);
                // One line only: L1 switches to remote mode, measuring the resulting overall value
                // internally and self production remotely.
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L1, ADJUSTABLE_DPT_VALUE_REMOTE);
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L1, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L1, MEASURE_DPT_VALUE_SELF_PRODUCTION);
        } // trifase - consum
        else if(isTrifase(phase) && isConsumption(production)){
                setTrifaseProperty(devAddr);
                // Ten writes: phase plus three for each of three lines, reported at 1, 4 and 7
                // before each line group. No 10-of-10 step is sent; end follows instead.
                observer.notifyStep(1, 10);
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L1, ADJUSTABLE_DPT_VALUE_LOCAL);
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L1, MEASURE_DPT_VALUE_CONSUM_OF_LINE);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L1, MEASURE_DPT_VALUE_UNUSED);
                observer.notifyStep(4, 10);
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L2, ADJUSTABLE_DPT_VALUE_LOCAL);
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L2, MEASURE_DPT_VALUE_CONSUM_OF_LINE);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L2, MEASURE_DPT_VALUE_UNUSED);
                observer.notifyStep(7, 10);
                changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L3, ADJUSTABLE_DPT_VALUE_LOCAL);
                changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L3, MEASURE_DPT_VALUE_CONSUM_OF_LINE);
                changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L3, MEASURE_DPT_VALUE_UNUSED);
        } // trifase - production - remote
        else if(isTrifase(phase) && isProduction(production) && isRemote(production)){
                setTrifaseProperty(devAddr);
                observer.notifyStep(1, 10);
                // An empty list leaves all three lines in local mode.
                if(productionEnableList.contains(LineManager.L1)) {
                    changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L1, ADJUSTABLE_DPT_VALUE_REMOTE);
                    changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L1, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                    changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L1, MEASURE_DPT_VALUE_SELF_PRODUCTION);
                } else {
                    changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L1, ADJUSTABLE_DPT_VALUE_LOCAL);
                    changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L1, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                    changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L1, MEASURE_DPT_VALUE_UNUSED);                    
                }
                observer.notifyStep(4, 10);
                if(productionEnableList.contains(LineManager.L2)) {
                    changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L2, ADJUSTABLE_DPT_VALUE_REMOTE);
                    changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L2, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                    changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L2, MEASURE_DPT_VALUE_SELF_PRODUCTION);
                } else {
                    changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L2, ADJUSTABLE_DPT_VALUE_LOCAL);
                    changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L2, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                    changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L2, MEASURE_DPT_VALUE_UNUSED);                    
                }
                observer.notifyStep(7, 10);
                if(productionEnableList.contains(LineManager.L3)) {
                    changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L3, ADJUSTABLE_DPT_VALUE_REMOTE);  
                    changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L3, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                    changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L3, MEASURE_DPT_VALUE_SELF_PRODUCTION);                    
                } else {
                    changeAdjustableProperty(devAddr, ADJUSTABLE_DPID_L3, ADJUSTABLE_DPT_VALUE_LOCAL);  
                    changeMeasureProperty(devAddr, INTERNAL_MEASURE_DPID_L3, MEASURE_DPT_VALUE_RESULTING_OVERALL);
                    changeMeasureProperty(devAddr, REMOTE_MEASURE_DPID_L3, MEASURE_DPT_VALUE_UNUSED);                    
                }
        } else {
                // Reached, for example, for a null Phase; as in the first branch, it fails the
                // observer and throws.
                observer.fail();
                unexpectedConfigurationError(phase, production);        
        }
        // Reached only after a branch has finished. Write errors do not prevent it, because
        // setProperty logs them.
        observer.end();
    }

    /**
     * Always throws; the message names the phase and production received.
     */
    private void unexpectedConfigurationError(Phase phase, Production production) throws ConfigureEnergyControlPropertyException {
        throw new ConfigureEnergyControlPropertyException("Line manager configuration fails for an unespected request: phase="+ phase + "  production="+production);
    }

    private boolean isMonofase(Phase phase) {
        return Phase.mono.equals(phase);
    }
    
    private boolean isTrifase(Phase phase) {
        return Phase.tree.equals(phase);
    }
    
    /**
     * Production.off.equals(null) is false, so a null production counts as production.
     */
    private boolean isProduction(Production production) {
        return !isConsumption(production);
    }    
    
    private boolean isConsumption(Production production) {
        return Production.off.equals(production);
    }
    
    /**
     * Likewise, any non-remote value, null included, counts as local.
     */
    private boolean isLocal(Production production) {
        return !isRemote(production);
    }
    
    private boolean isRemote(Production production) {
        return Production.remote.equals(production);
    }
    
    private void setTrifaseProperty(Address devAddr) throws ConfigureEnergyControlPropertyException {
        setFaseProperty(devAddr, PHASE_DPT_VALUE_THREE);        
    }
    
    private void changeMonofaseProperty(Address devAddr) throws ConfigureEnergyControlPropertyException {
        setFaseProperty(devAddr, PHASE_DPT_VALUE_MONO);        
    }

    private void setFaseProperty(Address devAddr, String phase) throws ConfigureEnergyControlPropertyException {
        setProperty(devAddr, PHASE_DPT_KEY, PHASE_DPT_NAME, PHASE_DPID, phase);
    }

    private void changeAdjustableProperty(Address devAddr, String adjustableDpid, String productionValue) throws ConfigureEnergyControlPropertyException {
        setProperty(devAddr, ADJUSTABLE_DPT_KEY, ADJUSTABLE_DPT_NAME, adjustableDpid, productionValue);        
    }

    private void changeMeasureProperty(Address devAddr, String dpId, String measureDptValue) throws ConfigureEnergyControlPropertyException {
        setProperty(devAddr, MEASURE_DPT_KEY, MEASURE_DPT_NAME, dpId, measureDptValue);        
    }
    
    /**
     * The parameter order differs from IPropertyUtils.setProperty, where dpId comes second, so the
     * wrappers here pass key, name, dpId, value. A PropertyException is logged at SEVERE and
     * swallowed. A false result, meaning no matching datapoint, is ignored too, so
     * configureProperties sees neither.
     */
    private void setProperty(Address devAddr, String dptKey, String dptName, String dpId, String value) {
        try {
            propertyUtils.setProperty(devAddr, dpId, dptKey, dptName, value);
        } catch (IPropertyUtils.PropertyException ex) {
            LOG.log(Level.SEVERE, "ConfigureEnergyControl_01455 property error", ex);
        }
    }
    
    private static IPropertyUtils getPropertyUtils(){
        return Lookup.getDefault().lookup(IPropertyUtils.class);  
    }
    
    /**
     * In this class it is thrown only for an unsupported combination of phase and production.
     */
    public static class ConfigureEnergyControlPropertyException extends Exception{

        public ConfigureEnergyControlPropertyException(String message, Throwable cause) {
            super(message, cause);
        }

        public ConfigureEnergyControlPropertyException(String message) {
            super(message);
        }

        public ConfigureEnergyControlPropertyException() {
        }
    }    
}

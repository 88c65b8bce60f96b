/*
 * Builds energy control groups, both plain and command, from the functional blocks that an fb
 * factory resolves for a configurator and device address. Most paths create one or more fbs, then
 * turn each fb into a group through a private converter and one of the public build methods, which
 * end in a group constructor. Whether a group becomes a command group is decided by
 * isCommandGroup, which resolves the fb at the group's index and type and checks whether it is a
 * command block. For a device address, the repository utils supply the configurator id and then
 * its address before the command fbs are listed.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.model.knx.beans.Address;

import java.util.ArrayList;
import java.util.List;

import org.openide.util.Lookup;

public class EnergyControlGroupFactory {
    /**
     * Resolves the configurator id and address from a device address; the public constructor
     * obtains it from the NetBeans Lookup.
     */
    private IRepositoryUtils repositoryUtils;
    /**
     * Used by most builders; createFbByGroupIndex and createDeviceFb construct their own
     * FbFactory, so a factory passed to the package-private constructor does not reach them.
     */
    private FbFactory fbFactory;

    /**
     * Package-private so the repository utils and the fb factory can be supplied directly instead
     * of being looked up.
     */
    EnergyControlGroupFactory(IRepositoryUtils repositoryUtils, FbFactory fbFactory) {
         this.repositoryUtils = repositoryUtils;
         this.fbFactory = fbFactory;
     }
     public EnergyControlGroupFactory() {
         this(getRepositoryUtils(), new FbFactory());
     }
    
     /**
      * Resolves the fb for the group's index, type and number with an undefined priority, then
      * builds a plain group carrying that fb's id. Only device address, index, type, number and
      * configured flag are passed on, so zone and room are not kept.
      */
     public EnergyControlGroup buildEnergyControlGroup(Address confAddr, EnergyControlGroup energyGroup) 
             throws EnergyCommandConfigurationException {
        
        final Fb fb = createFbByGroupIndex(confAddr, energyGroup);

        return buildEnergyControlGroup(confAddr, energyGroup.getDeviceAddress(), 
                energyGroup.getGroupIndex(), fb.getFbid(), energyGroup.getType(),
                energyGroup.getNumber(), energyGroup.isConfigured());        
     }

     /**
      * Resolves the fb the same way, but the result is a command group whose priority comes from
      * the given group, because the fb was resolved with an undefined priority.
      */
     public EnergyControlGroupCommand buildEnergyControlCommandGroup(Address confAddr, EnergyControlGroupCommand energyGroup) 
             throws EnergyCommandConfigurationException {
        
        final Fb fb = createFbByGroupIndex(confAddr, energyGroup);

        return buildEnergyControlGroupCommand(confAddr, energyGroup.getDeviceAddress(), 
                energyGroup.getGroupIndex(), fb.getFbid(), energyGroup.getPriority(),  energyGroup.getType(),
                energyGroup.getNumber(), energyGroup.isConfigured());        
     }     
    
    /**
     * Asks the fb factory whether the fb at this index and type is a command block. In that case a
     * command group is built with a null priority, to be filled later by calcPriority or
     * changePriorityTo. Neither branch sets an energy fb id.
     */
    public EnergyControlGroup buildEnergyControlGroup(Address confAddr, Address deviceAddress, int gIndex, 
            ByMeTipo byMeType, int number, ByMeZona byMeZona, ByMeStanza byMeStanza, boolean configured) 
            throws EnergyCommandConfigurationException {
     
        if (isCommandGroup(confAddr, deviceAddress, gIndex, byMeType)) {
            return new EnergyControlGroupCommand(confAddr, deviceAddress, gIndex, null, byMeType, byMeZona, byMeStanza, number, configured);
        } else {
            return new EnergyControlGroup(confAddr, deviceAddress, gIndex, byMeType, byMeZona, byMeStanza, number, configured);
        }        
    }    
    /**
     * Thin wrapper over the constructor; the resulting group has no zone or room.
     */
    public EnergyControlGroup buildEnergyControlGroup(Address confAddr, Address devAddr, int groupIndex, int fbId,
            ByMeTipo type, int number, boolean configured) throws EnergyCommandConfigurationException  {
        return new EnergyControlGroup(confAddr, devAddr, groupIndex, fbId, type, number, configured);        
    }

    public EnergyControlGroupCommand buildEnergyControlGroupCommand(
            Address confAddress, 
            Address deviceAddress, 
            int gIndex, 
            int energyFbId,
            Integer priority, 
            ByMeTipo type, 
            int number,
            boolean configured) throws EnergyCommandConfigurationException  {
        
        return new EnergyControlGroupCommand(confAddress, deviceAddress, gIndex, energyFbId, priority, type, number, configured);
    }    
    
    /**
     * Copies all ten fields into a new instance, which gives an equal command group that is
     * separate from the argument.
     */
    public EnergyControlGroupCommand buildEnergyControlGroupCommand(EnergyControlGroupCommand energyControlGroupCommand) throws EnergyCommandConfigurationException {
        return new EnergyControlGroupCommand(
                energyControlGroupCommand.getConfAddress(), 
                energyControlGroupCommand.getDeviceAddress(), 
                energyControlGroupCommand.getGroupIndex(),
                energyControlGroupCommand.getEnergyFbId(), 
                energyControlGroupCommand.getPriority(), 
                energyControlGroupCommand.getType(), 
                energyControlGroupCommand.getZone(), 
                energyControlGroupCommand.getRoom(), 
                energyControlGroupCommand.getNumber(), 
                energyControlGroupCommand.isConfigured());
    }    
    
    public EnergyControlGroupCommand buildEnergyControlGroupCommand(EnergyControlGroup energyControlGroupCommand) 
            throws EnergyCommandConfigurationException {
        return new EnergyControlGroupCommand(
                energyControlGroupCommand.getConfAddress(), 
                energyControlGroupCommand.getDeviceAddress(), 
                energyControlGroupCommand.getGroupIndex(),
                energyControlGroupCommand.getEnergyFbId(), 
                energyControlGroupCommand.getType(), 
                energyControlGroupCommand.getZone(), 
                energyControlGroupCommand.getRoom(), 
                energyControlGroupCommand.getNumber(), 
                energyControlGroupCommand.isConfigured());
    }       
    
    /**
     * Goes from the device address to the configurator id, from the id to the configurator
     * address, and from there to every command fb of that device. Each fb becomes a command group
     * with the fb's own priority, in the order the fb factory lists them.
     */
    public List<EnergyControlGroupCommand> createAllEnergyCommands(Address devAddr) throws EnergyCommandConfigurationException {
        final int idConfigurator = repositoryUtils.configuratorIdFromDeviceAddress(devAddr);
        return createEnergyControlGroups(getFbEnergyCommands(idConfigurator, devAddr));                
    }
    
    private List<Fb> getFbEnergyCommands(int idConfigurator, Address devAddr) throws EnergyCommandConfigurationException {
        final Address confAddr = repositoryUtils.getConfiguratorAddress(idConfigurator);
        return fbFactory.allCommandFbs(confAddr, devAddr);
    }

    private List<EnergyControlGroupCommand> createEnergyControlGroups(List<Fb> fbWithConfigState)
            throws EnergyCommandConfigurationException {
        // Sized to the fb list, with one group per fb; duplicates are included.
        List<EnergyControlGroupCommand> result = new ArrayList<>(fbWithConfigState.size());

        for (Fb fb : fbWithConfigState) {
            result.add(createEnergyControlGroupCommand(fb));
        }
        return result;
    }
    
    /**
     * The cast holds only if a group whose fb is a command block was built as an
     * EnergyControlGroupCommand, as the eight-argument builder does.
     */
    public EnergyControlGroup createFunctionalBlockByGroupIndex(Address confAddr, EnergyControlGroup energyGroup) 
            throws EnergyCommandConfigurationException {

        if (isCommandGroup(confAddr, energyGroup)) {
            return buildEnergyControlCommandGroup(confAddr, (EnergyControlGroupCommand) energyGroup);
        } 
        return buildEnergyControlGroup(confAddr, energyGroup);
    }        
       
    /**
     * Returns a one-element array built from the device fb.
     */
    public EnergyControlGroup[] createDeviceGroups(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        List<Fb> fbList = new ArrayList<>(1);
        fbList.add(fbFactory.createFb1_Device(confAddr, devAddr));
        return createEnergyControls(fbList);
    }  
    
    /**
     * Only local production adds a second line manager in mono phase; any other production value
     * adds nothing. The method is protected so a subclass can change which extra blocks are added.
     */
    protected List<Fb> getMoreLinesMGroupsInMonoPhase(Production production, Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        List<Fb> moreFbs = new ArrayList<>();
        switch (production) {
           case local: {
              moreFbs.add(fbFactory.createFb3_LineManager2(confAddr, devAddr));
              break;
           }
        }
        return moreFbs;
    }      
    
    /**
     * Mono phase gives fb2 plus fb3 for local production, so two groups for local and one
     * otherwise. Any other phase gives fb2, fb3 and fb4 whatever the production. Every block
     * becomes a plain group.
     */
    public EnergyControlGroup[] createLineManagerGroups(Address confAddr, Address devAddr, Phase phase, Production production) 
                throws EnergyCommandConfigurationException {
        List<Fb> fbList = new ArrayList<>(3);
        switch (phase) {
            case mono: {
                fbList.add(fbFactory.createFb2_LineManager1(confAddr, devAddr));
                fbList.addAll(getMoreLinesMGroupsInMonoPhase(production, confAddr, devAddr));
                break;
            }
            default: {
                fbList.add(fbFactory.createFb2_LineManager1(confAddr, devAddr));
                fbList.add(fbFactory.createFb3_LineManager2(confAddr, devAddr));
                fbList.add(fbFactory.createFb4_LineManager3(confAddr, devAddr));
                break;
            }
        }
        return createEnergyControls(fbList);                
    }
    
    /**
     * Works like the line manager case: local production adds the second measurer block, and any
     * other value adds none.
     */
    protected List<Fb> getMoreLinesMisuratorsMGroupsInMonoPhase(Production production, Address confAddr, Address devAddr) 
            throws EnergyCommandConfigurationException {
        List<Fb> moreFbs = new ArrayList<>();
        switch (production) {
           case local: {
              moreFbs.add(fbFactory.createFb22_Misurator2(confAddr, devAddr));
              break;
           }
        }
        return moreFbs;
    }
    
    /**
     * Mono phase gives fb21, plus fb22 for local production; every other phase gives fb21, fb22
     * and fb23.
     */
    public EnergyControlGroup[] createLineMisuratorsGroups(Address confAddr, Address devAddr, Phase phase, Production production) throws EnergyCommandConfigurationException {
        List<Fb> fbList = new ArrayList<>(3);
        switch (phase) {
            case mono: {
                fbList.add(fbFactory.createFb21_Misurator1(confAddr, devAddr));
                fbList.addAll(getMoreLinesMisuratorsMGroupsInMonoPhase(production, confAddr, devAddr));
                break;
            }
            default: {
                fbList.add(fbFactory.createFb21_Misurator1(confAddr, devAddr));
                fbList.add(fbFactory.createFb22_Misurator2(confAddr, devAddr));
                fbList.add(fbFactory.createFb23_Misurator3(confAddr, devAddr));
                break;
            }
        }
        return createEnergyControls(fbList);
    }
    
    /**
     * A null or empty list yields null rather than an empty array; otherwise there is one group
     * per entry, in list order.
     */
    public EnergyControlGroup[] createAuxiliaryMeasurersGroups(Address confAddr, Address devAddr,
            ArrayList<AuxiliaryMeasuresGroup> auxiliaryMeasurers) throws EnergyCommandConfigurationException {
        
        if ((auxiliaryMeasurers != null) && !(auxiliaryMeasurers.isEmpty())) {
                        
            List<Fb> fbList = new ArrayList<>();
            for (AuxiliaryMeasuresGroup aux : auxiliaryMeasurers) {
                Fb newFb = ConfigureAuxiliarymeasureGroup(confAddr, devAddr, aux);
                fbList.add(newFb);
            }
            return createEnergyControls(fbList);
        }
        return null;
    }
    
    /**
     * Maps secondMeasurer to fb22 and thirdMisurer to fb23; any other value returns null.
     */
    public Fb ConfigureAuxiliarymeasureGroup(Address confAddr, Address devAddr, AuxiliaryMeasuresGroup auxMeasurer) 
            throws EnergyCommandConfigurationException { 
        
        switch (auxMeasurer) {           
            case secondMeasurer: {
                return fbFactory.createFb22_Misurator2(confAddr, devAddr);
                }
            case thirdMisurer: {                
                return fbFactory.createFb23_Misurator3(confAddr, devAddr);
                }
            default: return null;        
        }
    }
    
    public EnergyControlGroup createDeviceFb(Address confAddr, Address devAddr) throws EnergyCommandConfigurationException {
        final Fb fb = new FbFactory().createFb1_Device(confAddr, devAddr);
        return createEnergyControlGroup(fb);
    }   
    
    /**
     * Passes Fb.UNDEFINE_PRIORITY, so the resolved fb has no priority of its own; callers that
     * need one take it from the group.
     */
    private Fb createFbByGroupIndex(Address confAddr, EnergyControlGroup energyGroup) 
            throws EnergyCommandConfigurationException {
        
        return new FbFactory().createFbByGroupIndex(confAddr, energyGroup.getDeviceAddress(), energyGroup.getGroupIndex(), 
                energyGroup.getType(), energyGroup.getNumber(), Fb.UNDEFINE_PRIORITY);
    }
    
    /**
     * Builds a command group from the fb's addresses, index, id and priority, using the fb's
     * default type and number.
     */
    private EnergyControlGroupCommand createEnergyControlGroupCommand(Fb fb) throws EnergyCommandConfigurationException {
        return buildEnergyControlGroupCommand(fb.getConfAddress(), fb.getDevAddress(), fb.getIndex(), fb.getFbid(), fb.getPriority(), 
                fb.getDefaultByMeType(), fb.getDefaultNumber(), fb.isConfigured());
    }

    /**
     * Builds a plain group even when the fb is a command block; used by the array builders and by
     * createDeviceFb.
     */
    private EnergyControlGroup createEnergyControlGroup(Fb fb) throws EnergyCommandConfigurationException {
        return buildEnergyControlGroup(fb.getConfAddress(), fb.getDevAddress(), fb.getIndex(), fb.getFbid(), 
                fb.getDefaultByMeType(), fb.getDefaultNumber(), fb.isConfigured());
    }   
    
    protected boolean isCommandGroup(Address confAddr, EnergyControlGroup energyGroup) throws EnergyCommandConfigurationException {
        return isCommandGroup(confAddr, energyGroup.getDeviceAddress(), energyGroup.getGroupIndex(), energyGroup.getType());
    } 

    /**
     * The classification rests only on the fb type that the factory resolves for this index and
     * type; any failure there propagates as the checked exception.
     */
    protected boolean isCommandGroup(Address confAddr, Address deviceAddress, int gIndex, ByMeTipo byMeType) throws EnergyCommandConfigurationException {
        Fb fb = fbFactory.createFbByGroupIndex(confAddr, deviceAddress, gIndex, byMeType);
        return fb.getType() == Fb.Type.command;
    }    
    /**
     * Fills the array in list order, so group i comes from fb i.
     */
    private EnergyControlGroup[] createEnergyControls(List<Fb> fbList) throws EnergyCommandConfigurationException {
        EnergyControlGroup[] groups = new EnergyControlGroup[fbList.size()];
        int index = 0;
        for (Fb fb : fbList) {
            EnergyControlGroup energyGroup = createEnergyControlGroup(fb);
            groups[index++] = energyGroup;
        }
        return groups;        
    }
    
      /**
       * Called once for each use of the public constructor; the default lookup returns null if no
       * implementation is registered.
       */
      private static IRepositoryUtils getRepositoryUtils() {
        return Lookup.getDefault().lookup(IRepositoryUtils.class);
    }


}

/*
 * Extends an energy control group with a priority that may be null, and treats each instance as a
 * value: every change method returns a new command group that copies all fields, priority
 * included, and replaces only one. The priority can be refreshed by calcPriority, which reads it
 * from the matching functional block of the device and stores it in this instance; that is the
 * only place an instance changes after construction.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.db.table.ByMeStanza;
import crs.etpro.db.table.ByMeTipo;
import crs.etpro.db.table.ByMeZona;
import crs.etpro.model.knx.beans.Address;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class EnergyControlGroupCommand extends EnergyControlGroup {
    /**
     * Null when the group was built without knowing its priority, as the factory does when it
     * first classifies a group as a command group.
     */
    private Integer priority;

    public EnergyControlGroupCommand(Address confAddress, Address deviceAddress, int groupIndex, int energyFbId,
            Integer priority, ByMeTipo type, ByMeZona zone, ByMeStanza room, int number,
            boolean isConfigured) {
        super(confAddress, deviceAddress, groupIndex, energyFbId, type, zone, room, number, isConfigured);
        this.priority = priority;
    }

    /**
     * Omits the energy fb id and leaves it to the base constructor, for a group whose fb has not
     * been resolved yet.
     */
    public EnergyControlGroupCommand(Address confAddress, Address deviceAddress, int groupIndex, Integer priority,
            ByMeTipo type, ByMeZona zone, ByMeStanza room, int number,
            boolean isConfigured) {
        super(confAddress, deviceAddress, groupIndex, type, zone, room, number, isConfigured);
        this.priority = priority;
    }

    /**
     * Omits zone and room, for groups built straight from a functional block, which carries
     * neither.
     */
    public EnergyControlGroupCommand(Address confAddress, Address deviceAddress, int groupIndex, int energyFbId,
            Integer priority, ByMeTipo type, int number,
            boolean isConfigured) {
        super(confAddress, deviceAddress, groupIndex, energyFbId, type, number, isConfigured);
        this.priority = priority;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Lists every fb for this group's configurator and device, takes the first whose id equals
     * this group's energy fb id, stores its priority in the field and returns it. If none matches,
     * or the listing throws, the failure is logged and the previously stored priority, possibly
     * null, is returned unchanged.
     */
    public Integer calcPriority() {
        try {
            FbFactory fbFact = new FbFactory();
            List<Fb> allFbs = fbFact.allFbs(getConfAddress(), getDeviceAddress());

            for (Fb fb : allFbs) {
                if (fb.getFbid() == getEnergyFbId()) {
                    priority = fb.getPriority();
                    return priority;
                }
            }           
        } catch (EnergyCommandConfigurationException ex) {
            Logger.getLogger(EnergyControlGroupCommand.class.getName()).log(Level.SEVERE, null, ex);            
        }
        return priority;
    }

    /**
     * Not an override, because the base group has no priority; every other field, including the
     * energy fb id, is kept.
     */
    public EnergyControlGroupCommand changePriorityTo(int priority) {
        return new EnergyControlGroupCommand(getConfAddress(), getDeviceAddress(), getGroupIndex(), getEnergyFbId(),
                priority, getType(), getZone(), getRoom(), getNumber(), isConfigured());
    }    
    
    /**
     * The overrides return the subclass, so after any change a command group is still a command
     * group and still has its priority.
     */
    @Override
    public EnergyControlGroupCommand changeTypeTo(ByMeTipo type) {
        return new EnergyControlGroupCommand(getConfAddress(), getDeviceAddress(), getGroupIndex(), getEnergyFbId(),
                getPriority(), type, getZone(), getRoom(), getNumber(), isConfigured());
    }    
        
    @Override
    public EnergyControlGroupCommand changeZoneTo(ByMeZona zone) {
        return new EnergyControlGroupCommand(getConfAddress(), getDeviceAddress(), getGroupIndex(), getEnergyFbId(),
                getPriority(), getType(), zone, getRoom(), getNumber(), isConfigured());
    }

    @Override
    public EnergyControlGroupCommand changeRoomTo(ByMeStanza room) {
        return new EnergyControlGroupCommand(getConfAddress(), getDeviceAddress(), getGroupIndex(), getEnergyFbId(),
                getPriority(), getType(), getZone(), room, getNumber(), isConfigured());
    }    

    @Override
    public EnergyControlGroupCommand changeNumberTo(int number) {
        return new EnergyControlGroupCommand(getConfAddress(), getDeviceAddress(), getGroupIndex(), getEnergyFbId(),
                getPriority(), getType(), getZone(), getRoom(), number, isConfigured());
    }      
    
    @Override
    public EnergyControlGroupCommand changeIsConfiguredTo(boolean isConfigured) {
        return new EnergyControlGroupCommand(getConfAddress(), getDeviceAddress(), getGroupIndex(), getEnergyFbId(),
                getPriority(), getType(), getZone(), getRoom(), getNumber(), isConfigured);
    }    
    
    @Override
    public String toString() {
        // Appends the priority to the base description; a null priority prints as null.
        return toString("EnergyControlGroupCommand") + "Priority= "+priority;
    }
}

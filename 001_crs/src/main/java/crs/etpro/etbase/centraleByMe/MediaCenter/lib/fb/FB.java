/*
 * Holds a function block's index, name, actuator and controller flags, property channels and data
 * points; subclasses set the name and flags and add their points in the constructor.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.dpt.DPT;
import crs.etpro.etbase.centraleByMe.MediaCenter.lib.prop.PropertyChannel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Function block of a device: its index in the device, its name and its data points, kept in the
 * order they are added.
 */
public abstract class FB {
    protected byte index;
    protected String nome;
    protected boolean attuatore = false;
    protected boolean controllore = false;
    protected List<PropertyChannel> propertiesChannels = new ArrayList<PropertyChannel>();
    /**
     * LinkedHashSet keeps the order of addDataPoint calls; DPT does not override equals, so adding
     * the same object twice keeps one copy while distinct points are all kept.
     */
    private final Set<DPT> dataPoints = new LinkedHashSet<DPT>();

    public FB(byte index) {
        this.index = index;
    }

    public void addDataPoint(DPT dataPoint) {
        dataPoints.add(dataPoint);
    }

    /**
     * Returns the block's own set, so changes a caller makes to it show in the block.
     */
    public Set getdataPoints() {
        return dataPoints;
    }

    public byte getIndex() {
        return index;
    }

    public String getNome() {
        return nome;
    }

    public boolean isAttuatore() {
        return attuatore;
    }

    public boolean isControllore() {
        return controllore;
    }

    public List<PropertyChannel> getPropertiesChannels() {
        return propertiesChannels;
    }

    @Override
    public String toString() {
        return nome;
    }
}

/*
 * Holds the editable sound-system settings of one audio zone. The volume limits, sleep time,
 * priority and ignition flags live in a wrapped ZoneConfigurationBean, and the permitted
 * transmitters live in a separate list. Values come either from a database AudioZone entity or
 * from another bean through the setSameAs overloads, which the constructors chain into. Each
 * single-value setter reads the old value, writes the new one into the wrapped configuration, then
 * notifies registered PropertyChangeListeners; the bulk volume setters and the transmitter setter
 * write without notifying. The static newNull factory hands out a subclass that answers isNull
 * with true.
 */
package crs.etpro.audio.beans;

import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.db.soundsystem.AudioZone;
import crs.etpro.model.knx.peculiardevices.audio.ZoneConfigurationBean;
import crs.utils.INullable;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A port interface to a set of sound system attributes for a zone, that can be
 * printed, displayed or modified: maximum global-volume, maximum start-up
 * volume, maximum muted volume, maximum on call volume, sleep time, priority,
 * globalIgnition and selective ignition.
 *
 */
public class AudioZoneConfigurationBean implements INullable {

    /**
     * Wrapped domain configuration that every getter and setter except the transmitter ones
     * delegates to; the no-argument constructor creates it, and every other constructor chains to
     * that one first.
     */
    ZoneConfigurationBean m_conf;
    /**
     * The DB entities AudioTx allowed to transmit on the zone.
     */
    private List<AudioTx> m_allowedTransmitters = new ArrayList<>();

    public AudioZoneConfigurationBean() {
        m_conf = new ZoneConfigurationBean();
    }

    /**
     * To initialize the bean configuration values with the DB audio-zone entity
     * settings.
     */
    public AudioZoneConfigurationBean(AudioZone audioZone) {
        this();
        // Copies only the volumes, sleep time and priority, so the transmitter list stays empty
        // and the ignition flags keep whatever the new ZoneConfigurationBean starts with.
        setSameAs(audioZone);
    }

    public AudioZoneConfigurationBean(AudioZone audioZone, List<AudioTx> availableTransmitters) {
        this(audioZone);
        // The list is copied, so later changes to the caller's list do not reach this bean.
        setTransmitters(availableTransmitters);
    }

    /**
     * Builds the full state in order: entity values, then the transmitter copy, then both ignition
     * flags, which the AudioZone path alone never sets.
     */
    public AudioZoneConfigurationBean(AudioZone audioZone, List<AudioTx> allowed, boolean globalIgnition, boolean selectiveIgnition) {
        this(audioZone, allowed);
        setGlobalIgnition(globalIgnition);
        setSelectiveIgnition(selectiveIgnition);
    }

    /**
     * The copy gets its own transmitter list and its own PropertyChangeSupport, so listeners
     * registered on the original are not carried over.
     */
    public AudioZoneConfigurationBean(AudioZoneConfigurationBean origConfBean) {
        this();
        setSameAs(origConfBean);
    }

    public void setSameAs(AudioZone audioZone) {
        // Volumes go through the bulk setter, so only sleepTime and priority changes reach
        // listeners; the bean-to-bean overload below behaves the same way for volumes.
        setAllMaxVolumes(audioZone);
        setSleepTime(audioZone.getSleepTime());
        // The entity's raw priority value is turned into a ZoneConfigurationBean.Priority by
        // decodePriority before it is stored.
        setPriority(ZoneConfigurationBean.decodePriority(audioZone.getPriority().value()));
    }

    public void setSameAs(AudioZoneConfigurationBean origZoneConf) {
        setAllMaxVolumes(
                origZoneConf.getMaxGlobalVolume(),
                origZoneConf.getMaxOnPowerOnVolume(),
                origZoneConf.getMaxOnMuteVolume(),
                origZoneConf.getMaxOnCallVolume()
        );
        setSleepTime(origZoneConf.getSleepTime());
        setPriority(origZoneConf.getPriority());

        // getTransmitters and setTransmitters both copy, so the two beans end up with independent
        // lists that hold the same AudioTx entities.
        setTransmitters(origZoneConf.getTransmitters());

        setGlobalIgnition(origZoneConf.getGlobalIgnition());
        setSelectiveIgnition(origZoneConf.getSelectiveIgnition());
    }

    public void setAllMaxVolumes(AudioZone audioZone) {
        m_conf.setAllMaxVolumes(
                audioZone.getMaxVol(),
                audioZone.getMaxVolPwrOn(),
                audioZone.getMaxVolMute(),
                audioZone.getMaxVolCall()
        );
    }

    /**
     * Writes all four limits straight into the wrapped configuration without reading old values or
     * firing any property change.
     */
    public void setAllMaxVolumes(
            int globalVolume,
            int powerOnVolume,
            int muteVolume,
            int onCallVolume
    ) {
        m_conf.setAllMaxVolumes(
                globalVolume,
                powerOnVolume,
                muteVolume,
                onCallVolume
        );

    }


    /**
     * Support for property change listeners (is the only "property bean"
     * interface implementation here)
     */
    private PropertyChangeSupport changeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        changeSupport.removePropertyChangeListener(listener);
    }

    /**
     * Setters / Getters for properties (DTO) that are propagated to the
     * underlying domain model entity
     */
    public int getMaxGlobalVolume() {
        return m_conf.getMaxGlobalVolume();
    }

    public int getMaxOnPowerOnVolume() {
        return m_conf.getMaxOnPowerOnVolume();
    }

    public int getMaxOnCallVolume() {
        return m_conf.getMaxOnCallVolume();
    }

    public int getMaxOnMuteVolume() {
        return m_conf.getMaxOnMuteVolume();
    }

    public int getSleepTime() {
        return m_conf.getSleepTime();
    }

    public ZoneConfigurationBean.Priority getPriority() {
        return m_conf.getPriority();
    }

    /**
     * Returns a copy, so callers can modify the result without changing the allowed transmitters.
     */
    public List<AudioTx> getTransmitters() {
        return new ArrayList<AudioTx>(m_allowedTransmitters);
    }

    /**
     * Collects the channel number of each allowed transmitter; transmitters sharing a channel
     * collapse into one entry, so two transmitters on channel 3 yield {3}, and an empty list
     * yields an empty set.
     */
    public Set<Integer> getAllowedAudioChannels() {
        Set<Integer> result = new HashSet<Integer>();

        for (AudioTx audioTx : m_allowedTransmitters) {
            result.add(audioTx.getAudioChNum());
        }

        return result;
    }

    public boolean getGlobalIgnition() {
        return m_conf.getGlobalIgnition();
    }

    public boolean getSelectiveIgnition() {
        return m_conf.getSelectiveIgnition();
    }

    /**
     * The event name is "maxVolume", not the getter's name, and listeners must match these event
     * names; PropertyChangeSupport skips the event when the old and new values are equal, e.g.
     * setting 40 over 40.
     */
    public void setMaxGlobalVolume(int maxVolume) {
        int oldMaxVolume = m_conf.getMaxGlobalVolume();
        m_conf.setMaxGlobalVolume(maxVolume);
        changeSupport.firePropertyChange("maxVolume", oldMaxVolume, maxVolume);
    }

    public void setMaxOnPowerOnVolume(int startVolume) {
        int oldStartVolume = m_conf.getMaxOnPowerOnVolume();
        m_conf.setMaxOnPowerOnVolume(startVolume);
        changeSupport.firePropertyChange("startVolume", oldStartVolume, startVolume);
    }

    public void setMaxOnCallVolume(int callVolume) {
        int oldCallVolume = m_conf.getMaxOnCallVolume();
        m_conf.setMaxOnCallVolume(callVolume);
        changeSupport.firePropertyChange("callVolume", oldCallVolume, callVolume);
    }

    public void setMaxOnMuteVolume(int muteVolume) {
        int oldMuteVolume = m_conf.getMaxOnMuteVolume();
        m_conf.setMaxOnMuteVolume(muteVolume);
        changeSupport.firePropertyChange("muteVolume", oldMuteVolume, muteVolume);
    }

    public void setSleepTime(int sleepTime) {
        int oldSleepTime = m_conf.getSleepTime();
        m_conf.setSleepTime(sleepTime);
        changeSupport.firePropertyChange("sleepTime", oldSleepTime, sleepTime);
    }

    public void setPriority(ZoneConfigurationBean.Priority priority) {
        ZoneConfigurationBean.Priority oldPriority = m_conf.getPriority();
        m_conf.setPriority(priority);
        changeSupport.firePropertyChange("priority", oldPriority, priority);
    }

    /**
     * Replaces the list with a copy of the argument; a null argument makes the ArrayList
     * constructor throw NullPointerException.
     */
    public void setTransmitters(List<AudioTx> transmitters) {
        // no property change is fired for the transmitters
        m_allowedTransmitters = new ArrayList<AudioTx>(transmitters);
    }

    public void setGlobalIgnition(boolean globalIgnition) {
        boolean oldGlobalIgnition = m_conf.getGlobalIgnition();
        m_conf.setGlobalIgnition(globalIgnition);
        changeSupport.firePropertyChange("globalIgnition", oldGlobalIgnition, globalIgnition);
    }

    public void setSelectiveIgnition(boolean selectiveIgnition) {
        boolean oldSelectiveIgnition = m_conf.getSelectiveIgnition();
        m_conf.setSelectiveIgnition(selectiveIgnition);
        changeSupport.firePropertyChange("selectiveIgnition", oldSelectiveIgnition, selectiveIgnition);
    }

    @Override
    public boolean isNull() {
        // Ordinary instances report false here; only the subclass returned by newNull reports
        // true.
        return false;
    }

    public static AudioZoneConfigurationBean newNull() {
        return new NullableAudioZoneConfigurationBean();
    }
}

/*
 * Null-object form returned by AudioZoneConfigurationBean.newNull. It answers isNull with true and
 * makes every single-value setter, setTransmitters and listener registration do nothing, so those
 * calls leave the wrapped configuration as the constructor created it. The inherited transmitter
 * list is never filled, so getTransmitters and getAllowedAudioChannels both come back empty.
 */
package crs.etpro.audio.beans;

import crs.etpro.db.soundsystem.AudioTx;
import crs.etpro.model.knx.peculiardevices.audio.ZoneConfigurationBean;

import java.beans.PropertyChangeListener;
import java.util.Collections;
import java.util.List;

/**
 * Null object variant of the zone configuration bean: it ignores listeners and
 * modifications and has no transmitters.
 */
class NullableAudioZoneConfigurationBean extends AudioZoneConfigurationBean {

    @Override
    public boolean isNull() {
        return true;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
    }

    @Override
    public List<AudioTx> getTransmitters() {
        // Returns an immutable empty list instead of a copy, so a caller that adds to it gets
        // UnsupportedOperationException.
        return Collections.emptyList();
    }

    @Override
    public void setMaxGlobalVolume(int maxVolume) {
    }

    @Override
    public void setMaxOnPowerOnVolume(int startVolume) {
    }

    @Override
    public void setMaxOnCallVolume(int callVolume) {
    }

    @Override
    public void setMaxOnMuteVolume(int muteVolume) {
    }

    @Override
    public void setSleepTime(int sleepTime) {
    }

    @Override
    public void setPriority(ZoneConfigurationBean.Priority priority) {
    }

    @Override
    public void setTransmitters(List<AudioTx> transmitters) {
    }

    @Override
    public void setGlobalIgnition(boolean globalIgnition) {
    }

    @Override
    public void setSelectiveIgnition(boolean selectiveIgnition) {
    }
}

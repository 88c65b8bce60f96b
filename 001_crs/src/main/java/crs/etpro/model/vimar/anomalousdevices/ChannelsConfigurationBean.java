/*
 * Collects channel assignments as (fbId, channel) pairs in insertion order, with -1 as fbId
 * meaning the device itself. Each addItem overload appends a pair only when List.contains, which
 * relies on Pair's equals, finds no equal pair already stored. getConfiguration hands the list to
 * DeviceChannelsApplicator, which walks it in that order.
 */
package crs.etpro.model.vimar.anomalousdevices;

import crs.utils.tuple.Pair;

import java.util.ArrayList;
import java.util.List;

public class ChannelsConfigurationBean {

  protected List<Pair<Integer, String>> m_configuration;

 public ChannelsConfigurationBean() {
   m_configuration = new ArrayList<Pair<Integer, String>>();
 }

 public void addItem(int fbId, String channel) {
   Pair<Integer, String> newConfiguration = new Pair<Integer, String>(fbId, channel);
   if (!m_configuration.contains(newConfiguration)) {
     m_configuration.add(newConfiguration);
   }
 }

 // Uses "-1" as fbId: the channel is meant for the device itself rather than for a FB.
 public void addItem(String channel) {
   Pair<Integer, String> newConfiguration = new Pair<Integer, String>(-1, channel);
   if (!m_configuration.contains(newConfiguration)) {
     m_configuration.add(newConfiguration);
   }
 }

  public List<Pair<Integer, String>> getConfiguration() {
    // Returns the stored list itself, so anything added through it skips the duplicate check in
    // addItem.
    return m_configuration;
  }

  @Override
  public String toString() {
    return m_configuration.toString();
  }

  @Override
  public boolean equals(Object obj) {
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    final ChannelsConfigurationBean other = (ChannelsConfigurationBean) obj;
    return true;
  }

  @Override
  public int hashCode() {
    return 3;
  }

}

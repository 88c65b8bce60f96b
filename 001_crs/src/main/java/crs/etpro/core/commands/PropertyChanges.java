/*
 * Holds one pending change to a field: the field, the device obtained through DeviceCopier when it
 * is created, and the id of the field's fb. Instances sort by an order of execution that is set
 * after construction. Equality and hash use only the device address and the fb id, so two changes
 * to the same fb of the same device count as duplicates in sets and maps, whatever their field or
 * order.
 */
package crs.etpro.core.commands;

import crs.etpro.core.panels.IField;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;

public class PropertyChanges implements Comparable<PropertyChanges>
  {

    private IField field;

    private Integer orderOfExecution;

    private DeviceBean deviceBean;

    private int fbid;

    public PropertyChanges(IField field, DeviceBean currentDevice)
      {
        this.field = field;
        this.deviceBean = DeviceCopier.clone(currentDevice);
        this.fbid = field.getFb().getFbid();
      }

    public IField getDPTField()
      {
        return field;
      }

    public void setOrderOfExecution(Integer orderOfExecution)
      {
        this.orderOfExecution = orderOfExecution;
      }

    public Integer getOrderOfExecution()
      {
        return orderOfExecution;
      }

    public DeviceBean getDeviceBean()
      {
        return deviceBean;
      }

    public int getFbid()
      {
        return fbid;
      }

    @Override
    public int compareTo(PropertyChanges other)
      {
        // setOrderOfExecution must have been called on both objects before sorting; a null order
        // makes this throw NullPointerException.
        return this.orderOfExecution.compareTo(other.getOrderOfExecution());
      }

    @Override
    public boolean equals(Object obj)
      {
        if (obj == null)
          {
            return false;
          }
        if (getClass() != obj.getClass())
          {
            return false;
          }
        final PropertyChanges other = (PropertyChanges) obj;
        if (this.deviceBean != other.deviceBean &&
            (this.deviceBean == null || this.deviceBean.getAddress() != other.deviceBean.getAddress()))
          {
            return false;
          }
        if (this.fbid != other.fbid)
          {
            return false;
          }
        return true;
      }

    @Override
    public int hashCode()
      {
        int hash = 3;
        // Uses the same two values as equals, so equal objects always hash alike.
        hash = 89 * hash + (this.deviceBean != null ? this.deviceBean.getAddress() : 0);
        hash = 89 * hash + this.fbid;
        return hash;
      }

  }

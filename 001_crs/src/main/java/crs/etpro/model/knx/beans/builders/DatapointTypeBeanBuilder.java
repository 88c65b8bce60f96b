/*
 * Fluent builder for DatapointTypeBean in which each with-method records one field and returns the
 * builder so calls can chain. build() creates a bean and copies all seven recorded values into it
 * through its setters. Fields never given keep their defaults: id -1, fbid 0, empty strings, role
 * PRIVATE and an empty value map.
 */
package crs.etpro.model.knx.beans.builders;

import crs.etpro.model.knx.beans.DatapointTypeBean;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

public  class DatapointTypeBeanBuilder {
        /**
         * -1 marks an id that was never set; withId widens an int, so withId(7) stores BigInteger
         * 7.
         */
        private BigInteger id = BigInteger.valueOf(-1);
        private int fbid = 0;
        private String name = "";
        private String dpid = "";
        private String dptid = "";
        private DatapointTypeBean.DatapointRole role = DatapointTypeBean.DatapointRole.PRIVATE;
        /**
         * Filled one entry at a time by withValue; a repeated key overwrites the earlier value, as
         * in any HashMap.
         */
        private Map<String, Object> value = new HashMap<String, Object>();

        public static DatapointTypeBeanBuilder aDatapointTypeBean() {
            return new DatapointTypeBeanBuilder();
        }

        public DatapointTypeBeanBuilder withId(int id) {
            this.id = BigInteger.valueOf(id);
            return this;
        }

        public DatapointTypeBeanBuilder withFbid(int fbid) {
            this.fbid = fbid;
            return this;
        }

        public DatapointTypeBeanBuilder withName(String name) {
            this.name = name;
            return this;
        }

        public DatapointTypeBeanBuilder withDpid(String dpid) {
            this.dpid = dpid;
            return this;
        }

        public DatapointTypeBeanBuilder withDptid(String dptid) {
            this.dptid = dptid;
            return this;
        }

        public DatapointTypeBeanBuilder withRole(DatapointTypeBean.DatapointRole role) {
            this.role = role;
            return this;
        }
        
        public DatapointTypeBeanBuilder withValue(String key, Object value) {
        	this.value.put(key, value);
            return this;
        }

        public DatapointTypeBean build() {
            DatapointTypeBean dptBean = new DatapointTypeBean();
            dptBean.setId(id);
            dptBean.setDpid(dpid);
            dptBean.setDptid(dptid);
            dptBean.setRole(role);
            // The builder's own map instance is passed, so later withValue calls on this builder
            // put into that same instance.
            dptBean.setValue(value);
            dptBean.setFbid(fbid);
            dptBean.setName(name);
            return dptBean;
        }
    }

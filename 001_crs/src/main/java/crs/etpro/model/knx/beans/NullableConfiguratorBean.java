/*
 * A placeholder configurator whose isNull always returns true, built by passing -1 and a shared
 * 0xFF address to the parent constructor.
 */
package crs.etpro.model.knx.beans;

class NullableConfiguratorBean extends ConfiguratorBean {
    private static Address UNDEFINED_ADDRESS = new Address(0xFF);

    public NullableConfiguratorBean() {
        super(-1, UNDEFINED_ADDRESS);
    }

    @Override
    public boolean isNull() {
        return true;
    }
}

/*
 * Collects settings for one PropertiesConverter through chained calls and then hands that
 * converter out. The constructor creates the converter, and each builder method forwards its
 * arguments to one converter method and returns the builder. build returns that same instance, so
 * calls made on the builder after build still change the converter already returned.
 */
package crs.etpro.etbase.sistemi.preexport.properties;

class PropertiesConverterBuilder {

    /**
     * Single converter shared by every chained call; it is never replaced after construction.
     */
    private PropertiesConverter converter;
    
    public PropertiesConverterBuilder() {
        converter = new PropertiesConverter();
    }

    /**
     * Varargs: calling with no values forwards an empty array.
     */
    public PropertiesConverterBuilder withType(int ...deviceType){
        converter.addToDeviceType(deviceType);
        return this;
    }
    
    public PropertiesConverterBuilder withVersions(int min, int max){
        converter.addToIncludedVersions(min, max);
        return this;
    }

    /**
     * The ids passed here go to addToOiId, the object id filter, kept apart from the property ids
     * that withPropId fills.
     */
    public PropertiesConverterBuilder withIoId(int ...oiId){
        converter.addToOiId(oiId);
        return this;
    }

    public PropertiesConverterBuilder withPropId(int ...propertyId){
        converter.addToPropId(propertyId);
        return this;
    }
    
    public PropertiesConverterBuilder withStartIndex(int ...startIndexes){
        converter.addToStartIndex(startIndexes);
        return this;
    }
    
    public PropertiesConverterBuilder withData(int offset, String byteValue){
        converter.addToData(offset, byteValue);
        return this;
    }
    
    public PropertiesConverterBuilder withChannel(String... channel ){
        converter.addToChannels(channel);
        return this;
    }

    /**
     * The with methods call addTo methods on the converter, while this one and the next two call
     * convert methods.
     */
    public PropertiesConverterBuilder toNumberOfElement(int numberOfElementsToSet){
        converter.convertNumberOfElementTo(numberOfElementsToSet);
        return this;
    }
    
    public PropertiesConverterBuilder changeFbidToIo(boolean enable){
        converter.convertFbidToIoEnable(enable);
        return this;
    }
    
    public PropertiesConverterBuilder toData(int offset, String newValue){
        converter.convertData(offset, newValue);
        return this;
    }

    public PropertiesConverter build(){
        return converter;
    }

}

/*
 * Fluent builder for FunctionalBlockBean that records an id, fbid and name and copies them into a
 * new bean on build(). Values never set stay at id -1, fbid 0 and name "unset".
 */
package crs.etpro.model.knx.beans.builders;

import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.math.BigInteger;

public class FunctionalBlockBuilder {
	
	private BigInteger id = BigInteger.valueOf(-1);
	private int fbid = 0;
	private String name = "unset";

    public static FunctionalBlockBuilder aFunctionalBlock() {
        return new FunctionalBlockBuilder();
    }

    public FunctionalBlockBuilder withId(int id) {
        // The int is widened to BigInteger, so withId(3) stores 3.
        this.id = BigInteger.valueOf(id);
        return this;
    }
    
    public FunctionalBlockBuilder withFbid(int fbid) {
        this.fbid = fbid;
        return this;
    }
    
    public FunctionalBlockBuilder withName(String name) {
        this.name = name;
        return this;
    }
    
    public FunctionalBlockBean build() {
    	FunctionalBlockBean fb = new FunctionalBlockBean();
    	fb.setId(id);
    	fb.setFbid(fbid);
    	fb.setName(name);
        return fb;
    }
    
}

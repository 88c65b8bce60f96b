/*
 * Deep-copies objects through one com.rits.cloning Cloner held per instance.
 */
package crs.util.bean;

public class Cloner {
    private  com.rits.cloning.Cloner cloner = new com.rits.cloning.Cloner();

    public <T> T deepClone(T o) {
        return cloner.deepClone(o);
    }

}

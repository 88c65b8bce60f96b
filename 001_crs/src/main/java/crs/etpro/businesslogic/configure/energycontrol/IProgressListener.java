/*
 * Progress sink; getMin and getMax give the range that progress values are meant to fall in.
 */
package crs.etpro.businesslogic.configure.energycontrol;

public interface IProgressListener {

    public int getMin();

    public int getMax();

    public void progress(int value);
}

/*
 * Defines work that reports its outcome through a supplied callback.
 */
package crs.etpro.executor;

public interface Command
{
    void execute(CommandCallBack callback);
}

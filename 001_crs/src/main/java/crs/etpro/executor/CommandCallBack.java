/*
 * Receives per-command completion, failure and end-of-sequence notices from commands.
 */
package crs.etpro.executor;

public interface CommandCallBack<T>
{
    void onCompleted();
    void onError(Throwable error);
    void onCompletedAllExecutions();
}

/*
 * Tracks how many update requests are still open and shows a waiting dialog while any are. The
 * first updateRequest opens the dialog, and the updateDone that brings the count back to zero
 * closes it. awaitAllUpdateDone lets a caller wait until that happens.
 */
package crs.etpro.core.commands;

import crs.etpro.core.util.BlockableWaitingDialog;

import java.util.concurrent.atomic.AtomicInteger;

public class CommandUpdateCount
  {

    private AtomicInteger counter = new AtomicInteger(0);

    private BlockableWaitingDialog createWaitingDialog;

    public synchronized void updateRequest()
      {
        counter.incrementAndGet();
        if (counter.get() == 1)
          openNewWaitingDialog();
      }

    public synchronized void updateDone() throws InterruptedException
      {
        int count = counter.get();
        // Keeps the count from going below zero when updateDone is called more often than
        // updateRequest.
        if (count > 0)
          counter.decrementAndGet();
        if (counter.get() == 0)
          closeWaitingDialog();
      }

    /**
     * Not synchronized, so the polling thread holds no lock while it sleeps and updateDone can
     * still run. It checks the count every 100 ms.
     */
    public void awaitAllUpdateDone() throws InterruptedException
      {
        while (counter.get() > 0)
          {
            Thread.sleep(100);
          }
      }

    public synchronized void reset()
      {
        counter = new AtomicInteger(0);
        closeWaitingDialog();
      }

    private void closeWaitingDialog()
      {
        if (createWaitingDialog != null)
          {
            createWaitingDialog.close();
            createWaitingDialog = null;
          }
      }

    private void openNewWaitingDialog()
      {
        createWaitingDialog = BlockableWaitingDialog.createWaitingDialog();
        createWaitingDialog.openNoWait();
      }

  }

/*
 * Downloads and installs a queue of installations one at a time, showing progress in an
 * InstallingWindow and reporting to an InstallListener. startInstalling opens the window and calls
 * installNext, which removes the head of the queue and starts a MultiDownloader thread for it.
 * That thread downloads each file of the change in turn, waits for each download to finish, checks
 * its integrity and installs it, then calls installNext again, so the chain continues until the
 * queue is empty or stop was called. Installations whose files all succeeded are collected and
 * passed to listener.ended.
 */
package crs.etpro.update.dialogs.help;

import crs.etpro.update.Change;
import crs.etpro.update.ProductType;
import crs.etpro.update.ResourceReference;
import crs.etpro.update.UpdateResource;
import crs.etpro.update.download.DownloadErrorEvent;
import crs.etpro.update.download.DownloadListener;
import crs.etpro.update.download.DownloadSession;
import crs.etpro.update.download.Downloader;
import crs.etpro.update.download.factory.DownloaderFactoryImpl;
import crs.etpro.update.install.InstallChange;
import crs.etpro.update.install.InstallChangeFactoryImpl;
import crs.etpro.update.install.Installation;
import crs.etpro.update.install.InstallationSettings;
import crs.etpro.update.install.exe.OnShutDownInstaller;
import crs.etpro.update.integrity.IntegrityCheck;
import crs.etpro.update.verifychanges.impl.iq.IqUpdateSite;

import java.awt.EventQueue;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

/**
 * Handles downloading of a list of changes
 *
 */
public class SerialInstaller implements InstallStopper  {

    private static final Logger log = Logger.getLogger(SerialInstaller.class.getName());

    /**
     * Changes to install
     */
    private Queue<Installation> changes = new LinkedBlockingDeque<Installation>();
    /**
     * Gets started once, error for each file that fails after downloading, and ended with the
     * installations that fully succeeded.
     */
    private final InstallListener listener;
    private final IqUpdateSite iqSite;
    /**
     * Created by startInstalling and used by installNext and the worker threads, so
     * startInstalling must run before anything else.
     */
    private InstallingWindow installingWindow;

    /**
     * The given list is copied into the queue, so later changes to that list do not alter what
     * gets installed.
     */
    public SerialInstaller(List<Installation> changesToInstall, IqUpdateSite iqSite, InstallListener listener) {
        this.changes.addAll(changesToInstall);
        this.iqSite = iqSite;
        this.listener = listener;
    }

    /**
     * Worker threads append here only when every file of an installation succeeded; the list is
     * handed to listener.ended.
     */
    private List<Installation> updatesDownloaded = new LinkedList<Installation>();

    public void startInstalling() {
        installingWindow = new InstallingWindow(changes.size(), this);
        installingWindow.setVisible(true);
        // toFront is posted to the AWT event queue so it runs after the window has been shown
        // there.
        bringtoFront(installingWindow);
        listener.started();
        installNext();
    }

    private void bringtoFront(final InstallingWindow installingWindow) {
        EventQueue.invokeLater(new Runnable() {

            @Override
            public void run() {
                installingWindow.toFront();
            }
        });

    }

    /**
     * Synchronized with installNext, so it sees the operation that is running; the flag makes the
     * next installNext call end the run instead of starting another installation.
     */
    public synchronized void stop() {
        interrupted = true;
        if (currentOperation != null) {
            currentOperation.terminate();
        }
    }

    private OperationStopper currentOperation = null;
    private boolean interrupted = false;

    private OperationStopper handleEtproUpdate(Installation changeToInstall) {
        MultiDownloader multiDownloader = new MultiDownloader(changeToInstall);
        multiDownloader.start();
        return multiDownloader;
    }

    /**
     * Called once by startInstalling and then at the end of each worker's run, so installations
     * run strictly one after another. With three queued items it starts three workers in turn, and
     * the fourth call finds the queue empty, hides the window and reports the collected list.
     */
    private synchronized void installNext() {
        if (interrupted || changes.isEmpty()) {
            installingWindow.setVisible(false);
            listener.ended(updatesDownloaded);
        } else {
            currentOperation = install(changes.remove());
        }
    }

    /**
     * The display name is chosen by the country code of the default locale.
     */
    private void notifyError(Change change, Exception ex) {
        listener.error(new InstallingException(change.getDisplayName(Locale.getDefault().getCountry()),ex));
    }

    private OperationStopper install(Installation changeToInstall) {
        //Currently we support only etpro updates
        return handleEtproUpdate(changeToInstall);
    }

    
    
    private interface OperationStopper {

        void terminate();
    }

    /**
     * Forwards termination to a single download session.
     */
    private class DownloadStopper implements OperationStopper {

        private DownloadSession session;

        public DownloadStopper(DownloadSession session) {
            this.session = session;
        }

        @Override
        public void terminate() {
            session.stop();
        }
    }

    /**
     * For operations that cannot be stopped part way; terminate does nothing.
     */
    private class NotInterruptible implements OperationStopper {

        @Override
        public void terminate() {
        }
    }

    /**
     * Runs one installation on its own thread; as an OperationStopper it lets stop end its file
     * loop and its current download.
     */
    private class MultiDownloader extends Thread implements OperationStopper {

        private InstallChangeFactoryImpl installChangeFactory = new InstallChangeFactoryImpl();
        private final Change change;
        private final InstallationSettings settings;
        private final Installation changeToInstall;
        private DownloadSession download;

        private MultiDownloader(Installation changeToInstall) {
            this.changeToInstall = changeToInstall;
            this.change = changeToInstall.getChange();
            this.settings = changeToInstall.getSettings();
        }
        /**
         * Set by terminate and checked before each file, so no further file starts once it is set.
         */
        private boolean interrupted = false;

        public void run() {
            Downloader downloader = (new DownloaderFactoryImpl()).createDownloader();
            Iterator<ResourceReference> iterator = change.getFiles().iterator();
            installingWindow.startNewUpdate(change.getName(), change.getFiles().size());
            // Starts true and is cleared by any failed, stopped or rejected file, which skips
            // post-processing and the success list.
            final AtomicBoolean allCompleted = new AtomicBoolean(true);
            while (iterator.hasNext() && !interrupted) {
                final ResourceReference resourceRef = iterator.next();
                String url = resourceRef.getUrl();
                //Downloading happens in a different synchronized thread do it here to
                //ensure we are waiting for it to be completed
                final CountDownLatch finished = new CountDownLatch(1);
                // The session is kept so terminate can stop the download in progress.
                download = downloader.download(url, new DownloadListener() {
                    int downloadsize = 0;
                    int downloaded = 0;

                    @Override
                    public void resourceFound(DownloadSession session, int totalSize) {
                        downloadsize = totalSize;
                        log.log(Level.INFO, "started download size [{0}]", totalSize);
                        installingWindow.startedDownload(totalSize);
                    }

                    @Override
                    public void dataReceived(DownloadSession session, int numOfReceivedBytes) {
                        downloaded += numOfReceivedBytes;
                        log.log(Level.FINE, "downloaded [{0}] of [{1}]", new Integer[]{downloaded, downloadsize});
                        installingWindow.downloadChunkReceived(numOfReceivedBytes);
                    }

                    @Override
                    public void end(DownloadSession session) {
                        installingWindow.downloadedFile();
                        log.log(Level.INFO, "finished download");
                        try {
                            // Any exception here, including a failed integrity check, is caught
                            // below, so it marks the installation as incomplete instead of ending
                            // the thread.
                            UpdateResource resource = new UpdateResource(resourceRef, change.getType(), session.getResource());
                            IntegrityCheck check=resourceRef.getIntegrity();
                            if(!check.check(resource.getDownloadedResource())){
                                throw new RuntimeException("Wrong integerity check");
                            }
                            InstallChange installChange = installChangeFactory.buildInstallChange(change.getName(), resource, settings);
                            //Software updates are deferred to shutdown when the settings ask for it
                            if (change.getType() == ProductType.software && settings.installAtClosing()) {
                                new OnShutDownInstaller().installOnShutdown(installChange);
                            } else {
                                installingWindow.installingFile();
                                installChange.makeInstallation();
                                installingWindow.installedFile();
                            }
                        } catch (Exception ex) {
                            notifyError(change, ex);
                            // Later files are still downloaded and installed; only the final
                            // post-processing is skipped.
                            allCompleted.set(false);
                            Exceptions.printStackTrace(ex);
                        }                        
                        // Counted down after both the install and the error handling, so the loop
                        // never starts the next file while this one is still being installed.
                        finished.countDown();
                    }

                    @Override
                    public void error(DownloadSession session, DownloadErrorEvent errorEvent) {
                        log.log(Level.INFO, "downloading error : [{0}]", errorEvent.toString());
                        allCompleted.set(false);
                        finished.countDown();
                    }

                    @Override
                    public void stopped(DownloadSession session) {
                        log.log(Level.INFO, "download stopped");
                        allCompleted.set(false);
                        finished.countDown();
                    }
                });
                try {
                    // Blocks until end, error or stopped counts the latch down, keeping the files
                    // of one change strictly sequential.
                    finished.await();
                } catch (InterruptedException ex) {
                }
            }
            // For a change with three files where the second fails, the third is still installed,
            // but the change is neither post-processed nor reported as downloaded.
            if (allCompleted.get()) {
                installChangeFactory.postProcessorFor(change).postProcess(change);
                updatesDownloaded.add(changeToInstall);
            }
            installingWindow.doneWithUpdate();
            // Hands control back to the outer installer, which starts the next worker thread or
            // ends the run.
            installNext();
        }

        public void terminate() {
            interrupted = true;
            if (download != null) {
                download.stop();
            }
        }
    }
}

/*
 * Talks to an HTTP update server that has one folder per application under a base URL, each
 * holding a Versions.txt listing and patch files, plus top-level text files for release notes and
 * disabled versions. The base URL comes from a system property, otherwise from a registry-backed
 * setting, otherwise from a built-in default. Listings and patches go through the asynchronous
 * downloader, but each call polls until the session completes or fails, so callers block. Files
 * are stored through the supplied SavingFileStrategy, and parsing is left to VersionDat,
 * VersionRanges and IqReleaseNotes.
 */
package crs.etpro.update.verifychanges.impl.iq.updatesite;

import crs.etpro.update.ResourceReference;
import crs.etpro.update.download.DownloadErrorEvent;
import crs.etpro.update.download.DownloadListener;
import crs.etpro.update.download.DownloadSession;
import crs.etpro.update.download.asynchttp.AsyncDownloader;
import crs.etpro.update.integrity.NoCheck;
import crs.etpro.update.verifychanges.impl.iq.IqApp;
import crs.etpro.update.verifychanges.impl.iq.IqSettings;
import crs.etpro.update.verifychanges.impl.iq.IqUpdateSite;
import crs.etpro.update.verifychanges.impl.iq.ranges.VersionRanges;
import crs.etpro.update.verifychanges.impl.iq.registry.jna.JnaRegistry;
import crs.etpro.update.verifychanges.impl.iq.releasenote.IqReleaseNotes;
import crs.etpro.update.verifychanges.impl.iq.savingstrategy.SavingFileStrategy;
import crs.etpro.update.verifychanges.impl.iq.versiondat.IqVersion;
import crs.etpro.update.verifychanges.impl.iq.versiondat.VersionDat;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.LinkedList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Exceptions;

public class VimarUpdateSite implements IqUpdateSite {
  
  private static final Logger log = Logger.getLogger(VimarUpdateSite.class.getName());
  private static final String UPDATE_URL_PROPERTY_KEY = "update.iq.url";
  
  public static final String IQ_DISABLED_ETPRO_VERSIONSTXT = "IqDisabledEtproVersions.txt";
  private static final String IQ_RELEASE_NOTESTXT = "ReleaseNotes.txt";
  private static final String VERSIONS_TXT = "Versions.txt";
  private final String baseUrl;

  public static IqUpdateSite defaultUpdateSite() {
    return new VimarUpdateSite(serverUrl());
  }

  /**
   * A non-null system property wins; if the registry lookup throws any exception, the built-in
   * default is used instead.
   */
  private static String serverUrl() {
    String urlProperty = System.getProperty(UPDATE_URL_PROPERTY_KEY);
    if(urlProperty != null) {
      return urlProperty;
    }
    try {
      return new IqSettings(new JnaRegistry()).iqUpdateUrl();
    } catch (Exception ex) {
      log.log(Level.WARNING, "can't find url key for updater in registry, trying with the default one", ex);
      return "http://update.vendor.example/Software/IQ/v3.0.0.0008";
    }
  }

  public VimarUpdateSite(String baseUrl) {
    // The trailing slash is normalised so that names can be appended directly: a base of .../IQ
    // becomes .../IQ/, and app A's listing is then .../IQ/A/Versions.txt.
    if(baseUrl.endsWith("/")) {
      this.baseUrl = baseUrl;
    } else {
      this.baseUrl = baseUrl + "/";
    }
  }

  /**
   * Returns one VersionDat per app whose listing downloaded, in input order; apps whose download
   * fails are skipped, so the result can be shorter than the input.
   */
  @Override
  public List<VersionDat> patchesFor(List<IqApp> iqApps) {

    List<VersionDat> patches = new LinkedList<VersionDat>();

    for (IqApp app : iqApps) {
      String appName = app.getName();
      DownloadSession download = getVersionDatFor(appName);
      if (download.isOnError()) {
        continue;
      }
      // new String(byte[]) decodes the bytes with the platform default charset.
      VersionDat versions =
          VersionDat.parse(app.getName(), new String(download.getResource().bytes()));
      patches.add(versions);
    }

    return patches;
  }

  /**
   * The listener only logs progress; the caller reads the finished session to check for errors and
   * to get the bytes.
   */
  private DownloadSession getVersionDatFor(final String appName) {
    DownloadSession download =
        new AsyncDownloader().download(appFolderUrl(appName) + VERSIONS_TXT,
        new DownloadListener() {
          private int totalsize = 0;
          private int downloaded = 0;

          @Override
          public void resourceFound(DownloadSession session, int totalSize) {
            log.info("Found " + appName);
            totalsize = totalSize;
          }

          @Override
          public void dataReceived(DownloadSession session, int numOfReceivedBytes) {
            downloaded += numOfReceivedBytes;
            log.fine("received "+downloaded+" of "+totalsize);
          }

          @Override
          public void end(DownloadSession session) {
          }

          @Override
          public void error(DownloadSession session, DownloadErrorEvent errorEvent) {
            log.severe("Error "+appName+" "+errorEvent);
          }

          @Override
          public void stopped(DownloadSession session) {
          }
        });

    // Polls every 100 ms until the session either completes or reports an error.
    while (!download.isCompleted() && !download.isOnError()) {
      try {
        Thread.sleep(100);
      } catch (InterruptedException ex) {
        Exceptions.printStackTrace(ex);
      }
    }
    return download;
  }

  private String appFolderUrl(String appName) {
    return baseUrl + appName + "/";
  }

  /**
   * Downloads the listing again instead of reusing the parsed VersionDat, and saves it as
   * appName\Versions.txt only when the download had no error.
   */
  @Override
  public void downloadVersionDatFor(VersionDat versionDat, SavingFileStrategy fileStrategy) {
    String appName = versionDat.getAppName();
    DownloadSession download = getVersionDatFor(appName);
    if (!download.isOnError()) {
      fileStrategy.saveFile(appName, VERSIONS_TXT, download.getResource() );
    }
  }

  @Override
  public void downloadPatchesFor(VersionDat versionDat, SavingFileStrategy fileStrategy) {

    // Versions whose cab file name is empty are skipped, and the rest are fetched one at a time.
    for (final IqVersion iqVersion : versionDat.getVersions()) {
      if (!"".equals(iqVersion.getCabfile())) {
        String patchUrl = appFolderUrl(versionDat.getAppName()) + iqVersion.getCabfile();
        DownloadSession patch =
            new AsyncDownloader().download(patchUrl,
            new DownloadListener() {
              private int totalsize = 0;
              private int downloaded = 0;

              @Override
              public void resourceFound(DownloadSession session, int totalSize) {
                log.info("Found " + iqVersion.getCabfile());
                totalsize = totalSize;
              }

              @Override
              public void dataReceived(DownloadSession session, int numOfReceivedBytes) {
                downloaded += numOfReceivedBytes;
                log.finer("received " + downloaded + " of " + totalsize);
              }

              @Override
              public void end(DownloadSession session) {
                // The file is saved in the end callback, not after the wait loop. When a download
                // errors, it is only logged, so that patch is not saved and the loop moves on to
                // the next one.
                fileStrategy.saveFile(versionDat.getAppName(), iqVersion.getCabfile(), session.getResource());
              }

              @Override
              public void error(DownloadSession session, DownloadErrorEvent errorEvent) {
                log.severe("Error "+iqVersion.getCabfile() + " " + errorEvent);
              }

              @Override
              public void stopped(DownloadSession session) {
              }
            });

        // Polls every 25 ms, so the next patch does not start until this one completes or fails.
        while (!patch.isCompleted() && !patch.isOnError()) {
          try {
            Thread.sleep(25);
          } catch (InterruptedException ex) {
          }
        }
      }
    }
  }

  /**
   * Builds a server URL from the application folder, not a local file path.
   */
  @Override
  public String getPathFor(String appName, String fileString) {
    return appFolderUrl(appName) + fileString;
  }
  
  @Override
  public ResourceReference getVersionDatResource(String appName) {
    return new ResourceReference(VERSIONS_TXT, getPathFor(appName, VERSIONS_TXT), new NoCheck());
  }
  
  /**
   * Any failure, including a timeout or a parse error, yields empty VersionRanges instead of an
   * exception.
   */
  @Override
  public VersionRanges getIqDisabledEtProVersions() {
    try {
      return VersionRanges.parse(getUrlFile(baseUrl + IQ_DISABLED_ETPRO_VERSIONSTXT));
    } catch (Exception ex) {
      log.log(Level.WARNING, "can't get disabled etpro versions, considering myself enabled: " + ex.getMessage());
      return new VersionRanges();
    }
  }

  private String getUrlFile(String urlString) throws IOException {

    URL url = new URL(urlString);
    URLConnection urlConnection = url.openConnection();
    // Two-second connect and read timeouts make an unresponsive server fail quickly into the
    // caller's fallback.
    urlConnection.setConnectTimeout(2000);
    urlConnection.setReadTimeout(2000);
    //TODO Close or catch exception
    InputStreamReader reader = new InputStreamReader(urlConnection.getInputStream());
    StringBuilder stringBuilder = new StringBuilder();
    char buffer[] = new char[8192];
    int read = 0;

    // Reads chunks of up to 8192 characters until read returns -1 at end of stream.
    while ((read = reader.read(buffer)) != -1) {
      stringBuilder.append(buffer, 0, read);
    }

    return stringBuilder.toString();
  }

  /**
   * Any failure is logged and empty release notes are returned, so callers never receive null from
   * here.
   */
  @Override
  public IqReleaseNotes getReleaseNotes() {
    try {
      return IqReleaseNotes.parse(getUrlFile(baseUrl + IQ_RELEASE_NOTESTXT));
    } catch (Exception ex) {
      log.log(Level.SEVERE, "error getting release notes", ex);
    }
    return IqReleaseNotes.empty();
  }

}

package crs.etpro.update.download;

import crs.etpro.update.resources.Resource;

/**
 * Represents an active downloading.
 * It also gives access to the downloaded
 * resource.
 */
public interface DownloadSession {

    /**
     * Value for getting the total size of a resource when it is not available.
     * It could be caused by not finished request.
     */
    public static final int UNAVAILABLE_SIZE = -1;

    /**
     * Resource that this session is downloading.
     * @return
     */
    Resource getResource();

    /**
     * True if request finished, successfully or with an error.
     * @return
     */
    boolean isCompleted();

    /**
     * True if request finished with an error or was aborted.
     * @return
     */
    boolean isOnError();

   /**
    * Returns the downloaded size.
    * @return
    */
   int downloaded();

   /**
    * Gets the resource intendet downloaded size or {@link DownloadSession#UNAVAILABLE_SIZE}
    * when it is not available.
    * @return  optino value downloaded size
    */
   int total();

   /**
    * Stops this session
    */
   void stop();

}

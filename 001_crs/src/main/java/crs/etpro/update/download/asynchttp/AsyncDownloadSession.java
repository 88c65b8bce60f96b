/*
 * Receives the callbacks of one asynchronous HTTP GET, appends each body chunk to a fresh
 * temporary-file resource, and relays progress to a DownloadListener. The client calls
 * onStatusReceived, then onHeadersReceived, then onBodyPartReceived for each chunk, and finally
 * onCompleted or onThrowable. Each of the three data callbacks checks the stop flag on its way
 * out. stop() only sets a volatile flag, so cancellation takes effect at the next data callback,
 * which throws the nested InterruptedException. onThrowable treats that exception as a stop and
 * reports it to the listener once.
 */
package crs.etpro.update.download.asynchttp;

import com.ning.http.client.AsyncHandler;
import com.ning.http.client.FluentCaseInsensitiveStringsMap;
import com.ning.http.client.HttpResponseBodyPart;
import com.ning.http.client.HttpResponseHeaders;
import com.ning.http.client.HttpResponseStatus;

import crs.etpro.update.download.DownloadExceptionErrorEvent;
import crs.etpro.update.download.DownloadListener;
import crs.etpro.update.download.DownloadSession;
import crs.etpro.update.download.HttpErrorEvent;
import crs.etpro.update.resources.Resource;
import crs.etpro.update.resources.TempFileResouce;

import java.nio.ByteBuffer;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Class used to keep track of a resource download.
 *
 * It fires events to a DownloadListener according to how the download goes.
 * This class is responsible of storing the resource once it has been completely downloaded.
 *
 */
public class AsyncDownloadSession implements DownloadSession, AsyncHandler<String> {

    /**
     * Unchecked marker thrown to cancel the download. Inside this class its name shadows
     * java.lang.InterruptedException, so the instanceof test in onThrowable matches this type.
     */
    protected static class InterruptedException extends RuntimeException {
    }
    private final Logger log = Logger.getLogger(AsyncDownloadSession.class.getName());
    public static final String CONTENT_LENGTH_HEADER = "Content-Length";
    private final DownloadListener downloadListener;
    private final Resource resource;
    /**
     * Stays UNAVAILABLE_SIZE (-1) until the headers arrive, and also afterwards when
     * Content-Length is missing or cannot be parsed.
     */
    private int totalSize = UNAVAILABLE_SIZE;
    private boolean completed = false;
    private boolean error = false;
    /**
     * Volatile because stop() may be called from a thread other than the one running the client
     * callbacks.
     */
    private volatile boolean stopped = false;
    /**
     * Guards notifyInterruption so the listener hears stopped at most once.
     */
    private boolean abortNotified = false;

    public AsyncDownloadSession(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
        this.resource = new TempFileResouce();
    }

    @Override
    public void onThrowable(Throwable throwable) {
        // A stop leaves completed and error untouched; only other failures mark the session as
        // completed and failed.
        if (throwable instanceof InterruptedException) {
            notifyInterruption();
        } else {
            log.log(Level.INFO, "received exception", throwable);
            completed = true;
            error = true;
            downloadListener.error(this, new DownloadExceptionErrorEvent(throwable));
        }
    }

    @Override
    public STATE onBodyPartReceived(HttpResponseBodyPart bodyPart) throws Exception {
        ByteBuffer bodyByteBuffer = bodyPart.getBodyByteBuffer();
        // The count is taken before append, which may advance the buffer's position. Chunks are
        // still written after stop() has been called, because the stop check comes last.
        int numOfReveivedBytes = bodyByteBuffer.remaining();
        log.finer("received: " + numOfReveivedBytes + " bytes");
        resource.append(bodyByteBuffer);
        downloadListener.dataReceived(this, numOfReveivedBytes);
        return abortIfNecessary();
    }

    @Override
    public STATE onStatusReceived(HttpResponseStatus status) throws Exception {
        int statusCode = status.getStatusCode();
        log.info("received status: " + statusCode);
        // Any 4xx or 5xx status sets error and aborts without looking at the stop flag; completed
        // is not set here.
        if (statusCode >= 400) {
            error = true;
            downloadListener.error(this, new HttpErrorEvent(statusCode));
            return STATE.ABORT;
        }
        return abortIfNecessary();
    }

    @Override
    public STATE onHeadersReceived(HttpResponseHeaders responseHeaders) throws Exception {
        FluentCaseInsensitiveStringsMap headers = responseHeaders.getHeaders();
        // Content-Length "2048" gives 2048, while a missing header or a value such as "abc" gives
        // -1; the listener receives whichever value results.
        totalSize = downloadSize(headers);
        downloadListener.resourceFound(this, totalSize);
        return abortIfNecessary();
    }


    /**
     * Throwing instead of returning ABORT sends a user stop through onThrowable, which reports
     * stopped rather than an error.
     */
    private STATE abortIfNecessary() {
        if (stopped) {
            throw new InterruptedException();
        } else {
            return STATE.CONTINUE;
        }
    }

    private void notifyInterruption() {
        if (!abortNotified) {
            downloadListener.stopped(this);
            abortNotified = true;
        }
    }

    private int downloadSize(FluentCaseInsensitiveStringsMap headers) {
        // The header map ignores case, so "content-length" also matches.
        if (headers.containsKey(CONTENT_LENGTH_HEADER)) {
            return stringAsIntOr(headers.getFirstValue(CONTENT_LENGTH_HEADER), UNAVAILABLE_SIZE);
        } else {
            return UNAVAILABLE_SIZE;
        }
    }

    private int stringAsIntOr(String string, int or) {
        try {
            // Any parse failure falls back to the given default, including null and values beyond
            // Integer.MAX_VALUE.
            return new Integer(string);
        } catch (Exception ex) {
            return or;
        }
    }

    @Override
    public String onCompleted() throws Exception {
        log.finer("received completed");
        completed = true;
        // The resource is completed on every call, whether the download was stopped, failed or
        // succeeded.
        resource.complete();
        // An aborted error answer also ends here; it was already reported as an error.
        if (!stopped && !error) {
            downloadListener.end(this);
        }
        return "";
    }

    @Override
    public Resource getResource() {
        return resource;
    }

    @Override
    public boolean isCompleted() {
        return this.completed;
    }

   @Override
   public boolean isOnError() {
      return this.error;
   }

   @Override
   public int downloaded() {
      // Progress is read from the stored resource, not from a count of received chunks.
      return this.resource.availableBytes();
   }

   @Override
   public int total() {
      return this.totalSize;
   }
   
   @Override
   public void stop() {
      // Nothing is cancelled until the client next calls a data callback; once the body has fully
      // arrived, the flag only suppresses end().
      this.stopped = true;
   }
}

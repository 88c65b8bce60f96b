/*
 * Forwards Velocity's internal log messages to SLF4J so template engine output ends up in the
 * application's own logging. VelocityConfigurationGenerator names this class in its engine
 * properties, so Velocity creates the instance itself and then calls init and the log methods on
 * it. Each method maps Velocity's numeric level constants, inherited from LogChute, onto the
 * matching SLF4J call; the two log variants differ only in whether a Throwable is passed along.
 */
package crs.etpro.launcher.config.velocity;

import org.apache.velocity.runtime.RuntimeServices;
import org.apache.velocity.runtime.log.LogChute;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Integration of Velocity with SLF4J.
 * 
 *
 */
public class SLF4JVelocityLogger implements LogChute {
    /**
     * One logger per instance, named after this class, so every Velocity message appears under
     * this class's name rather than the Velocity class that produced it.
     */
    Logger log = LoggerFactory.getLogger(SLF4JVelocityLogger.class);

    /*
     * (non-Javadoc)
     *
     * @see org.apache.velocity.runtime.log.LogChute#init(org.apache.velocity
     * .runtime.RuntimeServices)
     */
    public void init(RuntimeServices rs) throws Exception {
        // Not needed for SLF4J
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.velocity.runtime.log.LogChute#log(int,
     * java.lang.String)
     */
    public void log(int level, String msg) {
        // Unknown level numbers fall through to the default branch and are logged at info, so no
        // message is dropped.
        switch (level) {
        case TRACE_ID:
            log.trace(msg);
            break;
        case DEBUG_ID:
            log.debug(msg);
            break;
        case INFO_ID:
            log.info(msg);
            break;
        case WARN_ID:
            log.warn(msg);
            break;
        case ERROR_ID:
            log.error(msg);
            break;
        default:
            log.info(msg);
            break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.velocity.runtime.log.LogChute#log(int,
     * java.lang.String, java.lang.Throwable)
     */
    public void log(int level, String msg, Throwable t) {
        // Same level mapping as the two-argument variant, with the Throwable handed to SLF4J so
        // its stack trace is logged too.
        switch (level) {
        case TRACE_ID:
            log.trace(msg, t);
            break;
        case DEBUG_ID:
            log.debug(msg, t);
            break;
        case INFO_ID:
            log.info(msg, t);
            break;
        case WARN_ID:
            log.warn(msg, t);
            break;
        case ERROR_ID:
            log.error(msg, t);
            break;
        default:
            log.info(msg, t);
            break;
        }
    }

    /*
     * (non-Javadoc)
     *
     * @see org.apache.velocity.runtime.log.LogChute#isLevelEnabled(int)
     */
    public boolean isLevelEnabled(int level) {
        switch (level) {
        case TRACE_ID:
            return log.isTraceEnabled();
        case DEBUG_ID:
            return log.isDebugEnabled();
        case INFO_ID:
            return log.isInfoEnabled();
        case WARN_ID:
            return log.isWarnEnabled();
        case ERROR_ID:
            return log.isErrorEnabled();
        // Unlike the log methods, an unknown level is reported as disabled here rather than
        // falling back to info.
        default:
            return false;
        }
    }

}

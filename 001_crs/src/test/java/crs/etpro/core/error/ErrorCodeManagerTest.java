/*
 * Asks one ErrorCodeManager for the codes of two exception classes from different procedure
 * packages and checks that they differ.
 */
package crs.etpro.core.error;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.AudioTxAlreadyConfiguredException;
import crs.etpro.applicationlibraries.exceptions.asyncprocedures.synchronize.RemoteControlAlreadySynchronized;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Errors with different messages get different codes.
 */
public class ErrorCodeManagerTest {

    @Test
    public void remoteControlAndAudioSourceErrorsHaveTheirOwnCodes() {
        // assertNotEquals uses equals, so the two codes must differ in value, not just be distinct
        // objects.
        ErrorCodeManager codes = new ErrorCodeManager();
        assertNotEquals(codes.getErrorCode(AudioTxAlreadyConfiguredException.class),
                        codes.getErrorCode(RemoteControlAlreadySynchronized.class));
    }
}

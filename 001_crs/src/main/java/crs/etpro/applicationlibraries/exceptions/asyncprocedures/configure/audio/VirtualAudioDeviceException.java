/*
 * Declares an audio exception that extends ApplicationLibrariesException rather than
 * ConfigureException, unlike most classes in this subpackage. Its five constructors are listed in
 * reverse order but forward their arguments in the same way.
 */
package crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio;

import crs.etpro.model.ApplicationLibrariesException;

public class VirtualAudioDeviceException extends ApplicationLibrariesException {
    public VirtualAudioDeviceException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public VirtualAudioDeviceException(Throwable ex) {
        super(ex);
    }

    public VirtualAudioDeviceException(String type, String msg, String baseEx, String trace) {
        super(type, msg, baseEx, trace);
    }

    public VirtualAudioDeviceException(String msg) {
        super(msg);
    }

    public VirtualAudioDeviceException() {
        super();
    }
}

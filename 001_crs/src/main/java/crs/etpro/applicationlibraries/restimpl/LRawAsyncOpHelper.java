/*
 * Builds the REST requests behind raw-message monitoring, each against the host and port RestUtil
 * supplies at call time. One Register endpoint serves three verbs: PUT with an empty body starts
 * monitoring, GET asks whether monitoring is registered, and DELETE stops it. The Progress
 * endpoints read raw messages. Each request turns the response into a RestResult through
 * RestBeanUtil, using the body type the caller will cast to. The exception is the no-argument
 * progress call, which parses the JSON body straight into an int.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.restimpl.util.RestBeanUtil;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.etpro.model.knx.beans.RawMsgBean;

import java.io.IOException;

import javax.activation.DataSource;
import javax.xml.bind.JAXBException;

/**
 * helper methods for AsyncOp Logical Raw.
 *
 */
public class LRawAsyncOpHelper {
	/**
	 * A single shared instance created eagerly; the helper has no instance fields, so all callers
	 * use this one object.
	 */
	static LRawAsyncOpHelper instance = new LRawAsyncOpHelper();
	
	public static LRawAsyncOpHelper getInstance() {
		return instance;		
	}
	
	int makeGetHomeRawProgress() throws IOException, JAXBException, ApplicationLibrariesException {
		Endpoint.Home.Raw.Progress request = new Endpoint.Home.Raw.Progress(RestUtil.host(), RestUtil.port());
		DataSource resultDs = request.getAsApplicationJson();
		// Returns the parsed int directly, with no RestResult wrapping and no status for the
		// caller to check.
		return RestUtil.getInstance().estractJsonObject(resultDs, int.class);
    }
    
	RestResult makeGetHomeRawProgress(int index) throws IOException, JAXBException, ApplicationLibrariesException {
		Endpoint.Home.Raw.Progress.Index request = new Endpoint.Home.Raw.Progress.Index(RestUtil.host(), RestUtil.port(), index);
		DataSource resultDs = request.getAsApplicationJson();
		return RestBeanUtil.calculateStatusResult(request, resultDs, RawMsgBean.class);
    }
    
	RestResult makeStop() throws JAXBException, IOException, ApplicationLibrariesException {
		Endpoint.Home.Raw.Register request = new Endpoint.Home.Raw.Register(RestUtil.host(), RestUtil.port());
		DataSource resultDs = request.deleteAsApplicationJson();
		// The DELETE body is read as a plain Object, since LRawAsyncOp.stop only checks the
		// status.
		return RestBeanUtil.calculateStatusResult(request, resultDs, Object.class);
    }
    
	RestResult makeStartMonitoring() throws JAXBException, IOException, ApplicationLibrariesException {
		Endpoint.Home.Raw.Register request = new Endpoint.Home.Raw.Register(RestUtil.host(), RestUtil.port());
        DataSource ds = RestUtil.getInstance().createEmptyDs();
		DataSource resultDs = request.putAsApplicationJson(ds);
		// The PUT body is read as a String; PhysicalModeMonitor.startMonitoring only checks the
		// status.
		return RestBeanUtil.calculateStatusResult(request, resultDs, String.class);
    }
  
	RestResult makeIsRegistered() throws JAXBException, IOException, ApplicationLibrariesException {
		Endpoint.Home.Raw.Register request = new Endpoint.Home.Raw.Register(RestUtil.host(), RestUtil.port());
		DataSource resultDs = request.getAsApplicationJson();
		// The body is parsed as Boolean because LRawAsyncOp.isFinished casts it and negates it.
		return RestBeanUtil.calculateStatusResult(request, resultDs, Boolean.class);
    }
 }

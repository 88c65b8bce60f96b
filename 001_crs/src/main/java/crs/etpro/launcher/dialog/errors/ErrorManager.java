/*
 * Wraps an ErrorDialog: each constructor builds the dialog at once, using the localized default
 * message when none is given, and prints any throwable passed in; showDialog then displays it
 * modally.
 */
package crs.etpro.launcher.dialog.errors;

import crs.etpro.launcher.dialog.Messages;

public class ErrorManager {


	ErrorDialog errorDialog;

	final static String DEFAULT_ERROR = Messages.getString("DefaultErrorMessage");

	public ErrorManager(){
		this(DEFAULT_ERROR, null);
	}

	public ErrorManager(String error){
		this(error, null);
	}

	public ErrorManager(Throwable ex){
		this(DEFAULT_ERROR, ex);
	}

	public ErrorManager(String error, Throwable ex){
		errorDialog = new ErrorDialog(error);
		if(ex != null){
			ex.printStackTrace();
		}
	}

	/**
	 * Display the error dialog
	 */
	public void showDialog(){
		errorDialog.setVisible(true);
	}


}

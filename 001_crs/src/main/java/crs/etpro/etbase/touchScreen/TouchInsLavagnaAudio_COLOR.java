/*
 * Moves audio settings between a widget reference string and the insert dialog.
 * setDlgInsLavagnaField fills the dialog from the reference, or from compiler info when the
 * reference yields no audio values; getDlgInsLavagnaReference reads the saved audio back and
 * either changes the existing audio part or appends a new one.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.RecordUtility;

/**
 * <p> Si consiglia di consultare la wiki per i templates del touch</p>
 * @see {@link TouchInsLavagnaAudio}
 * @see {@link TouchInsLavagnaAudio_COLOEG}
 * @see {@link TouchInsLavagnaAudio_COLOVTS8} 
 */
public class TouchInsLavagnaAudio_COLOR extends TouchInsLavagnaAudio
{
    
	
	@Override
    public void setDlgInsLavagnaField(DlgInsLavagna dlg, String reference) throws Exception
	{
		if(dlg!=null)
		{
			TouchAudio touchAudio = new TouchAudio();
			if(!RecordUtility.setReferenceValue(touchAudio, reference))
			{
				TouchInfoCompiler info = TouchScreen.getInfoCompiler(reference);
				touchAudio.initAudioTx(info);
			}
			dlg.enableAudio(touchAudio);
		}
	}

	@Override
	public String getDlgInsLavagnaReference(DlgInsLavagna dlg, String reference) throws Exception
	{
    	if(dlg!=null)
    	{
    		TouchAudio touchAudio = new TouchAudio();
			// This parse only records whether an audio part exists; the parsed object is discarded
			// for the dialog's saved data.
			boolean existsReference = RecordUtility.setReferenceValue(touchAudio, reference);
			touchAudio = dlg.getDataAudioSaved();
			if(existsReference)
				reference = RecordUtility.changeReference(touchAudio, reference);
			else
				reference = (reference!=null ? reference : "")+RecordUtility.getReference(touchAudio);
    	}
    	// With a null dialog the reference comes back unchanged.
    	return reference;
	}
}

package crs.etpro.etbase.touchScreen;

/**
 * <p> Si consiglia di consultare la wiki per i templates del touch</p>
 * @see {@link TouchInsLavagnaAudio_COLOR}
 * @see {@link TouchInsLavagnaAudio_COLOEG}
 *
 */
public class TouchInsLavagnaAudio_COLOVTS8 extends TouchInsLavagnaAudio_COLOR
{

}

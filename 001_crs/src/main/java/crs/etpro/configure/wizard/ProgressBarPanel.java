/*
 * A Swing panel that shows one progress step of the configure wizard: a header row with a context,
 * an index and a name, a feedback label above a progress bar, and a scrollable warning message
 * below it. Callers size the bar with setSteps, then advance it with incrementProgressBarValue or
 * setProgressBarValue, or jump to the end with completeProgressBar. isProgressBarComplete reports
 * whether the bar has reached its maximum. The show and remove methods switch the feedback label
 * between a press-button prompt, a working indicator and a blank line, using strings from the
 * wizard's shared resource bundle.
 */
package crs.etpro.configure.wizard;

import crs.etpro.core.util.CoreUtils;

import java.awt.Font;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeListener;

public class ProgressBarPanel extends JPanel{
    /**
     * The bundle is shared with AbstractConfigureWizard, so the feedback keys used by the show
     * methods must exist there.
     */
    private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
	/**
	 * This is the feedback line above the bar. Its text and icon are swapped by setMessage, the
	 * show methods and removeFeedbackLabel.
	 */
	private JLabel ProgressBarLabel;
    private JLabel contextLabel;
    private JLabel indexLabel;
    private JScrollPane jScrollPane1;
    /**
     * The warning label sits inside jScrollPane1, so long warnings scroll instead of stretching
     * the panel.
     */
    private JLabel lblMessage;
    private JLabel nameLabel;
    private JProgressBar progressBar;

    public ProgressBarPanel() {
		// With no argument the bar starts with 10 steps.
		this(10);
	}
    
    public ProgressBarPanel(int stepnumb) {
        // initComponents must run before setSteps, because setSteps works on the progress bar that
        // initComponents creates.
        initComponents();
        setSteps(stepnumb);
    }
    
    public void setContextLabel(String context){
    	contextLabel.setText(context);
    }
    
    public void addListener(ChangeListener l){
    	progressBar.addChangeListener(l);
    }
    
    public void setLabels(String name, Integer index){
    	// index must not be null, since toString is called on it directly.
    	indexLabel.setText(index.toString());
    	nameLabel.setText(name);
    	nameLabel.setToolTipText(name);
    }

    public void setSteps(int i){
    	progressBar.setMinimum(0);
    	// A step count of 0 becomes a maximum of 1, so the bar always has a non-zero range. For
    	// example, setSteps(0) gives a range of 0..1 at value 0, shown as 0%.
    	progressBar.setMaximum(i==0 ? 1 : i);
        progressBar.setValue(0);
    }
    
    public void incrementProgressBarValue(){
    	// The new value is read from the bar. JProgressBar's bounded range model clamps values
    	// above the maximum, so with a maximum of 3 and a value of 3 the value stays at 3.
    	int value = progressBar.getValue();
		value++;
		progressBar.setValue(value);
    }
    
    public void setProgressBarValue(int value){
		progressBar.setValue(value);
    }
 
    public void completeProgressBar(){
    	int max = progressBar.getMaximum();
    	// Guards against a zero maximum, so that filling the bar still produces 100% and
    	// isProgressBarComplete returns true.
    	if (max==0){
    		progressBar.setMaximum(1);
    		max = 1;
    	}
    	progressBar.setValue(max);
    	
    }
    
    public int getProgressBarMaximum(){
    	return progressBar.getMaximum();
    }
    
    public int getProgressBarValue(){
    	return progressBar.getValue();
    }
    
	public void setLabelName(String nome){
        nameLabel.setText(nome);
    }
 
	public boolean isProgressBarComplete(){
		// The percentage is (value - min) / (max - min), so it equals 1.0 only at the maximum. For
		// example, 5 of 10 steps gives 0.5 and returns false.
		return (progressBar.getPercentComplete() == 1.0);
	}
	
    public void setMessage(String message) {
    	ProgressBarLabel.setText(message);
    }
    public void setWarningMessage(String msg) {
    	lblMessage.setText(msg);
    }
    
    public String getWarningMessage() {
		return lblMessage.getText();
	}
    
    public void showPressButtonLabel(String bundleName){
        // The key is looked up in the shared bundle, and ResourceBundle throws
        // MissingResourceException if the key is absent. SwingConstants.LEFT puts the text to the
        // left of the icon.
        ProgressBarLabel.setText(RESOURCE_BUNDLE.getString(bundleName));
		ProgressBarLabel.setIcon(CoreUtils.getPressButtonIcon());
        ProgressBarLabel.setHorizontalTextPosition(SwingConstants.LEFT);
        ProgressBarLabel.setVisible(true);
    }
    
	public void showConfiguringLabel(){
		// Uses a fixed working key with the progress icon. The text position is left as set by any
		// earlier call.
		ProgressBarLabel.setText(RESOURCE_BUNDLE.getString("LBL_CGW_ConfigureFBPage_Working"));
		ProgressBarLabel.setIcon(CoreUtils.getProgressBarIcon());
        ProgressBarLabel.setVisible(true);
	}
    
    public void showPressButtonLabel(){
    	showPressButtonLabel("LBL_CGW_ConfigureFBPage_PressButton");
    }

    public void removeFeedbackLabel(){
    	// A single space, rather than an empty string, keeps the label's text height, so the
    	// layout below it does not shift.
    	ProgressBarLabel.setText(" ");
   		ProgressBarLabel.setIcon(null);		
    }

    /**
     * Lays out the panel top to bottom: the context, index and name row, then the feedback label,
     * the bar, and the message scroll pane, which takes the extra vertical space.
     */
    private void initComponents() {

        contextLabel = new javax.swing.JLabel();
        indexLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();
        progressBar = new javax.swing.JProgressBar();
		ProgressBarLabel = new javax.swing.JLabel();
		jScrollPane1 = new JScrollPane();
		lblMessage = new JLabel();
		
        contextLabel.setFont(new Font("Tahoma", 1, 11));
        contextLabel.setText("");

        indexLabel.setText("");

        nameLabel.setText("");

		// Painting the string shows the percentage on the bar itself.
		progressBar.setStringPainted(true);
		
		ProgressBarLabel.setFont(new Font("Tahoma", 1, 11));
		ProgressBarLabel.setHorizontalAlignment(SwingConstants.CENTER);
		ProgressBarLabel.setText("");
		ProgressBarLabel.setVerticalAlignment(SwingConstants.BOTTOM);
		
		jScrollPane1.setBorder(null);
		
		lblMessage.setVerticalAlignment(SwingConstants.TOP);
		lblMessage.setVerticalTextPosition(javax.swing.SwingConstants.TOP);
		jScrollPane1.setViewportView(lblMessage);
		
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(contextLabel)
                        .addGap(18, 18, 18)
                        .addComponent(indexLabel)
                        .addGap(18, 18, 18)
                        .addComponent(nameLabel, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                            .addGap(10, 10, 10)
                            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jScrollPane1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE)
                            .addComponent(progressBar, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE))
                            .addGap(9, 9, 9))
                    .addComponent(ProgressBarLabel, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(contextLabel)
                    .addComponent(indexLabel, GroupLayout.PREFERRED_SIZE, 14, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(ProgressBarLabel)
				.addGap(15)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addContainerGap())
        );
    }
}

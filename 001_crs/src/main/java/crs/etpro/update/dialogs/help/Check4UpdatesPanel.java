/*
 * A Swing panel that shows one available update taken from a Change: its product name, the
 * zero-padded new version, a release-note link, the product codes and three checkboxes (download,
 * skip, install at close). The constructor copies display strings out of the Change and then calls
 * drawLayout, which builds and fills the components, so those fields and the change must be set
 * first. The checkbox listeners keep isToBeUpdated and isNeverToBeUpdated in step with the user's
 * ticks, and the panel is tinted white while a download is selected. Callers read the choices back
 * through getIsToBeUpdated, getIsNeverToBeUpdated and shouldInstallAtClose.
 */
package crs.etpro.update.dialogs.help;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.documentation.browser.SystemBrowser;
import crs.etpro.update.Change;
import crs.etpro.update.ProductType;
import crs.etpro.update.Version;
import crs.etpro.update.dialogs.DialogsChangeUtils;
import crs.etpro.update.dialogs.DialogsUriUtils;

import java.awt.Color;
import java.awt.Font;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.border.SoftBevelBorder;

import org.openide.util.NbBundle;

public class Check4UpdatesPanel extends javax.swing.JPanel {

	/**
	 * Joins the codes shown in the productCode label; see concat.
	 */
	public static final String PRODUCT_CODE_SEPARATOR = ", ";


	/**
	 * Width that fillWithZero pads the new version number to with leading zeros; a longer value is
	 * shown unpadded.
	 */
	public static final int VERSION_FIELD_LENGHT = 7;

	/**
	 * Display strings set by the constructor before drawLayout runs; setComponentsTexts copies
	 * them into the labels.
	 */
	String productName = "";
	String installedVersion = "";
	String newVersion = "";

	/**
	 * Release-note address; an empty string makes selLabelUrl show the unavailable message instead
	 * of a link.
	 */
	String newVersionNoteUrl = "";

	public static final String BUNDLE = "crs/etpro/update/Bundle";

	DialogsUriUtils dialogsUriUtils = new DialogsUriUtils(new SystemBrowser());


	/**
	 * Set by downloadCheckSel: true while the download box is ticked.
	 */
	Boolean isToBeUpdated = false;

	/**
	 * Mirrors the skip box; set by the constructor and by skipCheckActionPerformed.
	 */
	Boolean isNeverToBeUpdated = false;

	DialogsChangeUtils dialogsChangeUtils = new DialogsChangeUtils();

	Change change = null;

	/**
	 * Captured when the panel is created, before any tinting, so downloadCheckSel and
	 * OverrideCheckSel_ can restore the original background.
	 */
	Color initBackgroundColor = super.getBackground();



	/**
	 * Last value passed to setShowAll; only a panel whose skip box is ticked is actually hidden or
	 * shown by it.
	 */
	private boolean showAll = true;

	private VersionFormatter versionFormatter = new VersionFormatter();


	/**
	 * The change is stored first because drawLayout reads its type and product codes. An old
	 * version equal to Version.OLDER_THEN_EVERYTHING_VERSION is shown with the bundle's "none"
	 * text. setSelected on a checkbox does not fire its ActionListener, so isNeverToBeUpdated is
	 * set explicitly to match. The skip box must be ticked before setShowAll, because setShowAll
	 * checks it.
	 */
	Check4UpdatesPanel( Change change, boolean isIgnored, boolean showAll){
		this.setChange(change);
		this.productName = change.getDisplayName( this.bundle().getLocale().getCountry());
		this.installedVersion = change.getOldVersion().equals(Version.OLDER_THEN_EVERYTHING_VERSION) ?
				bundle().getString("none") : change.getOldVersion().toString();
		this.newVersion = change.getNewVersion().toString();
		this.newVersionNoteUrl = dialogsChangeUtils
				.getReleaseNoteInternationalized(change).getLocation().getUrl();

		drawLayout();

		setIsNeverToBeUpdated( isIgnored );
		this.skipCheck.setSelected( isIgnored );

		this.setShowAll( showAll );
	}

	/**
	 * The order matters. initComponents creates the widgets, setLabels fills them from the bundle,
	 * and setComponentsTexts then overwrites the product name and version with this change's
	 * values. The install-at-close box is hidden for every product except one fixed name, and
	 * iqUpdate changes show it ticked and locked.
	 */
	protected void drawLayout()
	{
		initComponents();

		this.setLabels();

		this.setComponentsTexts();

		if ( !this.productName.equals("EasyTool Professional"))
			this.setVisibleEtproChecks( false );

		if ( this.productName.equals("EasyTool Professional")
				|| this.change.getType().equals(ProductType.iqUpdate) )
			this.productNameTxt.setIcon( CoreUtils.getVimarButtonIcon() );

		if ( this.change.getType().equals(ProductType.iqUpdate))
			this.setVisibleIqChecks( true );

		this.setProductCodes( change.getProductCodes() );

	}

	public void setShowAll( boolean showAll ){
		this.showAll = showAll;
		showAll( showAll );
	}

	/**
	 * When the skip box is ticked, showable decides visibility. An unticked panel keeps whatever
	 * visibility it already has.
	 */
	protected void showAll( boolean showable ){
		if (skipCheck.isSelected() )
			setVisible( showable );
	}

	/**
	 * The checkboxes are tinted as well, so they do not keep the old background over the new one.
	 */
	protected void changeBackgroundColor( Color colorBackground )
	{
		setBackground( colorBackground );
		this.downloadCheck.setBackground( colorBackground );
		this.skipCheck.setBackground( colorBackground );
		this.etproInstallAtClosing.setBackground( colorBackground );

	}

	/**
	 * Applies the highlight font while keeping the current background.
	 */
	protected void setEtproUpdateLayout( ) {
		Color colorBack = super.getBackground();
		setEtproUpdateLayout( colorBack );
	}

	protected void setEtproUpdateLayout( Color colorBackground ) {

		// Bold italic at 13 pt, larger than the 12 pt bold that initComponents sets on the same
		// label.
		Font font1 = new Font("Tahoma", Font.BOLD | Font.ITALIC, 13);
		this.productNameTxt.setFont(font1);

		changeBackgroundColor( colorBackground );

	}

	public Change getChange() {
		return change;
	}

	public void setChange(Change change) {
		this.change = change;
	}


	public Boolean getIsNeverToBeUpdated() {
		return isNeverToBeUpdated;
	}

	public void setIsNeverToBeUpdated(Boolean isNeverToBeUpdated) {
		this.isNeverToBeUpdated = isNeverToBeUpdated;
	}

	public Boolean getIsToBeUpdated() {
		return isToBeUpdated;
	}

	/**
	 * For iqUpdate changes the box is ticked and disabled at construction, so the user cannot
	 * clear it.
	 */
	public boolean shouldInstallAtClose()
	{
		return etproInstallAtClosing.isSelected();
	}

	public void setIsToBeUpdated(Boolean isToBeUpdated) {
		this.isToBeUpdated = isToBeUpdated;
	}

	/**
	 * NbBundle.getBundle throws MissingResourceException when the bundle cannot be found.
	 */
	private ResourceBundle bundle() throws MissingResourceException {
		return NbBundle.getBundle(BUNDLE);
	}

	private void setVisibleEtproChecks( boolean boo ){
		etproInstallAtClosing.setVisible( boo );
	}

	private void setVisibleIqChecks( boolean boo ){

		// With true the box is shown ticked and disabled, so the user cannot clear it.
		if ( boo ){
			etproInstallAtClosing.setVisible( true );
			etproInstallAtClosing.setSelected(true);
			etproInstallAtClosing.setEnabled( false );
		}
		else{
			etproInstallAtClosing.setVisible(false);
			etproInstallAtClosing.setSelected(false);
			etproInstallAtClosing.setSelected( true );
		}
	}

	protected void setComponentsTexts(){

		setProductToUpdateName( productName );


		setNewVersionNum( newVersion );

		this.selLabelUrl( this.versionNoteLabel, newVersionNoteUrl );
	}


	public void setProductToUpdateName(String productToUpdateName) {
		this.productNameTxt.setText( productToUpdateName );
	}

	public void setNewVersionNum( String newVersionNum) {
		// Example: "1.2.3" (5 characters) becomes "001.2.3".
		this.newVersionNum.setText( fillWithZero( newVersionNum, VERSION_FIELD_LENGHT ) );
	}

	/**
	 * Pads a string with leading zeros
	 * to make it lenght characters long
	 * @param text
	 * @param lenght
	 */
	private String fillWithZero( String text, int lenght ){
		StringBuilder builder = new StringBuilder(lenght);
		// The loop runs lenght minus the text length times; text that is already that long or
		// longer gets nothing prepended.
		for (int i = text.length(); i < lenght; i++){
			builder.append("0");
		}
		builder.append(text);
		return builder.toString();
	}

	public void selLabelUrl(JLabel label, String urlTxt) {
		// An empty urlTxt gets black text with the unavailable message; any other value is handed
		// to DialogsUriUtils with "" as the text argument.
		if ( "".equals(urlTxt) ) {
			label.setForeground( Color.BLACK );
			label.setText( bundle().getString("Check4UpdatesPanel.url.unavailable"));
		}
		else {
			dialogsUriUtils.setLabelWithTextAndUrl(label, "", urlTxt);
		}
	}

	/**
	 * The product name and version set here are replaced right afterwards by setComponentsTexts;
	 * productCode is filled later by setProductCodes.
	 */
	protected void setLabels(){
		this.productNameTxt.setText(
				this.bundle().getString("Check4UpdatesPanel.productNameTxt.text"));
		this.newVersionNum.setText(
				this.bundle().getString("Check4UpdatesPanel.newVersionNum.text"));

		this.downloadCheck.setText(
				this.bundle().getString("Check4UpdatesPanel.downloadProductLabel.text"));
		this.skipCheck.setText(
				this.bundle().getString("skipCheck"));

		this.newVersionNoteTitle.setText(
				this.bundle().getString("Check4UpdatesPanel.newVersionNoteTitle.text") );

		this.etproInstallAtClosing.setText(
				this.bundle().getString("MigrateDbsCheck"));

	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	@SuppressWarnings("unchecked")

	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		productNameTxt = new javax.swing.JLabel();

		newVersionTitle = new javax.swing.JLabel();

		newVersionNum = new javax.swing.JLabel();

		downloadCheck = new javax.swing.JCheckBox();

		skipCheck = new javax.swing.JCheckBox();

		etproInstallAtClosing = new javax.swing.JCheckBox();

		newVersionNoteTitle = new javax.swing.JLabel();

		versionNoteLabel = new javax.swing.JLabel();

		productCode = new javax.swing.JLabel();

		// A raised bevel border frames each panel.
		setBorder(new SoftBevelBorder(javax.swing.border.BevelBorder.RAISED));
		// A null preferred size lets the GroupLayout compute it from the components.
		setPreferredSize(null);

		productNameTxt.setFont(new java.awt.Font("Tahoma", 1, 12));
		productNameTxt.setText(org.openide.util.NbBundle.getBundle("crs/etpro/update/Bundle").getString("Check4UpdatesPanel.productNameTxt.text")); // NOI18N

		newVersionTitle.setFont(new java.awt.Font("Tahoma", 1, 11));
		newVersionTitle.setText(org.openide.util.NbBundle.getBundle("crs/etpro/update/Bundle").getString("Check4UpdatesPanel.newVersionTitle.text")); // NOI18N

		newVersionNum.setText(org.openide.util.NbBundle.getBundle("crs/etpro/update/Bundle").getString("Check4UpdatesPanel.newVersionNum.text")); // NOI18N

		downloadCheck.setText("");
		downloadCheck.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				downloadCheckActionPerformed(evt);
			}
		});

		skipCheck.setText("");
		skipCheck.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				skipCheckActionPerformed(evt);
			}
		});

		etproInstallAtClosing.setText("");
		etproInstallAtClosing.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				etproInstallAtClosingActionPerformed(evt);
			}
		});

		newVersionNoteTitle.setFont(new java.awt.Font("Tahoma", 1, 11));
		newVersionNoteTitle.setText("");

		versionNoteLabel.setText("");

		productCode.setText("jLabel1");

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Horizontally, the skip box spans the full width above three rows: name with codes,
		// version title with number, note title and link, and download with install-at-close.
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addContainerGap()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addComponent(skipCheck, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGroup(layout.createSequentialGroup()
						.addComponent(productNameTxt, GroupLayout.PREFERRED_SIZE, 321, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(productCode, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(newVersionTitle, GroupLayout.PREFERRED_SIZE, 131, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(newVersionNum, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(newVersionNoteTitle)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(versionNoteLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addGroup(layout.createSequentialGroup()
						.addComponent(downloadCheck, GroupLayout.PREFERRED_SIZE, 361, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(etproInstallAtClosing, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
				.addContainerGap())
		);
		// Vertically, the rows run name and codes, then the version line, then the two checkboxes,
		// then the skip box.
		layout.setVerticalGroup(
			layout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(productNameTxt, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
					.addComponent(productCode))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(newVersionTitle)
					.addComponent(newVersionNum)
					.addComponent(newVersionNoteTitle)
					.addComponent(versionNoteLabel))
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
					.addComponent(downloadCheck)
					.addComponent(etproInstallAtClosing))
				.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(skipCheck))
		);
	}// </editor-fold>//GEN-END:initComponents

	private void downloadCheckActionPerformed(java.awt.event.ActionEvent evt) {

		downloadCheckSel( evt );

	}

	private void skipCheckActionPerformed(java.awt.event.ActionEvent evt) {

		// Keeps isNeverToBeUpdated equal to the skip box state.
		if ( skipCheck.isSelected() )
			this.setIsNeverToBeUpdated( true );
		else
			this.setIsNeverToBeUpdated( false );

	}

	private void etproInstallAtClosingActionPerformed(java.awt.event.ActionEvent evt) {
		OverrideCheckSel_( evt );

	}

	// Installing at closing forces the download to be selected
	private void OverrideCheckSel_( java.awt.event.ActionEvent evt ){

		// Ticking forces the download on and locks it. downloadCheckSel is called by hand because
		// setSelected does not fire the download box's listener. Unticking unlocks and clears the
		// download box, which also re-enables the skip box.
		if ( etproInstallAtClosing.isSelected() ) {
			downloadCheck.setSelected( true );
			downloadCheckSel( evt );
			downloadCheck.setEnabled( false );
		} else{
			downloadCheck.setEnabled( true );
			downloadCheck.setSelected( false );
			downloadCheckSel( evt );
			changeBackgroundColor(initBackgroundColor);
		}
	}

	protected void downloadCheckSel( java.awt.event.ActionEvent evt ){

		// Download and skip exclude each other. While download is ticked, the skip box is disabled
		// and the panel is white; clearing download re-enables skip and restores the captured
		// background.
		if ( downloadCheck.isSelected() ) {
			this.skipCheck.setEnabled( false );
			isToBeUpdated = true;
			this.changeBackgroundColor( Color.WHITE );
		} else {
			this.skipCheck.setEnabled( true );
			isToBeUpdated = false;
			this.changeBackgroundColor(initBackgroundColor);
		}
	}


	private void setProductCodes( List<String> productCodes ) {

		// A null or empty list hides the label, so its initial text is never shown.
		if ( productCodes != null &&  ! productCodes.isEmpty() ) {
			this.productCode.setText( concat(productCodes) );
		}
		else {
			this.productCode.setVisible( false );
		}

	}


	private String concat( List<String> productCodes ) {
		// Example: ["A", "B", "C"] gives "A, B, C". The first code is appended before the loop so
		// no separator leads. A null or empty list gives "".
		if ( productCodes != null && ! productCodes.isEmpty() ){
			Iterator<String> iterator = productCodes.iterator();

			StringBuilder stringBuffer = new StringBuilder();

			stringBuffer.append( iterator.next() );

			while ( iterator.hasNext() ) {
				stringBuffer.append( PRODUCT_CODE_SEPARATOR )
						.append( iterator.next() );
			}

			return stringBuffer.toString();

		}


		return "";
	}



	// Variables declaration - do not modify//GEN-BEGIN:variables
	// Install section
	private javax.swing.JCheckBox downloadCheck;
	private javax.swing.JCheckBox etproInstallAtClosing;
	private javax.swing.JCheckBox skipCheck;

	private javax.swing.JLabel newVersionNoteTitle;

	private javax.swing.JLabel versionNoteLabel;

	// Product Section
	private javax.swing.JLabel productNameTxt;
	private javax.swing.JLabel newVersionTitle;
	private javax.swing.JLabel newVersionNum;

	/**
	 * Hidden when the change has no product codes.
	 */
	private javax.swing.JLabel productCode;
	// End of variables declaration//GEN-END:variables

}

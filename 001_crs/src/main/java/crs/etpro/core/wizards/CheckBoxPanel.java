/*
 * Builds a fixed-size panel with two stacked check boxes whose labels come from the two
 * constructor strings, and exposes each box's selected state through getter and setter pairs. The
 * labels are copied into the boxes only once, in initComponents, so the text fields must be set
 * before that call.
 */
package crs.etpro.core.wizards;

import java.awt.Dimension;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class CheckBoxPanel extends JPanel
{
	private String firstText = null;
	private String secondText = null;
	private JCheckBox firstCheckBox;
	private JCheckBox secondCheckBox;

	/**
	 * Both texts are stored before initComponents runs, because that method reads them as the
	 * check box labels.
	 */
	public CheckBoxPanel(String first, String second)
	{
		super();
		firstText = first;
		secondText = second;
		initComponents();
	}

	public String getFirst()
	{
		return firstText;
	}

	/**
	 * Changes only the stored text; the label already given to the check box at construction is
	 * not updated.
	 */
	void setFirst(String text)
	{
		firstText = text;
	}

	public String getSecond()
	{
		return secondText;
	}

	void setSecond(String text)
	{
		secondText = text;
	}

	public boolean getFirstState()
	{
		return firstCheckBox.isSelected();
	}

	public void setFirstState(boolean state)
	{
		firstCheckBox.setSelected(state);
	}

	public boolean getSecondState()
	{
		return secondCheckBox.isSelected();
	}

	public void setSecondState(boolean state)
	{
		secondCheckBox.setSelected(state);
	}

	private void initComponents()
	{    // <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
		firstCheckBox = new JCheckBox();
		secondCheckBox = new JCheckBox();

		// Maximum and minimum are both 319 by 78, so layouts that honour these hints cannot resize
		// the panel.
		setMaximumSize(new Dimension(319, 78));
		setMinimumSize(new Dimension(319, 78));
		firstCheckBox.setText(firstText);

		secondCheckBox.setText(secondText);

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(firstCheckBox, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE).addComponent(secondCheckBox, GroupLayout.DEFAULT_SIZE, 307, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addComponent(firstCheckBox).addGap(18, 18, 18).addComponent(secondCheckBox).addContainerGap(39, Short.MAX_VALUE)));
	}// </editor-fold>                        
}

/*
 * Holds one question raised while supervising a device: its kind, the device address and
 * function-block index it concerns, the list of allowed answers, and the answer picked.
 * setUserChoice asserts that the answer is in the list, so the list must be supplied through the
 * four-argument constructor before an answer is recorded. With the no-argument or one-argument
 * constructor the list stays null. isNull reports false here, and newNull supplies the object that
 * stands for no question.
 */
package crs.etpro.model.knx.beans;

import crs.utils.INullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupervisedInfoBean implements INullable, Cloneable, Serializable {

	protected SupervisedInfoType m_type;

	protected int m_deviceAddress;

	protected int m_fbIndex;

	protected List<String> m_availableChoices;

	protected String m_userChoice;

	public SupervisedInfoBean() {
		super();
	}

	public SupervisedInfoBean(SupervisedInfoType type) {
		m_type = type;
	}

	public SupervisedInfoBean(SupervisedInfoType type, int deviceAddress, int fbIndex, List<String> availableChoices) {
		this(type);
		m_deviceAddress = deviceAddress;
		m_fbIndex = fbIndex;
		// Only an empty list fails this check, and only with assertions enabled; the list is kept
		// by reference, not copied.
		assert !availableChoices.isEmpty() : "More than one choice expected, found [" + availableChoices.size() + "].";
		m_availableChoices = availableChoices;
	}

	public SupervisedInfoType getType() {
		return m_type;
	}

	public int getDeviceAddress() {
		return m_deviceAddress;
	}

	public int getFbIndex() {
		return m_fbIndex;
	}

	public List<String> getAvailableChoices() {
		return m_availableChoices;
	}

	public String getUserChoice() {
		return m_userChoice;
	}

	public void setUserChoice(String userChoice) {
		// With assertions disabled, any string is stored, including one outside the list or null.
		assert m_availableChoices.contains(userChoice) : "Expected a choice in " + m_availableChoices + ", found \"" + userChoice + "\".";
		m_userChoice = userChoice;
	}

	@Override
	public boolean isNull() {
		return false;
	}

	public static SupervisedInfoBean newNull() {
		return new NullableSupervisedInfoBean();
	}

	@Override
	public SupervisedInfoBean clone() {
		// The copy gets its own ArrayList, so adding to or removing from the copy's choices leaves
		// this bean's list untouched.
		SupervisedInfoBean copy = new SupervisedInfoBean(m_type, m_deviceAddress, m_fbIndex, new ArrayList<>(m_availableChoices));
		copy.m_userChoice = m_userChoice;
		return copy;
	}

	public static enum SupervisedInfoType {
		NONE, ALREADY_IN_GROUP, ALREADY_IN_OTHER_APPLICATION_GROUP, WHICH_FB_PART, ALREADY_IN_LOCAL_SCENE, ALREADY_IN_GLOBAL_SCENE, ALREADY_IN_INDEX, REGISTER_KEY, ADD_NORMAL_KEY, ADD_SPECIAL_KEY, ADD_VALIDATOR_KEY, PIN_CODE, ADD_EXECUTE
	}

}

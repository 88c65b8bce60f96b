/*
 * Extends the supervised-info record with two index assignments: the one being proposed and the
 * one the function block already has. Each assignment is stored as an index, a channel name and an
 * application type. Construction asserts that the kind is one of the four index- or scene-related
 * types, but setType can later switch the kind without that check. Each triple is written as a
 * unit through setNewIndex or setAlreadyBelongingIndex, so the three fields stay in step. clone
 * rebuilds the object through the five-argument constructor with a fresh copy of the choices list
 * and then replays both triples.
 */
package crs.etpro.model.knx.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SupervisedIndexInfoBean extends SupervisedInfoBean implements Serializable {

	protected int m_newIndex;

	protected int m_alreadyBelongingIndex;

	/**
	 * Both application fields start at NONE, so a bean whose triples were never set reports NONE
	 * rather than null.
	 */
	protected ConfiguratorBean.ApplicationType m_newApplication = ConfiguratorBean.ApplicationType.NONE;

	protected ConfiguratorBean.ApplicationType m_alreadyBelongingApplication = ConfiguratorBean.ApplicationType.NONE;

	private String m_newChannel;

	protected String m_alreadyBelongingChannel;

	protected boolean m_isSceneListener;

	public SupervisedIndexInfoBean() {
		super();
	}

	public SupervisedIndexInfoBean(SupervisedInfoType type, int deviceAddress, int fbIndex, List<String> availableChoices) {
		// Delegates with the scene-listener flag set to false.
		this(type, deviceAddress, fbIndex, availableChoices, false);
	}

	public SupervisedIndexInfoBean(SupervisedInfoType type, int deviceAddress, int fbIndex, List<String> availableChoices, boolean isSceneListener) {
		super(type, deviceAddress, fbIndex, availableChoices);
		m_isSceneListener = isSceneListener;
		// This check only runs when assertions are enabled, and only after the base fields are
		// filled; a kind such as NONE or PIN_CODE fails it.
		assert type == SupervisedInfoType.ALREADY_IN_INDEX || type == SupervisedInfoType.ALREADY_IN_GROUP || type == SupervisedInfoType.ALREADY_IN_GLOBAL_SCENE || type == SupervisedInfoType.ALREADY_IN_LOCAL_SCENE : "Expected type related to index, found \"" + type + "\".";
	}

	public int getAlreadyBelongingIndex() {
		return m_alreadyBelongingIndex;
	}

	public int getNewIndex() {
		return m_newIndex;
	}

	public String getNewChannel() {
		return m_newChannel;
	}

	public String getAlreadyBelongingChannel() {
		return m_alreadyBelongingChannel;
	}

	public ConfiguratorBean.ApplicationType getNewApplication() {
		return m_newApplication;
	}

	public ConfiguratorBean.ApplicationType getAlreadyBelongingApplication() {
		return m_alreadyBelongingApplication;
	}

	public boolean getIsSceneListener() {
		return m_isSceneListener;
	}

	public void setIsSceneListener(boolean isSceneListener) {
		m_isSceneListener = isSceneListener;
	}

	public void setNewIndex(int index, String channel, ConfiguratorBean.ApplicationType application) {
		m_newIndex = index;
		m_newChannel = channel;
		m_newApplication = application;
	}

	public void setAlreadyBelongingIndex(int index, String channel, ConfiguratorBean.ApplicationType application) {
		m_alreadyBelongingIndex = index;
		m_alreadyBelongingChannel = channel;
		m_alreadyBelongingApplication = application;
	}

	/**
	 * Unlike the constructor, this accepts any kind, including ones unrelated to indices.
	 */
	public void setType(SupervisedInfoType newType) {
		m_type = newType;
	}

	@Override
	public SupervisedIndexInfoBean clone() {
		SupervisedIndexInfoBean copy = new SupervisedIndexInfoBean(m_type, m_deviceAddress, m_fbIndex, new ArrayList<>(m_availableChoices), m_isSceneListener);
		copy.setNewIndex(m_newIndex, m_newChannel, m_newApplication);
		copy.setAlreadyBelongingIndex(m_alreadyBelongingIndex, m_alreadyBelongingChannel, m_alreadyBelongingApplication);
		return copy;
	}

}

/*
 * Node cookie that only keeps a reference to its communicator node and defines no operation of its
 * own.
 */
package crs.etpro.device.cookieactions;

import crs.etpro.device.model.ComunicatoreNode;

import org.openide.nodes.Node;

public class UpdateFirmwareCookie implements Node.Cookie
{

	protected ComunicatoreNode m_parent;

	public UpdateFirmwareCookie(ComunicatoreNode parent)
	{
		this.m_parent = parent;
	}

}

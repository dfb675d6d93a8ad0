/*
 * Serializable value object describing one node by hostname, port, reliability and a
 * self-connection flag, all set in the constructor and only read afterwards. Its identifier is the
 * "host:port" string, but equals and hashCode compare all four fields. So two objects with the
 * same identifier and a different reliability or flag are not equal and hash apart.
 */
package edu.garvenex.dpcs.lsim.resource_pool;

import java.io.Serializable;
import java.net.InetSocketAddress;

public class NodeLSim implements Serializable {
	private static final long serialVersionUID = 1L;
	private String hostname;
	private int port;
	private int reliability;
	private boolean allow_selfConnection;
	
	public NodeLSim(String hostname, int port, int reliability, boolean selfConnection) {
		this.hostname = hostname;
		this.port = port;
		this.reliability = reliability;
		allow_selfConnection = selfConnection;
	}
	
	public String getHostname() {
		return hostname;
	}
	
	public int getPort() {
		return port;
	}
	
	/**
	 * Joins with a ':' char, so hostname "h" and port 1010 give "h:1010"; a null hostname gives
	 * "null:1010".
	 */
	public String getHostPort() {
		return hostname + ':' + port;
	}
	
	public static String getHostPort(String hostname, int port) {
		return hostname + ':' + port;
	}
	
	/**
	 * The identifier covers only hostname and port, so reliability and the self-connection flag
	 * never change it.
	 */
	public String getId() {
		return getHostPort();
	}

	/**
	 * A new address is built on each call, and this InetSocketAddress constructor tries to resolve
	 * the hostname, so it can wait on a name lookup.
	 */
	public InetSocketAddress getInetSocketAddress() {
		return new InetSocketAddress(hostname, port);
	}
	
	public int getReliability() {
		return reliability;
	}

	public boolean allowSelfConnection() {
		return allow_selfConnection;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((hostname == null) ? 0 : hostname.hashCode());
		result = prime * result + port;
		result = prime * result + reliability;
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		result = prime * result + (allow_selfConnection ? 1231 : 1237);
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		NodeLSim other = (NodeLSim) obj;
		if (hostname == null) {
			if (other.hostname != null)
				return false;
		} else if (!hostname.equals(other.hostname))
			return false;
		if (port != other.port)
			return false;
		if (reliability != other.reliability)
			return false;
		if (allow_selfConnection != other.allow_selfConnection)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "NodeLSim [hostname=" + hostname + ", port=" + port + ", reliability=" + reliability + ", selfConnection="
				+ allow_selfConnection + "]";
	}
	
}

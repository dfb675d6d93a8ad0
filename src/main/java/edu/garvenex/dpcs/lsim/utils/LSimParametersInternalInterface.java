package edu.garvenex.dpcs.lsim.utils;

import java.util.Set;

/**
 * This interface contains internal operations to
 * LSim used by various components and services.
 */
public interface LSimParametersInternalInterface {

	public abstract boolean containsKey(String key);

	/**
	 * XMLHelper treats any value that is not a String as a nested instance of this interface.
	 */
	public abstract Object get(String key);

	public abstract void put(String key, Object value);

	public abstract void putAll(LSimParametersInternalInterface lSimParameter2);

	public abstract Object remove(String key);

	public abstract int size();

	public abstract boolean isEmpty();

	public abstract Object clone();

	public abstract String toString();

	public abstract boolean equals(Object obj);

	public abstract Set<String> keySet();

}

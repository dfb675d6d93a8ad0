/*
 * Stores a parameter set in one insertion-ordered map and hands every interface operation straight
 * to that map. Copying, equality, hashing and toString all go through the same map, so two sets
 * are equal exactly when their maps hold equal entries.
 */
package edu.garvenex.dpcs.lsim.utils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Parameter set over a map of String keys to String values or nested parameter sets. The map
 * keeps insertion order, so a set read from XML is written back in the same order.
 */
public class LSimParametersInternalImplementation implements LSimParametersInternalInterface, Serializable {

	private static final long serialVersionUID = 1L;

	private Map<String, Object> parameters = new LinkedHashMap<String, Object>();

	@Override
	public boolean containsKey(String key) {
		return parameters.containsKey(key);
	}

	@Override
	public Object get(String key) {
		return parameters.get(key);
	}

	@Override
	public void put(String key, Object value) {
		parameters.put(key, value);
	}

	@Override
	public void putAll(LSimParametersInternalInterface lSimParameter2) {
		// Copies entry by entry through the other set's keySet and get, so it works for any
		// implementation of the interface. Keys already present are overwritten, and nested sets
		// are stored as the same objects, not copied.
		for (String key : lSimParameter2.keySet()) {
			parameters.put(key, lSimParameter2.get(key));
		}
	}

	@Override
	public Object remove(String key) {
		return parameters.remove(key);
	}

	@Override
	public int size() {
		return parameters.size();
	}

	@Override
	public boolean isEmpty() {
		return parameters.isEmpty();
	}

	@Override
	public Object clone() {
		// The copy is filled through putAll, so it is shallow: a nested parameter set is shared by
		// the original and the copy.
		LSimParametersInternalImplementation copy = new LSimParametersInternalImplementation();
		copy.putAll(this);
		return copy;
	}

	@Override
	public String toString() {
		return parameters.toString();
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		// Only another instance of this class can be equal. Map equality ignores order, so {a=1,
		// b=2} equals {b=2, a=1} even though their toString output differs.
		if (!(obj instanceof LSimParametersInternalImplementation))
			return false;
		return parameters.equals(((LSimParametersInternalImplementation) obj).parameters);
	}

	@Override
	public int hashCode() {
		return parameters.hashCode();
	}

	@Override
	public Set<String> keySet() {
		// This is the map's live key view, so removing a key through it removes that entry here.
		return parameters.keySet();
	}
}

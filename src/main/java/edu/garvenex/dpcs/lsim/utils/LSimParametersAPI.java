/*
 * Declares a contract for a string-keyed parameter store with lookup, insertion, removal, bulk
 * insertion, size and copying, holding values typed only as Object.
 */
package edu.garvenex.dpcs.lsim.utils;

public interface LSimParametersAPI {
    public boolean containsKey(String key);
    public Object get(String key);
    public void put(String key, Object value);
    public void putAll(Object parameters);
    public Object remove(String key);
    public int size();
    public Object clone();
    public String toString();
    public boolean equals(Object object);

}

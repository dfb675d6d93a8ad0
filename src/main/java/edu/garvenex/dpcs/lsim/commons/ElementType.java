package edu.garvenex.dpcs.lsim.commons;

/**
 * Kind of element an application plays in a simulation; set through
 * ApplicationHandler.setElementType and carried by SpecificationMessage.
 */
public enum ElementType {
}

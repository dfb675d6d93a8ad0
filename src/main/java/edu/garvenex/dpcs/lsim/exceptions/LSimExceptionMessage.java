/*
 * Pairs a text message with the exception it describes and carries both as one Serializable value,
 * so the pair can travel through Java object streams to an ExceptionManager.
 */
package edu.garvenex.dpcs.lsim.exceptions;

import java.io.Serializable;

/**
 * An exception with a message, as handed to an ExceptionManager.
 */
public class LSimExceptionMessage implements Serializable {

	private static final long serialVersionUID = 1L;

	private String message;
	private Exception exception;

	public LSimExceptionMessage(String message, Exception exception) {
		this.message = message;
		this.exception = exception;
	}

	public String getMessage() {
		return message;
	}

	public Exception getException() {
		return exception;
	}
}

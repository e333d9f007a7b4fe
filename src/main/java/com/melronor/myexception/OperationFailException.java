/*
 * Unchecked exception for a failed operation; its four constructors pass the message and/or cause
 * straight to RuntimeException, so callers need not declare it.
 */
package com.melronor.myexception;

public class OperationFailException extends RuntimeException {

	private static final long serialVersionUID = -1681322131473349650L;

	public OperationFailException() {
		super();
	}

	public OperationFailException(String message, Throwable cause) {
		super(message, cause);
	}

	public OperationFailException(String detailMessage) {
		super(detailMessage);
	}

	public OperationFailException(Throwable cause) {
		super(cause);
	}
}

/*
 * Mutable wrapper pairing a SimpleMessage with a SimpleMessageStatus so both travel as one value.
 * They can be supplied together through the constructor or set separately, and neither is checked
 * for null or against the other.
 */
package scripting.beans;

/**
 * Represents a Simple Message with its current status (wether active or not).
 *  
 * @see SimpleMessage
 */
public class SimpleMessageWithStatus {

	/**
	 * The object wrapped by this class.
	 */
	private SimpleMessage simpleMessage;
	/**
	 * The current status of the object wrapped by this class.
	 */
	private SimpleMessageStatus status;

	/**
	 * Leaves both fields null until the setters are called.
	 */
	public SimpleMessageWithStatus() {
	}

	public SimpleMessageWithStatus(SimpleMessage simpleMessage, SimpleMessageStatus status) {
		this.simpleMessage = simpleMessage;
		this.status = status;
	}


	/**
	 * Get the wrapped Message
	 * 
	 * @return an instance of {@link SimpleMessage}
	 * @see #setSimpleMessage(SimpleMessage)
	 */
	public SimpleMessage getSimpleMessage() {
		return simpleMessage;
	}

	/**
	 * Define the Message wrapped by this class.
	 * @param simpleMessage an instance of {@link SimpleMessage}
	 * @see #getSimpleMessage()
	 */
	public void setSimpleMessage(SimpleMessage simpleMessage) {
		// Replacing the message leaves status untouched, so the pair goes out of step if only one
		// of them is updated.
		this.simpleMessage = simpleMessage;
	}

	/**
	 * Get the status of the wrapped object.
	 * 
	 * @return a {@link SimpleMessageStatus} instance
	 * @see #setStatus(SimpleMessageStatus)
	 */
	public SimpleMessageStatus getStatus() {
		return status;
	}

	/**
	 * Set the status of the wrapped object.
	 * @param status an instance of {@link SimpleMessageStatus}
	 * @see #getStatus()
	 */
	public void setStatus(SimpleMessageStatus status) {
		this.status = status;
	}
	
	@Override
	public String toString() {
		// Relies on the wrapped objects' own toString; a null field prints as null.
		return "SimpleMessageWithStatus{" + "simpleMessage=" + simpleMessage + ", status=" + status + '}';
	}

}

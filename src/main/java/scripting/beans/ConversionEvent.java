/*
 * Mutable final bean recording one completed goal. It holds the contact, the delivery, simple
 * message or survey involved, the goal, when it happened, a monetary value and custom parameters.
 * Every field is set on its own through a setter and nothing is validated. Integer IDs read 0
 * until set, so an unset ID can't be told apart from an ID of 0, while the timestamp and the
 * parameter map stay null.
 */
package scripting.beans;

import java.sql.Timestamp;
import java.util.Map;

/**
 * This class represents a completed goal specified by a certain contact.
 */
public final class ConversionEvent {
	/**
	 * This and the following IDs are plain ints with no link between them; an event may carry a
	 * delivery, a simple message or a survey ID, and the others simply stay 0.
	 */
	private int idcontact;
	private int iddelivery;
	private int idsimplemessage;
	private int idsurvey;
	private int idgoal;
	/**
	 * Timestamp is mutable and stored by reference, so the setter and the getter share the
	 * caller's instance; changing it afterwards changes this event.
	 */
	private Timestamp eventts;
	/**
	 * Held as a double, so decimal amounts such as 0.1 are stored only approximately.
	 */
	private double value;
	
	/**
	 * A set of parameters for this conversion event. Keys must be the names of
	 * corresponding fields in a Custom Type, values their corresponding values.
	 */
	private Map<String, Object> customparams;
	
	
	/**
	 * Get the ID of the contact who completed the goal.
	 * 
	 * @return an integer
	 */
	public int getIdcontact() {
		return idcontact;
	}
	
	/**
	 * Set the ID of the contact who completed the goal.
	 * 
	 * @param idcontact an integer
	 */
	public void setIdcontact(int idcontact) {
		this.idcontact = idcontact;
	}
	
	/**
	 * Get the ID of the deliery post that tracked the goal.
	 * @return an integer
	 */
	public int getIddelivery() {
		return iddelivery;
	}
	
	/**
	 * Set the ID of the deliery post that tracked the goal.
	 * @param iddelivery an integer
	 */
	public void setIddelivery(int iddelivery) {
		this.iddelivery = iddelivery;
	}
	
	/**
	 * Get the ID of the completed goal.
	 * @return an integer
	 */
	public int getIdgoal() {
		return idgoal;
	}
	
	/**
	 * Set the ID of the completed goal.
	 * @param idgoal an integer
	 */
	public void setIdgoal(int idgoal) {
		this.idgoal = idgoal;
	}
	
	/**
	 * Get the timestamp for the conversion event.
	 * @return an instance of {@link Timestamp}
	 * @see #setEventts(Timestamp)
	 */
	public Timestamp getEventts() {
		return eventts;
	}
	
	/**
	 * Set the timestamp for the conversion event.
	 * @param eventts an instance of {@link Timestamp}
	 * @see #getEventts()
	 */
	public void setEventts(Timestamp eventts) {
		this.eventts = eventts;
	}
	
	/**
	 * Get the monetary value associated with the conversion event.
	 * @return a double
	 */
	public double getValue() {
		return value;
	}
	
	/**
	 * Set the monetary value associated with the conversion event.
	 * @param value a double
	 */
	public void setValue(double value) {
		this.value = value;
	}
	
	/**
	 * Get the ID of the survey that the contact completed to trigger this goal.
	 * 
	 * @return an integer
	 */
	public int getIdsurvey() {
		return idsurvey;
	}
	
	/**
	 * Set the ID of the survey that the contact completed to trigger this goal.
	 * 
	 * @param idsurvey an integer
	 */
	public void setIdsurvey(int idsurvey) {
		this.idsurvey = idsurvey;
	}
	
	/**
	 * Get the ID of the simple message that the contact opened to trigger this
	 * goal.
	 * 
	 * @return an integer
	 */
	public int getIdsimplemessage() {
		return idsimplemessage;
	}
	
	/**
	 * Set the ID of the simple message that the contact opened to trigger this
	 * goal.
	 * 
	 * @param idsimplemessage an integer
	 */
	public void setIdsimplemessage(int idsimplemessage) {
		this.idsimplemessage = idsimplemessage;
	}
	
	/**
	 * Get the set of custom parameters that came with this conversion event.
	 * Keys must be the names of corresponding fields in a Custom Type, values
	 * their corresponding values.
	 * 
	 * @return a map of parameter names and values
	 */
	public Map<String, Object> getCustomparams() {
		// Returns the stored map itself, so changes made by the caller show up in this event; null
		// until setCustomparams is called.
		return customparams;
	}
	
	/**
	 * Set the set of custom parameters that came with this conversion event.
	 * Keys must be the names of corresponding fields in a Custom Type, values
	 * their corresponding values.
	 * 
	 * @param params a map of parameter names and values
	 */
	public void setCustomparams(Map<String, Object> params) {
		// Keeps the reference without copying it or checking its keys against any Custom Type;
		// null is accepted.
		customparams = params;
	}

	@Override
	public String toString() {
		// The map and the timestamp print through their own toString, and a null field prints as
		// the text null.
		return "ConversionEvent{" + "idcontact=" + idcontact + ", iddelivery=" + iddelivery + ", idsimplemessage=" + idsimplemessage + ", idsurvey=" + idsurvey + ", idgoal=" + idgoal + ", eventts=" + eventts + ", value=" + value + ", customparams='" + customparams + '\'' + '}';
	}
}

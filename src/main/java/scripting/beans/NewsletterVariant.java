/*
 * Mutable bean holding the per-variant email settings of one newsletter: sender address, sender
 * name, subject and preheader. Each variant is identified by its newsletter ID together with its
 * variant ID. Only the implicit empty constructor exists, so every string field is null and both
 * IDs are 0 until their setters run, and no setter checks its input.
 */
package scripting.beans;

/**
 * Represents the variant of a newsletter - that is, every specific change
 * between newsletter A and newsletter B. The same newsletter can have a single
 * variant or an "A" and a "B" variant.<br>
 * The unique identifier of a variant is the {@code idvariant} field; the
 * newsletter A has ID {@code 0}, newsletter B ID {@code 1}.
 * 
 * @see NewsletterVariantSaveResult
 */
public class NewsletterVariant {
	
	/**
	 * Value for the {@link #idvariant} field representing newsletter A.
	 * @see #idvariant
	 * @see #getIdvariant()
	 */
	public static final int A_VARIANT = 0;
	
	/**
	 * Value for the {@link #idvariant} field representing newsletter B.
	 * @see #idvariant
	 * @see #getIdvariant()
	 */
	public static final int B_VARIANT = 1;
	
	/**
	 * ID of this newsletter variant. Unique among the same newsletter; Newsletter A
	 * has ID {@value #A_VARIANT}, newsletter B {@value #B_VARIANT}.
	 */
	private int idvariant;
	/**
	 * ID of the newsletter this variant refers to.
	 */
	private int idnewsletter;
	
	/**
	 * The sender address to be used for this variant.
	 */
	private String emailFrom;
	/**
	 * The sender name to be used for this variant.
	 */
	private String emailAlias;
	/**
	 * The email subject to be used for this variant.
	 */
	private String emailSubject;
	/**
	 * The email preheader to be used for this variant.
	 */
	private String emailPreheader;
	
	
	
	/**
	 * Get the ID of this newsletter variant.
	 * 
	 * @return the ID of this newsletter variant
	 * @see #setIdvariant(int)
	 */
	public int getIdvariant() {
		// Defaults to 0, which equals A_VARIANT, so a variant whose ID was never set reads as
		// newsletter A.
		return idvariant;
	}
	
	/**
	 * Define the ID of this newsletter variant. Possible IDs are
	 * {@code A_VARIANT (0)} and {@code B_VARIANT (1)}, representing newsletter
	 * A and B respectively.
	 * 
	 * @param idvariant the new ID of this newsletter variant
	 * @see #getIdvariant()
	 * @see #A_VARIANT
	 * @see #B_VARIANT
	 */
	public void setIdvariant(int idvariant) {
		// Stores any int unchecked; only 0 and 1 match the constants. NewsletterVariantSaveResult
		// has a BAD_VARIANT_ID error type whose explanation states the same rule.
		this.idvariant = idvariant;
	}
	
	
	/**
	 * Get the ID of the newsletter this variant refers to.
	 * 
	 * @return the newsletter ID
	 * @see #setIdnewsletter(int)
	 */
	public int getIdnewsletter() {
		// Defaults to 0 until set; NewsletterVariantSaveResult.ok copies this value and the
		// variant ID into its result.
		return idnewsletter;
	}
	
	/**
	 * Set the newsletter this variant refers to by defining its ID.
	 * 
	 * @param idnewsletter the ID of the newsletter
	 * @see #getIdnewsletter()
	 */
	public void setIdnewsletter(int idnewsletter) {
		this.idnewsletter = idnewsletter;
	}
	
	
	/**
	 * Get the sender address to be used for this variant.
	 * 
	 * @return an email address for this variant's email
	 * @see #setEmailFrom(String)
	 */
	public String getEmailFrom() {
		return emailFrom;
	}
	
	/**
	 * Set the sender address to be used for this variant.
	 * 
	 * @param emailFrom an email address for this variant's email
	 * @see #getEmailFrom()
	 */
	public void setEmailFrom(String emailFrom) {
		// Stored as given, with no address format check; null is accepted and leaves the sender
		// unset.
		this.emailFrom = emailFrom;
	}
	
	
	/**
	 * Get the sender name to be used for this variant.
	 * 
	 * @return a name for this variant's email
	 * @see #setEmailAlias(String)
	 */
	public String getEmailAlias() {
		return emailAlias;
	}
	
	/**
	 * Set the sender name to be used for this variant.
	 * 
	 * @param emailAlias a name for this variant's email
	 * @see #getEmailAlias()
	 */
	public void setEmailAlias(String emailAlias) {
		this.emailAlias = emailAlias;
	}
	
	
	/**
	 * Get the email subject to be used for this variant.
	 * 
	 * @return an email subject for this variant's email
	 * @see #setEmailSubject(String)
	 */
	public String getEmailSubject() {
		// Null until setEmailSubject is called.
		return emailSubject;
	}
	
	/**
	 * Set the email subject to be used for this variant.
	 * 
	 * @param emailSubject an email subject for this variant's email
	 * @see #getEmailSubject()
	 */
	public void setEmailSubject(String emailSubject) {
		this.emailSubject = emailSubject;
	}
	
	
	/**
	 * Get the email preheader to be used for this variant.
	 * 
	 * @return an email preheader for this variant's email
	 * @see #setEmailPreheader(String)
	 */
	public String getEmailPreheader() {
		// Null until setEmailPreheader is called.
		return emailPreheader;
	}
	
	/**
	 * Set the email preheader to be used for this variant.
	 * 
	 * @param emailPreheader an email preheader for this variant's email
	 * @see #getEmailPreheader()
	 */
	public void setEmailPreheader(String emailPreheader) {
		this.emailPreheader = emailPreheader;
	}
	
}

/*
 * Serializable bean describing AI addon state. It holds two enablement flags, a terms-of-service
 * acceptance flag and a credit balance, all read and written through plain accessors with no
 * checks.
 */
package scripting.beans;

import java.io.Serializable;

public class AiAddonInfo implements Serializable {

	/**
	 * The serial version is fixed, so serialized instances stay compatible only while the field
	 * set is unchanged.
	 */
	private static final long serialVersionUID = 1;


	private boolean baseAddonEnabled;
	private boolean betaAddonEnabled;
	private boolean termsOfServiceAccepted;


	/**
	 * Holds 0 until set; nothing here stops negative values.
	 */
	private int availableCredits;


	/**
	 * Leaves every flag false and the credit count at 0, the Java field defaults.
	 */
	public AiAddonInfo() {
		super();
	}


	public boolean isBaseAddonEnabled() {
		return baseAddonEnabled;
	}


	public void setBaseAddonEnabled( boolean baseAddonEnabled ) {
		this.baseAddonEnabled = baseAddonEnabled;
	}


	public boolean isBetaAddonEnabled() {
		return betaAddonEnabled;
	}


	public void setBetaAddonEnabled( boolean betaAddonEnabled ) {
		this.betaAddonEnabled = betaAddonEnabled;
	}


	public boolean isTermsOfServiceAccepted() {
		return termsOfServiceAccepted;
	}


	public void setTermsOfServiceAccepted( boolean termsOfServiceAccepted ) {
		this.termsOfServiceAccepted = termsOfServiceAccepted;
	}


	public int getAvailableCredits() {
		return availableCredits;
	}


	public void setAvailableCredits( int availableCredits ) {
		this.availableCredits = availableCredits;
	}


	@Override
	public String toString() {
		return "AiAddonInfo{" +
				"baseAddonEnabled=" + baseAddonEnabled +
				", betaAddonEnabled=" + betaAddonEnabled +
				", termsOfServiceAccepted=" + termsOfServiceAccepted +
				", availableCredits=" + availableCredits +
				'}';
	}

}

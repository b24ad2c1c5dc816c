/*
 * Mutable holder pairing a response string with a token usage count, filled either by the
 * two-argument constructor or by the empty constructor followed by setters.
 */
package scripting.beans;

public class AISimpleResult {
	

	private String response;
	private int tokenUsage;
	
	
	public AISimpleResult() {
	}


	/**
	 * Stores totalTokenUsage as tokenUsage without checks, so a null response or a negative count
	 * is kept as given.
	 */
	public AISimpleResult(String response, int totalTokenUsage) {
		this.response = response;
		this.tokenUsage = totalTokenUsage;
	}


	public String getResponse() {
		return response;
	}

	public void setResponse(String response) {
		this.response = response;
	}

	public int getTokenUsage() {
		return tokenUsage;
	}

	public void setTokenUsage(int tokenUsage) {
		this.tokenUsage = tokenUsage;
	}


	@Override
	public String toString() {
		return "AISimpleResult{" +
				"response='" + response + '\'' +
				", tokenUsage=" + tokenUsage +
				'}';
	}
}

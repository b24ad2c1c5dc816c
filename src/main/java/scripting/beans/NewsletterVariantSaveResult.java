/*
 * Reports the outcome of saving a newsletter variant. ok builds a success from the saved variant,
 * and error builds a failure from a collection of Error beans plus the IDs involved. Success means
 * only that the error list is empty. getFullErrorMessage joins each error's type explanation and
 * optional message into one string. Error pairs a Type with an optional free-text message, and
 * Type.explain maps each type to a fixed English sentence.
 */
package scripting.beans;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import scripting.helpers.StringUtils;

/**
 * Represents a newsletter variant save operation result. If saved successfully,
 * the IDs of the saved variant and its newsletter are returned.<br>
 * This call can fail for several reasons, each indicated by an object of type
 * {@link Error} in the errors list:
 * 
 * <ul>
 * <li>please see enumeration {@link Error.Type} for a list of supported error
 * types</li>
 * <li>{@code NewsletterVariantSaveResult} will contain a list of some
 * {@link Error} bean, each specifying the specific reason why the save
 * operation failed</li>
 * </ul>
 * 
 * @see NewsletterVariant
 */
public class NewsletterVariantSaveResult {

	/**
	 * Final and empty for each new instance. getErrors returns this live list, so entries a caller
	 * adds to it make isOk false.
	 */
	private final List<Error> errors = new ArrayList<>();

	private int idvariant;
	private int idnewsletter;
	
	
	/**
	 * Reads both IDs from the saved variant, so a null argument throws NullPointerException; no
	 * errors are recorded.
	 */
	public static NewsletterVariantSaveResult ok(NewsletterVariant saved) {
		NewsletterVariantSaveResult r = new NewsletterVariantSaveResult();
		r.idnewsletter = saved.getIdnewsletter();
		r.idvariant = saved.getIdvariant();
		return r;
	}
	
	/**
	 * An empty collection gives a result whose isOk is true even though it came from error; a null
	 * collection makes addAll throw.
	 */
	public static NewsletterVariantSaveResult error(Collection<Error> errors, int idnewsletter, int idvariant) {
		NewsletterVariantSaveResult r = new NewsletterVariantSaveResult();
		r.errors.addAll(errors);
		r.idnewsletter = idnewsletter;
		r.idvariant = idvariant;
		return r;
	}


	public List<Error> getErrors() {
		return errors;
	}
	
	public String getFullErrorMessage() {
		if (errors.isEmpty()) {
			// Returns null rather than text when there are no errors, so callers must check isOk
			// or null first.
			return null;
		}
		// Each error renders as its explanation plus the message in parentheses, unless
		// StringUtils.isBlank reports the message blank, and the errors are joined by semicolons.
		// For example, GENERIC with message timeout followed by BAD_VARIANT_ID gives: encountered
		// the following error(s): generic error (timeout); bad variant id, only 0 and 1 are
		// allowed.
		return "encountered the following error(s): " + errors.stream().map(e -> Error.Type.explain(e.type) + (StringUtils.isBlank(e.message) ? "" : " (" + e.message + ")")).collect(Collectors.joining("; "));
	}
	
	
	public boolean isOk() {
		return errors.isEmpty();
	}


	public int getIdvariant() {
		return idvariant;
	}


	public int getIdnewsletter() {
		return idnewsletter;
	}


	public static final class Error {
		private final String message;
		private final Type type;

		public Error (Type type) {
			this(null, type);
		}

		@Override
		public String toString() {
			// A blank message gives only the explanation; otherwise the message comes first and
			// the explanation follows in parentheses, with no space between them.
			if (StringUtils.isBlank(message)) {
				return Type.explain(type);
			}
			else {
				return message + "(" +  Type.explain(type) + ")";
			}
		}


		public String getMessage() {
			return message;
		}


		public Type getType() {
			return type;
		}


		public Error (String message, Type type) {
			this.message = message;
			this.type = type;
		}

		/**
		 * Represents the source of an error.
		 */
		public enum Type {
			/**
			 * Generic error.
			 */
			GENERIC,
			/**
			 * Delivery already occurred.
			 */
			DELIVERY_ALREADY_OCCURRED,
			/**
			 * Communication is transactional; transactional communications
			 * can't have an A/B split.
			 */
			COMMUNICATION_IS_TRANSACTIONAL,
			/**
			 * Bad variant id, only 0 and 1 are allowed.
			 */
			BAD_VARIANT_ID,
			/**
			 * Newsletter isn't set to do an A/B split test.
			 */
			NO_AB_SPLIT,
			/**
			 * The provided data contains validation errors.
			 */
			VALIDATION_FAILED;
			
			public static String explain(Type type) {
				// A null type makes the switch throw NullPointerException.
				switch (type) {
					case GENERIC: return "generic error";
					case DELIVERY_ALREADY_OCCURRED: return "delivery already occurred";
					case COMMUNICATION_IS_TRANSACTIONAL: return "transactional communications can't have an A/B split";
					case BAD_VARIANT_ID: return "bad variant id, only 0 and 1 are allowed";
					case NO_AB_SPLIT: return "communication isn't set to do an A/B split test";
					case VALIDATION_FAILED: return "the provided data contains validation errors";
					// Unreachable for the current constants; a new constant without a case returns
					// null and prints as null in messages.
					default:
						return null;
				}
			}
		}
	}

}

/*
 * Gathers the string constants that name system background operations and their parameter keys.
 * APP_ID names the owning app. Each nested class supplies an OPERATION_TYPE and the PARAMETER_
 * keys for its operation. No instance of any of these classes can exist: the outer class and both
 * nested classes are abstract with private constructors, so the constants are reached only
 * statically, such as ChurnPrediction.PARAMETER_TABLE_NAME. Nothing here checks parameters; which
 * keys are mandatory and how keys depend on each other is documented, not enforced.
 */
package scripting.beans;

/**
 * A system background operation.
 */
public abstract class SystemBackgroundOperation {
	/**
	 * The system app ID.
	 */
	public static final String APP_ID = "system";

	/**
	 * Being private, together with abstract, this constructor blocks instantiation and subclassing
	 * from outside; no nested class extends the outer class, so it serves only as a namespace.
	 * APP_ID and every key are compile-time constant strings, so referring code inlines their
	 * values and has to be recompiled if one changes.
	 */
	private SystemBackgroundOperation() { }

	/**
	 * A product recommendation from a source table background operation.<br>
	 * The following parameters are available:
	 * 
	 * <ul>
	 * <li>{@link #PARAMETER_ORDERED_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_RECOMMENDED_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_ORDERED_SKU_COLUMN} (mandatory)</li>
	 * <li>{@link #PARAMETER_RECOMMENDED_SKU_COLUMN} (mandatory)</li>
	 * <li>{@link #PARAMETER_ORDERED_QUANTITY_COLUMN} (optional)</li>
	 * <li>{@link #PARAMETER_MODE} (mandatory)</li>
	 * <li>{@link #PARAMETER_NUMBER_OF_RECOMMENDATIONS} (mandatory)</li>
	 * <li>{@link #PARAMETER_RECOMMEND_ORDERED} (optional)</li>
	 * </ul>
	 */
	public static abstract class ProductRecommendation {
		/**
		 * The operation type name for the product recommendation operation.
		 */
		public static final String OPERATION_TYPE = "productrecommendation";
		
		/**
		 * The name of the field containing the ID of the ordered product.
		 * Mandatory.
		 */
		public static final String PARAMETER_ORDERED_FIELD = "orderedfield";
		
		/**
		 * The name of the field in which to write the ID of the recommended 
		 * product. Mandatory.
		 */
		public static final String PARAMETER_RECOMMENDED_FIELD = "recommendedfield";
		
		/**
		 * The name of the column of the ordered SKU table corresponding to the
		 * product id. Mandatory.
		 */
		public static final String PARAMETER_ORDERED_SKU_COLUMN = "orderedskucol";
		
		/**
		 * The name of the column of the recommended SKU table corresponding to
		 * the product id. Mandatory.
		 */
		public static final String PARAMETER_RECOMMENDED_SKU_COLUMN = "recommendedskucol";
		
		/**
		 * The name of the column of the SKU table corresponding to the quantity
		 * of the ordered product. Optional.
		 */
		public static final String PARAMETER_ORDERED_QUANTITY_COLUMN = "orderedqtycolumn";
		
		/**
		 * Contains the mode to use in the computation of the recommendations.
		 * Mandatory.
		 */
		public static final String PARAMETER_MODE = "mode";

		/**
		 * The number of recommendations to store in each query. Mandatory.
		 */
		public static final String PARAMETER_NUMBER_OF_RECOMMENDATIONS = "numrecom";

		/**
		 * Whether the recommendation calculation should consider the products
		 * of competitor orders. Optional.
		 */
		public static final String PARAMETER_RECOMMEND_ORDERED = "recommendordered";

		/**
		 * Whether the recommendation calculation should consider only
		 * competitor orders in the last X days, where X is given by
		 * {@link #PARAMETER_CUTOFF_DAYS}. Optional.
		 */
		public static final String PARAMETER_USE_CUTOFF = "usecutoff";

		/**
		 * If the previous parameter is true, then only the recommendations of
		 * the last X days will be considered, where X is specified by this
		 * parameter. Optional.
		 */
		public static final String PARAMETER_CUTOFF_DAYS = "cutoffdays";
		
		/**
		 * The name of the column containing the order date.
		 * If {@link #PARAMETER_USE_CUTOFF} is disabled, this column is ignored.
		 */
		public static final String PARAMETER_ORDERED_DATE_COLUMN = "ordereddatecol";

		/**
		 * How many generic recommendations to keep for each value of the
		 * ordered product ID. Optional.
		 */
		public static final String PARAMETER_GENERIC_RECOMMENDATIONS = "genericrecommendations";
		
		/**
		 * Keeps ProductRecommendation a holder of keys only, like the outer class. Besides the
		 * eight keys in its class list, it declares usecutoff, cutoffdays, ordereddatecol and
		 * genericrecommendations. Per their comments, cutoffdays applies only while usecutoff is
		 * on, and the order date column is ignored while it is off.
		 */
		private ProductRecommendation() { }
	}

	/**
	 * A churn prediction from a source table background operation.<br>
	 * The following parameters are available:
	 * <ul>
	 * <li>{@link #PARAMETER_RELATION_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_ORDERS_FILTER} (optional)</li>
	 * <li>{@link #PARAMETER_CONTACTS_FILTER} (optional)</li>
	 * <li>{@link #PARAMETER_TABLE_NAME} (mandatory)</li>
	 * <li>{@link #PARAMETER_IDCONTACT_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_IDORDER_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_IDPRODUCT_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_TOTAL_AMOUNT_FIELD} (optional)</li>
	 * <li>{@link #PARAMETER_ORDERED_QUANTITY_FIELD} (optional)</li>
	 * <li>{@link #PARAMETER_ORDER_DATE_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_OBSERVATION_PERIOD_DAYS} (mandatory)</li>
	 * <li>{@link #PARAMETER_CHURN_THRESHOLD_DAYS} (optional)</li>
	 * <li>{@link #PARAMETER_RISK_THRESHOLD_HIGH} (mandatory)</li>
	 * <li>{@link #PARAMETER_RISK_THRESHOLD_MEDIUM} (mandatory)</li>
	 * <li>{@link #PARAMETER_PROXIMITY_IMMINENT_DAYS} (mandatory)</li>
	 * <li>{@link #PARAMETER_CHURN_LIMIT_DATE_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_CHURN_PROBABILITY_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_RISK_CATEGORY_FIELD} (mandatory)</li>
	 * <li>{@link #PARAMETER_RISK_CATEGORY_FIELD_PREV} (optional)</li>
	 * <li>{@link #PARAMETER_RISK_CATEGORY_VAR_DATE} (optional; if set {@link #PARAMETER_RISK_CATEGORY_FIELD_PREV} must be set)</li>
	 * </ul>
	 *
	 */
	public static abstract class ChurnPrediction {
		/**
		 * The operation type name for the churn prediction operation.
		 */
		public static final String OPERATION_TYPE = "churnprediction";

		/**
		 * The name of the field containing the relation used by the Churn
		 * Prediction operation to map contacts to orders. Must be a one-to-many
		 * relation between contacts and orders.
		 */
		public static final String PARAMETER_RELATION_FIELD = "relationfield";

		/**
		 * The name of the one-to-many table containing the history of previous
		 * purchases. It must be the same table pointed by {@link #PARAMETER_RELATION_FIELD}.
		 */
		public static final String PARAMETER_TABLE_NAME = "tablename";

		/**
		 * The name of the field in the one-to-many input table containing the
		 * ID of the contact that completed the purchase.
		 */
		public static final String PARAMETER_IDCONTACT_FIELD = "idcontactfield";

		/**
		 * The name of the field in the one-to-many input table containing the
		 * ID of the order.
		 */
		public static final String PARAMETER_IDORDER_FIELD = "idorderfield";

		/**
		 * The name of the field in the one-to-many input table containing the
		 * ID of the ordered product.
		 */
		public static final String PARAMETER_IDPRODUCT_FIELD = "idproductfield";

		/**
		 * The name of the field in the one-to-many input table containing the
		 * total amount of the order. Can be {@code null} or empty string if
		 * this data isn't required.
		 */
		public static final String PARAMETER_TOTAL_AMOUNT_FIELD = "totalamountfield";

		/**
		 * The name of the field in the one-to-many input table containing the
		 * ordered item's quantity. Can be {@code null} or empty string if this
		 * data isn't required.
		 */
		public static final String PARAMETER_ORDERED_QUANTITY_FIELD = "orderedquantityfield";

		/**
		 * The name of the field in the one-to-many input table containing the
		 * order date.
		 */
		public static final String PARAMETER_ORDER_DATE_FIELD = "orderdatefield";

		/**
		 * The number of days to consider for model training purposes.
		 */
		public static final String PARAMETER_OBSERVATION_PERIOD_DAYS = "observationperioddays";

		/**
		 * The number of days in which a non-purchasing contact is considered to
		 * have churned.
		 */
		public static final String PARAMETER_CHURN_THRESHOLD_DAYS = "churnthresholddays";

		/**
		 * The percentile to use to determine churn threshold days. If
		 * {@link #PARAMETER_CHURN_THRESHOLD_DAYS} is populated, this parameter
		 * is ignored.
		 */
		public static final String PARAMETER_CHURN_THRESHOLD_PERCENTILE = "churnthresholdpercentile";

		/**
		 * A value between 0 and 1 included; churn probabilities higher or equal
		 * to this will be listed as "High" churn risk.
		 */
		public static final String PARAMETER_RISK_THRESHOLD_HIGH = "riskthresholdhigh";

		/**
		 * A value between 0 and 1 included; churn probabilities higher or equal
		 * to this will be listed as "Medium" churn risk.
		 */
		public static final String PARAMETER_RISK_THRESHOLD_MEDIUM = "riskthresholdmedium";

		/**
		 * A number of days between 0 (included) and {@link #PARAMETER_CHURN_THRESHOLD_DAYS}
		 * (excluded). If a contact's churn limit date is in less than this
		 * number of days from the operation run date, they will be listed as
		 * "imminent".
		 */
		public static final String PARAMETER_PROXIMITY_IMMINENT_DAYS = "proximityimminentdays";

		/**
		 * The name of the field used to store the churn limit date for each
		 * contact.
		 */
		public static final String PARAMETER_CHURN_LIMIT_DATE_FIELD = "churnlimitdatefield";

		/**
		 * The name of the field used to store the churn probability for each
		 * contact.
		 */
		public static final String PARAMETER_CHURN_PROBABILITY_FIELD = "churnprobabilityfield";

		/**
		 * The name of the field used to store the risk category for each
		 * contact.
		 */
		public static final String PARAMETER_RISK_CATEGORY_FIELD = "riskcategoryfield";
		
		/**
		 * The name of the field of the previous risk category for each
		 * contact. Optional; if not populated, no variation is tracked.
		 */
		public static final String PARAMETER_RISK_CATEGORY_FIELD_PREV = "riskcategoryfieldprev";
		
		/**
		 * The name of the field of the date of the previous risk category for
		 * each contact. Optional; only relevant if {@link #PARAMETER_RISK_CATEGORY_FIELD_PREV}
		 * is populated, ignored otherwise.
		 */
		public static final String PARAMETER_RISK_CATEGORY_VAR_DATE = "riskcategoryvardate";


		/**
		 * An optional drawable expressions where the churn prediction may be applied: if it evaluates to true
		 * the order will be included in the churn analysis, otherwise it will be filtered out.
		 */
		public static final String PARAMETER_ORDERS_FILTER = "ordersfilter";
		/**
		 * An optional drawable expressions where the churn prediction may be applied: if it evaluates to true
		 * the contact will be included in the churn analysis, otherwise it will be filtered out.
		 */
		public static final String PARAMETER_CONTACTS_FILTER = "contactsfilter";

		/**
		 * Keeps ChurnPrediction static-only as well. Its keys carry cross-key rules: tablename
		 * must be the table behind relationfield, churnthresholdpercentile is ignored once
		 * churnthresholddays is set, and riskcategoryvardate requires riskcategoryfieldprev.
		 * proximityimminentdays must lie from 0 up to but excluding the churn threshold days, so
		 * from 0 to 29 when the threshold is 30. With riskthresholdhigh 0.7 and
		 * riskthresholdmedium 0.4, a probability of 0.55 is listed as Medium.
		 */
		private ChurnPrediction() { }
	}
}

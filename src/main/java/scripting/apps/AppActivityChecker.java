/*
 * Reports an application's activity status. The single default method returns UNMANAGED unless an
 * implementation overrides it. The nested AppStatus enum pairs each status with a fixed integer
 * code and converts both ways: asInt returns the code, and fromInt looks the code up in a map
 * built once from all the constants.
 */
package scripting.apps;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * An interface that indicates that a certain applications has a backend
 * activity status checker.
 */
public interface AppActivityChecker {
	/**
	 * Enumeration representing the activity status of the application.<br>
	 * 
	 * <ul>
	 * <li>UNMANAGED: the application doesn't keep track of its status</li>
	 * <li>INACTIVE: the application is completely inactive</li>
	 * <li>ACTIVE: the application is active in some way</li>
	 * </ul>
	 */
	public static enum AppStatus {
		/**
		 * The codes are given explicitly rather than taken from ordinal(), so reordering the
		 * constants changes neither asInt nor fromInt.
		 */
		UNMANAGED (0), INACTIVE (1), ACTIVE (2);

		/**
		 * Built from values() when the enum is initialised and keyed by asInt; toUnmodifiableMap
		 * throws on duplicate keys, so two constants sharing a code would fail class
		 * initialisation.
		 */
		private final static Map<Integer, AppStatus> STATUSES = Arrays
				.stream(AppStatus.values())
				.collect(Collectors.toUnmodifiableMap(AppStatus::asInt,
						Function.identity()));

		private final int appStatus;

		private AppStatus(final int st) {
			appStatus = st;
		}

		/**
		 * Get an instance of the enum from an integer value.
		 * 
		 * @param status an integer representing the status of the application
		 * @throws IllegalArgumentException if the passed value isn't 0, 1, or 2
		 * @return the instance of the enum corresponding to the passed value
		 */
		public static AppStatus fromInt(int status) {
			// The int is autoboxed for the lookup; any code outside 0 to 2, such as 3 or -1, gives
			// null and is rejected below.
			final AppStatus toRet = STATUSES.get(status);
			if (toRet == null) {
				throw new IllegalArgumentException(status + " is invalid");
			}

			return toRet;
		}

		/**
		 * Get the integer value of the instance of the enum.
		 * 
		 * @return an integer representing the status of the application
		 */
		public int asInt() {
			return appStatus;
		}
	}

	/**
	 * Check whether this application is active or not.
	 * 
	 * @param options a set of additional parameters to pass to the backend
	 *            implementation
	 * @return an {@link AppStatus} instance representing whether the
	 *         application is active or not
	 */
	default AppStatus isActive(final Map<String, Object> options) {
		// Options are never read here, so null or an empty map gives the same UNMANAGED result.
		return AppStatus.UNMANAGED;
	}
}

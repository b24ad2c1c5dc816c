/*
 * Empty class; it has only the implicit default constructor.
 */
package scripting.beans;

public class BounceAnalysisChannel {
}

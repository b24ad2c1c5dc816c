/*
 * Public class with an empty body, holding no state and no behaviour.
 */
package scripting.apps;

public class OperationConfiguration {
}

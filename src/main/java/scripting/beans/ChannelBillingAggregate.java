/*
 * Empty public class with no fields, methods or constructors.
 */
package scripting.beans;

public class ChannelBillingAggregate {
}

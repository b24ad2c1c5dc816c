/*
 * Empty class; only the implicit no-argument constructor exists.
 */
package scripting.beans;

public class CampaignCategory {
}

/*
 * Interface with one method returning the blacklist type as an int.
 */
package scripting.beans;

public interface BlacklistConfiguration {

    public int getBlacklistType();
}

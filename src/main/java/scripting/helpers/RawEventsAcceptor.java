/*
 * Receives content-click and generic-open events, each keyed by message id with a Timestamp and
 * data map, and exposes flush and close.
 */
package scripting.helpers;

import java.sql.Timestamp;
import java.util.Map;

public interface RawEventsAcceptor {

    public void acceptContentClick(String messageId, Timestamp eventTs, Map<String, Object> data);

    public void acceptGenericOpen(String messageId, Timestamp eventTs, Map<String, Object> data);

    public void close();

    public void flush();
}

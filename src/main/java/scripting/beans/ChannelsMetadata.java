/*
 * Declares two-way lookups between channel ids and names, plus the set of each.
 */
package scripting.beans;

import java.util.Set;

public interface ChannelsMetadata {

    public String getChannelName(int idchannel);

    public Set<Integer> getChannels();

    public Set<String> getChannelNames();

    public int getIdchannel(String channelName);
}

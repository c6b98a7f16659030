// Stand-in for the maker's library player lookup: a name→UUID map that a run fills.
package su.ixneren.lib.handlers.injection;

import java.util.HashMap;
import java.util.Map;

public final class PlayerHandler {
    private static final Map<String, String> UUIDS = new HashMap<>();

    /** The known player's UUID string, else null. */
    public static synchronized String getUUID(String name) {
        return UUIDS.get(name);
    }

    public static synchronized void addPlayer(String name, String uuid) {
        UUIDS.put(name, uuid);
    }
}

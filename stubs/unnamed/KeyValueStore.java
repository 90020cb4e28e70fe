// Stand-in for play-services' flag source (not served here): the method unnamed.PreferencesCache implements.
package unnamed;

public interface KeyValueStore {
    Object get(String key);
}

/*
 * Tracks how often a scoped key is used and when; incrementCount and setCount both stamp
 * lastUsedMillis with the wall-clock time.
 */
package unnamed;

import android.text.TextUtils;

public class UsageRecord {
    public int count;
    public final String key;

    public long lastUsedMillis;
    public final String scope;
    public final int type;

    public UsageRecord(String scope, String key, int type) {
        this.scope = scope;
        this.key = key;
        this.type = type;
    }

    public static String joinWithDot(String prefix, String name) {
        // A null or empty prefix gives just the name: ("a", "b") becomes "a.b", and ("", "b")
        // becomes "b".
        return (!TextUtils.isEmpty(prefix) ? prefix + '.' : "") + name;
    }

    public String getScope() {
        return scope;
    }

    public String getFullName() {
        return joinWithDot(scope, key);
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public long getLastUsed() {
        return lastUsedMillis;
    }

    public int getCount() {
        return count;
    }

    /**
     * Returns the new count, so the first call on a fresh record returns 1.
     */
    public int incrementCount() {
        lastUsedMillis = System.currentTimeMillis();
        return ++count;
    }

    public void setCount(int count) {
        lastUsedMillis = System.currentTimeMillis();
        this.count = count;
    }
}

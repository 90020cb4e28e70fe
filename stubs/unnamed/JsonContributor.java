// Stand-in for the ads SDK's JSON signal (not served here): the method unnamed.AdIdJsonWriter implements.
package unnamed;

public interface JsonContributor {
    void writeTo(Object target);
}

// Stand-in for a Hilt component entry point (not served here): the first one unnamed.ComponentBundle returns.
package unnamed;

public interface FirstComponent {}

// Stand-in for a Hilt component entry point (not served here): the fourth one unnamed.ComponentBundle returns.
package unnamed;

public interface FourthComponent {}

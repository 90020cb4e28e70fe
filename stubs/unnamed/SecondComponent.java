// Stand-in for a Hilt component entry point (not served here): the second one unnamed.ComponentBundle returns.
package unnamed;

public interface SecondComponent {}

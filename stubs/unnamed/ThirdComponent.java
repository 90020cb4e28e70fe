// Stand-in for a Hilt component entry point (not served here): the third one unnamed.ComponentBundle returns.
package unnamed;

public interface ThirdComponent {}

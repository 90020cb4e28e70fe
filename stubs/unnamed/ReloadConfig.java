// Stand-in for the ads SDK's JS engine configuration (not served here): a type unnamed.ReloadRequestListener takes.
package unnamed;

public interface ReloadConfig {}

// Stand-in for the ads SDK's JS engine message source (not served here): a type unnamed.ReloadRequestListener casts to.
package unnamed;

public interface EngineMessageSource {}

// Stand-in for Yandex Metrica's RTM event reporter (not served here): the interface unnamed.DataSenderWrapper implements.
package unnamed;

public interface EventSink {}

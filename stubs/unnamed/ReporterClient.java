// Stand-in for Yandex Metrica's RTM reporter client (not served here): a type unnamed.DataSenderWrapper takes.
package unnamed;

public interface ReporterClient {}

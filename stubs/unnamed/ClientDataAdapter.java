// Stand-in for Yandex Metrica's RTM client adapter (not served here): the one unnamed.DataSenderWrapper creates.
package unnamed;

public final class ClientDataAdapter {
    public ClientDataAdapter(ReporterClient client) {}
}

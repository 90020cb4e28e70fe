// Stand-in for Yandex Metrica's RTM ReporterDescriptor (not served here): the one unnamed.DataSenderWrapper creates.
package com.yandex.metrica.rtm.client;

public class ReporterDescriptor {
    public ReporterDescriptor(String name, boolean serviceReporter) {}
}

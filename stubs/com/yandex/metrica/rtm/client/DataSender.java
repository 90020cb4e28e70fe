// Stand-in for Yandex Metrica's RTM DataSender (not served here): the one unnamed.DataSenderWrapper creates; it sends nothing.
package com.yandex.metrica.rtm.client;

public class DataSender {
    public DataSender(Object client, ReporterDescriptor descriptor) {}
}

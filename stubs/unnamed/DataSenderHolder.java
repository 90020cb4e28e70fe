// Stand-in for Yandex Metrica's RTM sender holder (not served here): the call unnamed.DataSenderWrapper makes.
package unnamed;

import com.yandex.metrica.rtm.client.DataSender;

public final class DataSenderHolder {
    private final DataSender dataSender;
    public DataSenderHolder(DataSender dataSender) { this.dataSender = dataSender; }
    public DataSender getDataSender() { return dataSender; }
}

/*
 * Adapts a ReporterClient to the RTM DataSender and keeps only that sender as its state.
 */
package unnamed;

import com.yandex.metrica.rtm.client.DataSender;
import com.yandex.metrica.rtm.client.ReporterDescriptor;

public class DataSenderWrapper implements EventSink {
  public final DataSender dataSender;

  public DataSenderWrapper(ReporterClient client, String name, boolean isServiceReporter) throws Throwable {
    // Builds the descriptor from the name and service flag, then goes through a holder to the
    // other constructor.
    this(new DataSenderHolder(new DataSender(new ClientDataAdapter(client), new ReporterDescriptor(name, isServiceReporter))));
  }

  public DataSenderWrapper(DataSenderHolder sender) throws Throwable {
    dataSender = sender.getDataSender();
  }

}

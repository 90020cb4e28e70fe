// Stand-in for Glide's DataFetcher (the 4.11 one takes Priority): what unnamed.IdentityModelLoader implements.
package unnamed;

public interface ModelDataFetcher<T> {
    void loadData(LoadPriority priority, DataReadyCallback<? super T> callback);
    void cleanup();
    void cancel();
    Class<T> getDataClass();
    DataOrigin getDataSource();
    interface DataReadyCallback<T> {
        void onDataReady(T data);
    }
}

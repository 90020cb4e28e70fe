// Stand-in for Glide's ModelLoader.LoadData (under another name): the type unnamed.StringUriLoader returns.
package unnamed;

public interface LoadData<D> {}

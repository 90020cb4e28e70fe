package unnamed;

import android.content.Context;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import contentserver.ContentServer;

/** Starts the content server stand-in on a free port and points the app ("settings" prefs, server_url) at it. */
public class ServerRule extends ExternalResource {
    public ContentServer server;

    @Override
    protected void before() {
        server = ContentServer.start(0);
        setServerUrl(server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
    }

    public static void setServerUrl(String url) {
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("server_url", url).commit();
    }
}

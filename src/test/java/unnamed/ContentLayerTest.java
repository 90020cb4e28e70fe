/*
 * Checks how the content tasks report results and errors, run against the server from ServerRule.
 * Requests come from QuoteRequestHelper.buildRequest. Each task gets a callback built by a dynamic
 * proxy that records the names of its calls. run executes the task and polls the main looper until
 * onResult arrives. Every run must record onStart and then onResult, both on the main thread. The
 * test then reads the onResult arguments: refused requests give "1" and an error code, while a
 * non-JSON answer or no server gives a first value other than "1" and empty lists.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The content layer (QuoteRequestHelper.buildRequest + the tasks) against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentLayerTest {
    @Rule
    public ServerRule serverRule = new ServerRule();

    /**
     * Shared by the proxy and by run, and cleared at the start of each run.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * volatile because the proxy can write it from a task thread while run polls it on the test
     * thread.
     */
    private volatile Object[] result;

    private static ApiRequest request(QuoteRequestHelper helper, String method, int page, String id, String catId) {
        // Only the method, page, id and catId vary; every other argument is an empty string, and
        // the last is null.
        return helper.buildRequest(method, page, id, "", "", catId, "", "", "", "", "", "", "", "", "", "", "", null);
    }

    private static ApiRequest request(String method, int page, String id, String catId) {
        return request(new QuoteRequestHelper(RuntimeEnvironment.getApplication()), method, page, id, catId);
    }

    /** A callback of the given type that records its calls; onResult's arguments become the result. */
    @SuppressWarnings("unchecked")
    private <T> T callback(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // Each call is recorded by name, with a suffix when it does not run on the main
            // looper, so a callback made on a background thread fails the list check in run.
            calls.add(method.getName() + (Looper.myLooper() == getMainLooper() ? "" : " off the UI thread"));
            // Only onResult's arguments are kept, and once that array is set the polling in run
            // stops.
            if (method.getName().equals("onResult")) result = args;
            return null;
        });
    }

    private Object[] run(AsyncTask<String, ?, ?> task) throws InterruptedException {
        calls.clear();
        result = null;
        task.execute();
        // Polls up to 500 times, 10 ms apart, running queued main-looper work so the task's
        // callbacks get delivered.
        for (int i = 0; i < 500 && result == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Exactly these two calls, in this order, both on the main thread. A missing onResult
        // leaves the list short and fails here.
        assertEquals(Arrays.asList("onStart", "onResult"), calls);
        return result;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void errorsReachTheCallbacksAsTheyCheckThem() throws Exception {
        // the server refuses a request without a package name (-1) and an unknown item (-2)
        QuoteRequestHelper noPackage = new QuoteRequestHelper(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public String getPackageName() {
                return "";
            }
        });
        Object[] r = run(new FrameListTask(callback(FrameLoadListener.class), request(noPackage, "get_image_square_photo_frame", 1, "", "401")));
        // Argument 0 must be "1" and argument 1 the server's error code.
        assertEquals(Arrays.asList("1", "-1"), Arrays.asList(r[0], r[1]));
        r = run(new ListLoadTask(callback(LoadCallback.class), request("get_image_sticker_frame_view", 0, "0", "")));
        assertEquals(Arrays.asList("1", "-2"), Arrays.asList(r[0], r[1]));

        // an answer that is not JSON, then no server at all
        for (String url : new String[]{serverRule.server.baseUrl() + "images/red.png", "http://127.0.0.1:1/"}) {
            ServerRule.setServerUrl(url);
            r = run(new CategoryLoadTask(callback(CategoryCallback.class), request("get_sub_sticker_frame", 0, "", "1")));
            assertNotEquals("1", r[0]);
            // Arguments 3 and 4 are the two category lists, and both must be empty on failure.
            assertEquals(0, ((List<Category>) r[3]).size() + ((List<Category>) r[4]).size());
        }
    }
}

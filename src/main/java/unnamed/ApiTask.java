package unnamed;

import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Sends an ApiRequest off the UI thread and reads the server's answer
 * {"code","message","total_pages","data":[items]}. status is "1" once an answer was read, "0" when
 * the server could not be reached or the answer was not understood; the list is never null.
 * The tasks run onStart() before the request and hand the result on the UI thread.
 */
public abstract class ApiTask<T> extends AsyncTask<String, Void, Void> {
    public ApiRequest request;
    public Class<T> itemType;
    public String status = "0";
    public String code = "0";
    public String message = "";
    public ArrayList<T> list = new ArrayList<>();
    public int totalPages;

    public ApiTask(ApiRequest request, Class<T> itemType) {
        this.request = request;
        this.itemType = itemType;
    }

    public abstract void onStart();

    public abstract void onResult();

    @Override
    protected void onPreExecute() {
        onStart();
    }

    @Override
    protected Void doInBackground(String... args) {
        try {
            JsonObject answer = JsonParser.parseString(request.send()).getAsJsonObject();
            ArrayList<T> items = answer.has("data") ? new Gson().fromJson(answer.get("data"),
                    TypeToken.getParameterized(ArrayList.class, itemType).getType()) : null;
            code = answer.get("code").getAsString();
            message = answer.get("message").getAsString();
            totalPages = answer.has("total_pages") ? answer.get("total_pages").getAsInt() : 0;
            if (items != null) list = items;
            status = "1";
        } catch (Exception e) {
            message = String.valueOf(e.getMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        onResult();
    }
}

package unnamed;

import java.util.ArrayList;

/** Receives a card list load or a view report (ListLoadTask). */
public interface LoadCallback {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<CardItem> items, int totalPages);
}

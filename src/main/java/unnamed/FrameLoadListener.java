package unnamed;

import java.util.ArrayList;

/** Receives a frame list load or a view/download report (FrameListTask). */
public interface FrameLoadListener {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<FrameItem> items, int totalPages);
}

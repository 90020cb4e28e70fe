package unnamed;

import java.util.ArrayList;

/** Receives a quote list load (QuoteFetchTask). */
public interface QuoteListener {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<Quote> quotes, int totalPages);
}

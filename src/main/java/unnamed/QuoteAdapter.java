/*
 * Binds a list of Quote objects to RecyclerView rows. Each row is inflated from item_quote, and
 * its tv_quote view shows that quote's text.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dream.photography.DslrCamera.R;

import java.util.ArrayList;

/** Shows the text of each quote in the list it is given. */
public class QuoteAdapter extends RecyclerView.Adapter<QuoteAdapter.ViewHolder> {
    public Activity activity;
    public boolean flag;
    public ArrayList<Quote> quotes;
    public ArrayList<Quote> allQuotes;

    public QuoteAdapter(Activity activity, boolean flag, ArrayList<Quote> quotes, ArrayList<Quote> allQuotes) {
        this.activity = activity;
        this.flag = flag;
        this.quotes = quotes;
        this.allQuotes = allQuotes;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_quote, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes quotes directly. The adapter keeps the caller's list reference, so a
        // caller that changes the list must call a notify method before the next bind.
        holder.text.setText(quotes.get(position).getText());
    }

    @Override
    public int getItemCount() {
        // The row count comes from quotes alone; allQuotes plays no part in it.
        return quotes.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView text;

        public ViewHolder(View view) {
            super(view);
            // tv_quote is looked up once per holder, so each bind only sets the text.
            text = view.findViewById(R.id.tv_quote);
        }
    }
}

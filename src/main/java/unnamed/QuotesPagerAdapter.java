package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The language pages of the quotes screen. Page i lists the quote categories of language key
 * i + 1 (1 English, 2 Hindi, 3 Gujarati, 4 Bengali, 5 Telugu, 6 Tamil, 7 Urdu, 8 Kannada).
 */
public class QuotesPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public int count;

    public QuotesPagerAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return new CategoryFragment(String.valueOf(position + 1), (Activity) context);
    }

    @Override
    public int getCount() {
        return count;
    }
}

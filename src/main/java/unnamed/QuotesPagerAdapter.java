package unnamed;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/** The language pages of the quotes screen, in the order of its tabs: each lists that language's quote categories. */
public class QuotesPagerAdapter extends FragmentPagerAdapter {
    public static final String[] LANGUAGES = {"english", "hindi", "gujarati", "bengali", "telugu", "tamil", "urdu", "kannada"};
    public Context context;
    public int count;

    public QuotesPagerAdapter(Context context, FragmentManager fm, int count) {
        super(fm);
        this.context = context;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return new CategoryFragment(LANGUAGES[position], (Activity) context);
    }

    @Override
    public int getCount() {
        return count;
    }
}

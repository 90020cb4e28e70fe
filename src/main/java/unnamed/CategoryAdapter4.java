package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The dual frame category grid: each category's image and name, as CategoryAdapter3 shows them. */
public class CategoryAdapter4 extends CategoryAdapter3 {
    public CategoryAdapter4(Context context, ArrayList<Category> categories) {
        super(context, categories);
    }
}

package unnamed;

import android.content.Context;

import java.util.ArrayList;

/** The sticker category grid: each category's image and name, as CategoryAdapter3 shows them. */
public class CategoryAdapter2 extends CategoryAdapter3 {
    public CategoryAdapter2(Context context, ArrayList<Category> categories) {
        super(context, categories);
    }
}

package unnamed;

import java.util.ArrayList;

/** Receives a category list load (CategoryLoadTask). Both lists hold the categories. */
public interface CategoryCallback {
    void onStart();

    void onResult(String status, String code, String message, ArrayList<Category> categories, ArrayList<Category> subCategories);
}

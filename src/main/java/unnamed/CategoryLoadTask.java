package unnamed;

import java.util.ArrayList;

/** Loads a category list; the callback gets it as both of its lists. */
public class CategoryLoadTask extends ApiTask<Category> {
    public CategoryCallback callback;

    public CategoryLoadTask(CategoryCallback callback, ApiRequest request) {
        super(request, Category.class);
        this.callback = callback;
    }

    @Override
    public void onStart() {
        callback.onStart();
    }

    @Override
    public void onResult() {
        callback.onResult(status, code, message, list, new ArrayList<>(list));
    }
}

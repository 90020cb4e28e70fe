package unnamed;

import com.google.gson.annotations.SerializedName;

/** A content category; status "on" marks one that opens with a preview. */
public class Category {
    public String id;
    public String name;
    @SerializedName("image_url")
    public String imageUrl;
    public String status;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }
}

package unnamed;

import com.google.gson.annotations.SerializedName;

/** A card, sticker or watermark image; status "on" marks one that opens with a preview. */
public class CardItem {
    public String id;
    @SerializedName("image_url")
    public String imageUrl;
    public String status;
    @SerializedName("view_count")
    public String viewCount;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStatus() {
        return status;
    }

    public String getViewCount() {
        return viewCount;
    }

    public void setViewCount(String viewCount) {
        this.viewCount = viewCount;
    }
}

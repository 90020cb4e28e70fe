package unnamed;

import com.google.gson.annotations.SerializedName;

/** A photo frame: the full frame image and its preview; status "on" marks one that opens with a preview. */
public class FrameItem {
    public String id;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("preview_url")
    public String previewUrl;
    public String status;
    @SerializedName("view_count")
    public String viewCount;

    public String getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPreviewUrl() {
        return previewUrl;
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

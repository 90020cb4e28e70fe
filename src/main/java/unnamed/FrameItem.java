package unnamed;

import com.google.gson.annotations.SerializedName;

/** A photo frame: the full frame image and its preview; status "on" marks one that opens with a preview. */
public class FrameItem extends CardItem {
    @SerializedName("preview_url")
    public String previewUrl;

    public String getPreviewUrl() {
        return previewUrl;
    }
}

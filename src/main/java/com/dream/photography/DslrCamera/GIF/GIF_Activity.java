package com.dream.photography.DslrCamera.GIF;

import unnamed.CardListActivity;

/** The server's GIFs, most viewed first; a tap previews one, Save downloads it to the app's folder. */
public class GIF_Activity extends CardListActivity {

    @Override
    public String setUp() {
        listMethod = "image_quotes_gif_topview";
        viewMethod = "get_image_gif_frame_View";
        downloadMethod = "get_image_gif_frame_download";
        return "GIF";
    }

    @Override
    public void onItemTap(int position) {
        showSaveDialog(position);
    }
}

package com.dream.photography.DslrCamera.Wallpaper;

import unnamed.CardListActivity;

/** The server's wallpapers, most viewed first; a tap previews one, Save downloads it to the app's folder. */
public class Wallpaper_Home_Activity extends CardListActivity {

    @Override
    public String setUp() {
        listMethod = "image_quotes_wallpaper_topview";
        viewMethod = "get_image_wallpaper_frame_View";
        downloadMethod = "get_image_wallpaper_frame_download";
        return "Wallpaper";
    }

    @Override
    public void onItemTap(int position) {
        showSaveDialog(position);
    }
}

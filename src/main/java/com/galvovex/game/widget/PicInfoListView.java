package com.galvovex.game.widget;

import android.content.Context;

import cc.shinichi.library.ImagePreview;

import java.util.List;

public class PicInfoListView {

    /**
     * Each call sets up the ImagePreview from getInstance() again; only context, position and list vary
     * between calls.
     */
    public static void switchView(Context context, int position, List<String> list) {
        ImagePreview preview = ImagePreview.getInstance();
        preview.setContext(context);
        preview.setIndex(position);
        preview.setImageList(list);
        preview.setShowDownButton(false);
        preview.setEnableDragClose(true);
        preview.setShowCloseButton(false);
        preview.start();

    }
}

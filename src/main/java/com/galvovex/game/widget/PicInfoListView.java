package com.galvovex.game.widget;

import android.content.Context;

import cc.shinichi.library.ImagePreview;

import java.util.List;

public class PicInfoListView {

    /**
     * Each call sets up the ImagePreview from k() again; only context, position and list vary
     * between calls.
     */
    public static void switchView(Context context, int position, List<String> list) {
        ImagePreview preview = ImagePreview.k();
        preview.B(context);
        preview.E(position);
        preview.D(list);
        preview.G(false);
        preview.C(true);
        preview.F(false);
        preview.H();

    }
}

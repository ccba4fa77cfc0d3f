// Stand-in for Glide 4 (com.bumptech.glide.Glide): the entry point the app calls.
package com.bumptech.glide;

import android.content.Context;

public class Glide {

    public static RequestManager with(Context context) {
        // A new manager is made per call, while Glide reuses one per context lifecycle.
        return new RequestManager(context);
    }
}

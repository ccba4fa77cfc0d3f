/*
 * Banner page built in code. It holds either a drawable resource or a server-relative image path.
 */
package com.galvovex.game.model;

/**
 * A banner page: a drawable resource, or an image path relative to the server.
 */
public class ViewPagerModel {

    private int imageResource;
    private String imageUrl;

    /**
     * Both values are stored as given; nothing here checks which one is set.
     */
    public ViewPagerModel(int imageResource, String imageUrl) {
        this.imageResource = imageResource;
        this.imageUrl = imageUrl;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

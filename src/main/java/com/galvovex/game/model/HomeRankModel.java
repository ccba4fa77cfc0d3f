/*
 * Pairs a section title with the list of posts shown under it. The constructor sets both, and the
 * setters can replace either later.
 */
package com.galvovex.game.model;

import java.util.List;

public class HomeRankModel {

    private String title;
    private List<PostModel> dataList;

    public HomeRankModel(String title, List<PostModel> dataList) {
        this.title = title;
        this.dataList = dataList;
    }

    /**
     * Returns the stored list itself, so changes through it change this model.
     */
    public List<PostModel> getDataList() {
        return dataList;
    }

    public String getTitle() {
        return title;
    }

    public void setDataList(List<PostModel> dataList) {
        this.dataList = dataList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds the text from the title and the list's toString, which in turn uses each element's
     * own toString.
     */
    @Override
    public String toString() {
        return "HomeRankModel{" +
                "title='" + title + '\'' +
                ", dataList=" + dataList +
                '}';
    }
}

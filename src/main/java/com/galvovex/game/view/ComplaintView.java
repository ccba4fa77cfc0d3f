/*
 * Callbacks for complaints: the list of complaint types and confirmation that a complaint was
 * submitted.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.ComplaintTypeModel;

import java.util.List;

public interface ComplaintView extends BaseView {
    void onComplaintSubmitted();
    void showComplaintTypes(List<ComplaintTypeModel> typeList);
}

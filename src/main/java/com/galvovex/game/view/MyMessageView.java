/*
 * Screen callback that receives the user's messages as a list of MessageModel.
 */
package com.galvovex.game.view;

import com.galvovex.game.base.BaseView;
import com.galvovex.game.model.MessageModel;

import java.util.List;

public interface MyMessageView extends BaseView {
    void showMessages(List<MessageModel> messageModels);
}

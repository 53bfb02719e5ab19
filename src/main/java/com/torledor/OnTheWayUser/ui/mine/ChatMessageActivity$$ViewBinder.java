/*
 * Looks up the conversation layout and the base view by id in the source and assigns them to
 * ChatMessageActivity's fields; unbind nulls both. findRequiredView fails with the quoted field
 * name when a view is missing from the layout.
 */
package com.torledor.OnTheWayUser.ui.mine;

import android.view.View;

import butterknife.ButterKnife;

import com.torledor.OnTheWayUser.R;

public class ChatMessageActivity$$ViewBinder<T extends ChatMessageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.conversation_layout, "field 'mConversationLayout'");
        target.mConversationLayout = finder.castView(view, R.id.conversation_layout, "field 'mConversationLayout'");
        view = finder.findRequiredView(source, R.id.base_view, "field 'mBaseView'");
        target.mBaseView = finder.castView(view, R.id.base_view, "field 'mBaseView'");
    }

    @Override
    public void unbind(T target) {
        target.mConversationLayout = null;
        target.mBaseView = null;
    }
}

/*
 * Shows MatchMessageContent in the conversation list as a profile card. isMessageViewType accepts
 * only that content type, and onCreateMessageContentViewHolder inflates the card layout.
 * bindMessageContentViewHolder casts the content and passes it to bindMatchCard, which loads the
 * avatar with rounded top corners and fills the text views. The conversation summary is a fixed
 * label, and clicks are reported as not consumed.
 */
package com.jalvolin.xsh.activity.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jalvolin.xsh.R;
import com.jalvolin.xsh.application.MFApplication;
import com.jalvolin.xsh.utils.AppUtils;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MatchMessageProvider extends BaseMessageItemProvider<MessageContent> {

    /**
     * bindMatchCard rebuilds this on every bind, so it holds only the transformation of the last
     * card bound.
     */
    public MultiTransformation<Bitmap> transformation;

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        if (messageContent instanceof MatchMessageContent) {
            return true;
        }
        return false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_match_message, parent, false);

        return new ViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder helper, ViewHolder parentHolder, MessageContent messageContent, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {

        // The cast depends on isMessageViewType having accepted only MatchMessageContent for this
        // provider.
        MatchMessageContent content = (MatchMessageContent) messageContent;
        bindMatchCard(helper, content);
    }

    public void bindMatchCard(ViewHolder helper, MatchMessageContent content) {
        ImageView ivAvatar = helper.getView(R.id.match_item_avatar);
        TextView tvName = helper.getView(R.id.match_item_name);
        TextView tvHeight = helper.getView(R.id.match_item_career);
        TextView tvWeight = helper.getView(R.id.match_item_hobby);

        // Two 4 dp roundings with zero margin, one top-left and one top-right. Applied after
        // CenterCrop, they crop the avatar to fill the view and round only its upper corners.
        RoundedCornersTransformation transformation1 = new RoundedCornersTransformation(AppUtils.dpToPxWithContext(MFApplication.instance, 4.0F), 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
        RoundedCornersTransformation transformation2 = new RoundedCornersTransformation(AppUtils.dpToPxWithContext(MFApplication.instance, 4.0F), 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
        transformation = new MultiTransformation<Bitmap>(new CenterCrop(), transformation1, transformation2);

        // Glide is bound to the application instance, so the load is not tied to the lifecycle of
        // the screen showing the card.
        Glide.with(MFApplication.instance).load(content.getAvatar())
                .apply(RequestOptions.bitmapTransform(transformation))
                .into(ivAvatar);
        tvName.setText(content.getNickName());
        // Career gets a cm suffix and hobby a kg suffix; MyCardPlugin fills these two fields with
        // height and weight. For example, career "170" and hobby "55" give "170cm | 55kg", and a
        // null field prints as "null".
        tvHeight.setText(content.getCareer() + "cm | " + content.getHobby() + "kg");
        // The hobby view is hidden because its value is already shown in the line above.
        tvWeight.setVisibility(View.GONE);
    }

    @Override
    public Spannable getSummarySpannable(Context context, MessageContent messageContent) {
        MatchMessageContent matchMessageContent = (MatchMessageContent) messageContent;
        // The content is ignored; every card gets the same bracketed profile label as its summary.
        return getBriefSummary();
    }

    public Spannable getBriefSummary() {
        return new SpannableString("[个人简介]");
    }

    @Override
    public boolean onItemClick(ViewHolder viewHolder, MessageContent messageContent, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        MatchMessageContent c = (MatchMessageContent) messageContent;
        // Returns false, so the click is reported as not consumed.
        return isItemClickConsumed();
    }

    public boolean isItemClickConsumed() {
        return false;
    }


}

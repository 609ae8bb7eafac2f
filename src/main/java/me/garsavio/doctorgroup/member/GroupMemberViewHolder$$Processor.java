/*
 * Binds the five view fields of a GroupMemberViewHolder from an inflated row view, looking each
 * one up by the same id string its ViewBinding annotation names and casting the result to the
 * field's declared type.
 */
package me.garsavio.doctorgroup.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import me.garsavio.g7anno.processor.GeneralProcessor;
import me.garsavio.support.widget.image.RoundedImageView;

public class GroupMemberViewHolder$$Processor<T extends GroupMemberViewHolder> extends GeneralProcessor<T> {

	@Override
	protected void bindViewsInternal(final T holder, View view) {
        // The casts assume the layout uses these widget types; a mismatch throws
        // ClassCastException.
        holder.mImageView = ((RoundedImageView)getView(view, "group_member_doc_image", holder.mImageView));
        holder.mName = ((TextView)getView(view, "group_member_doc_name", holder.mName));
        holder.mClinic = ((TextView)getView(view, "group_member_doc_clinc", holder.mClinic));
        holder.mHostipalAndTitle = ((TextView)getView(view, "group_member_doc_hospital_and_title", holder.mHostipalAndTitle));
        holder.mDeleteButton = ((ImageView)getView(view, "group_member_delete_button", holder.mDeleteButton));
    }
}

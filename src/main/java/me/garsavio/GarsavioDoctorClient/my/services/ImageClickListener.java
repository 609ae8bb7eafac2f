/*
 * Turns image taps in a RichTextEditor inside a TopicDetailFragment into a call to
 * ViewPhotoPagerActivity.start.
 */
package me.garsavio.GarsavioDoctorClient.my.services;

import com.stone.richeditor.RichTextEditor;

import me.garsavio.support.widget.ViewPhotoPagerActivity;

class ImageClickListener implements RichTextEditor.OnImageClickListener {
    final TopicDetailFragment fragment;

    ImageClickListener(TopicDetailFragment fragment)
    {
        this.fragment = fragment;
    }

    // opens the photo pager at the clicked image
    @Override
    public void onImageClick(String[] imageUrls, int index)
    {
        // The full URL array and the tapped index go together, and the fragment, not its activity,
        // is the first argument.
        ViewPhotoPagerActivity.start(this.fragment, -1, imageUrls, index, Boolean.valueOf(false));
    }


}

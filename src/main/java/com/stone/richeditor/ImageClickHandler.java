/*
 * Click listener attached to editor images. It reports the click to NBSEventTrace, then gives the
 * editor's listener every image source and the clicked image's position among the images.
 */
package com.stone.richeditor;

import android.view.View;
import android.widget.ImageView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

class ImageClickHandler implements View.OnClickListener {
	final RichTextEditor editor;

	ImageClickHandler(RichTextEditor editor) {
		this.editor = editor;
	}

	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		this.editor.imageClickListener.onImageClick(this.editor
				.getImageSources(), this.editor.indexOfImage(((ImageView) view)));
	}
}

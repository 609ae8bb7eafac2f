/*
 * Listens to a RichTextEditor's LayoutTransition and asks the editor for a new layout pass when a
 * child's animation ends.
 */
package com.stone.richeditor;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

// 动画结束后刷新编辑器
class EditorTransitionListener implements LayoutTransition.TransitionListener {
	final RichTextEditor editor;

	EditorTransitionListener(RichTextEditor editor) {
		this.editor = editor;
	}

	/**
	 * Nothing is needed when an animation starts; only the end matters.
	 */
	@Override
	public void startTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
	}

	@Override
	public void endTransition(LayoutTransition transition, ViewGroup container, View view, int transitionType) {
		// Once an image or edit has finished appearing or disappearing, the editor lays out again
		// so its height follows the new children.
		if (!transition.isRunning()) {
			// isRunning() is false only when no animation of the transition is still playing, so
			// when several children animate together the layout is requested once, after the last
			// one ends.
			editor.requestLayout();
		}
	}
}

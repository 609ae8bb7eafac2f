/*
 * Calls initData on the MatrixImageView once, just before its first draw, then unregisters itself;
 * returning true lets that draw go ahead.
 */
package me.garsavio.support.widget.image;

import android.view.ViewTreeObserver;

/**
 * 在视图绘制时进行矩阵的初始化。
 * 初始化后主动移除自身。
 *
 */
class InitOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final MatrixImageView view;

    InitOnPreDrawListener(MatrixImageView theView) {
        this.view = theView;
    }

    @Override
    public boolean onPreDraw() {
        view.initData();
        view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}

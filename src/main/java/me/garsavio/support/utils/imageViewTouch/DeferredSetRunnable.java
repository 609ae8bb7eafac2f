/*
 * Holds a view, crop region and animate flag so that `run` can call `setCropRegion` on the view
 * later, for example after being posted to a handler.
 */
package me.garsavio.support.utils.imageViewTouch;

import me.garsavio.support.utils.SimpleCropImage.CropRegion;

class DeferredSetRunnable implements Runnable {
    final ImageViewTouchBase view;
    final CropRegion region;
    final boolean animate;

    DeferredSetRunnable(ImageViewTouchBase imageViewTouchBase, CropRegion cr, boolean animate) {
        this.view = imageViewTouchBase;
        this.region = cr;
        this.animate = animate;
    }

    @Override
    public void run() {
        view.setCropRegion(region, animate);
    }
}

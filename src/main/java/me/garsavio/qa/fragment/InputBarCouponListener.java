/*
 * Dialog handler that uses which as an index into the problem detail's coupon list and submits
 * that coupon's id.
 */
package me.garsavio.qa.fragment;

import android.content.DialogInterface;

class InputBarCouponListener implements DialogInterface.OnClickListener {
    final InputBarFragment fragment;

    InputBarCouponListener(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which must be a valid list position, so 1 picks the second coupon; negative button
        // values are not valid indexes.
        fragment.submitCouponChoice(fragment.mProblemDetail.mCouponList.get(which).id);
    }
}

/*
 * Shared helper that turns a tagged ProblemItem into a jump to the phone order page.
 * ItemClickListener calls it with the old adapter and the name view's tag.
 */
package me.garsavio.GarsavioDoctorClient.Module.Problems.ProblemMain;

import android.content.Context;

import me.garsavio.G7Annotation.Navigator.NV;
import me.garsavio.GarsavioDoctorClient.Module.Problems.Model.ProblemItem;
import me.garsavio.GarsavioDoctorClient.services.phone.PhoneInquiryDetailActivity;

/**
 * Opens a phone order row (/api/clinic/doc_order/, its "id" read as the problem id) on the order
 * page, where the order is handled; the code names no accept path of its own for the old list.
 */
final class OrderDetailOpener {
    /**
     * Holds only a static method, so it has no instances.
     */
    private OrderDetailOpener() {
    }

    static void open(PhoneProblemAdapterOld adapter, Object tag) {
        Context context = adapter.mContext.get();
        // A null context, or a tag of another type (null included), opens nothing.
        if (context != null && tag instanceof ProblemItem) {
            NV.o(context, PhoneInquiryDetailActivity.class, "d1", ((ProblemItem) tag).getProblemId());
        }
    }
}

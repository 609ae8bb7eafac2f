package apiserver;

/** "My" area of the API server stand-in: the logged-in doctor's overview (my.json). */
class MyRoutes {

    static void register(Router router, final Store store) {
        // MyInformation: scores, orders, recommend/assess info, fans, QR code, coupon.
        router.on("/clinic/v4/information/overall_info/", r -> store.perDoctor("my", r.docId()));
    }
}

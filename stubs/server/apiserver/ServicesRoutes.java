package apiserver;

/** Services area of the API server stand-in: the logged-in doctor's services (services.json). */
class ServicesRoutes {

    static void register(Router router, final Store store) {
        // ServicesInfo: one ServiceItem (is_open, is_online, is_new, desc_url, extra_info) per service key.
        router.on("/clinic/v4/service/get_services_info/", r -> store.perDoctor("services", r.docId()));
    }
}

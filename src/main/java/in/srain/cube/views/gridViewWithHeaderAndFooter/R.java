package in.srain.cube.views.gridViewWithHeaderAndFooter;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int default_web_client_id = 0x7f110068;
        public static final int firebase_database_url = 0x7f110081;
        public static final int gcm_defaultSenderId = 0x7f110088;
        public static final int google_api_key = 0x7f11008e;
        public static final int google_app_id = 0x7f11008f;
        public static final int google_crash_reporting_api_key = 0x7f110090;
        public static final int google_storage_bucket = 0x7f110091;
        public static final int project_id = 0x7f1100fe;
    }
}

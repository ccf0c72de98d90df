// Stand-in: okhttp3.MultipartBody (com.squareup.okhttp3:okhttp, the older build) under the minified name this code uses; hands on to the real class.
package l9;

import okhttp3.MultipartBody;

public final class d0_2 {

    private d0_2() {
    }

    // Stand-in: okhttp3.MultipartBody.Part.
    public static final class c_2 {
        public final MultipartBody.Part part;

        private c_2(MultipartBody.Part part) {
            this.part = part;
        }

        /** MultipartBody.Part.createFormData(String, String, RequestBody) */
        public static c_2 a(String name, String filename, j0_2 body) {
            return new c_2(MultipartBody.Part.createFormData(name, filename, body));
        }
    }
}

// Stand-in: okhttp3.RequestBody (com.squareup.okhttp3:okhttp, the older build) under the minified name this code uses; hands on to the real class.
package l9;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;

public final class j0_2 extends RequestBody {
    private final RequestBody body;

    private j0_2(RequestBody body) {
        this.body = body;
    }

    /** RequestBody.create(MediaType, String) */
    public static j0_2 c(c0_2 contentType, String content) {
        return new j0_2(RequestBody.create(content, contentType.mediaType));
    }

    /** RequestBody.create(MediaType, byte[]) */
    public static j0_2 d(c0_2 contentType, byte[] content) {
        return new j0_2(RequestBody.create(content, contentType.mediaType));
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return body.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        body.writeTo(sink);
    }
}

/*
 * Stand-in for the HTTP client library that the app's code was folded with: a thin layer that
 * hands each call on to okhttp3 and keeps only the members the app calls.
 */
package call;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import http.HttpClient;
import http.HttpResponse;
import okhttp3.Call;
import support.HttpRequest;

public class CancellableTask {
    public final Call call;
    public final Timeout timeout = new Timeout();

    public CancellableTask(HttpClient client, HttpRequest request) {
        call = client.okHttp.newCall(request.raw);
    }

    public HttpResponse execute() throws IOException {
        return new HttpResponse(call.execute());
    }

    public void cancel() {
        call.cancel();
    }

    /** The whole call's deadline. */
    public final class Timeout {
        public void set(long amount, TimeUnit unit) {
            call.timeout().timeout(amount, unit);
        }
    }
}

/*
 * Turns a service interface into a dynamic proxy in which every call becomes a blocking OkHttp
 * POST, so callers must stay off the main thread. The URL is Servers.base applied to BASE_URL,
 * followed by /api/ and the method name. The body is the Gson JSON of the call's first argument.
 */
package com.cynemex.ai18_version2.net;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Makes the backend's service interfaces: each method posts its argument as JSON to
 * api/&lt;method name&gt; with the session token, and returns the answer parsed into its return type.
 * A transport failure throws.
 */
public class HttpUtils {

    private static final String BASE_URL = "http://api.example";
    private static final HttpUtils INSTANCE = new HttpUtils();

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public static HttpUtils getInstance() {
        return INSTANCE;
    }

    @SuppressWarnings("unchecked")
    public <T> T getService(Class<T> service) {
        // Passing the generic return type, for example DataResponse<LoginVO>, lets Gson rebuild
        // the nested data type and not just the raw envelope.
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[]{service},
                (proxy, method, args) -> post(method.getName(), args[0], method.getGenericReturnType()));
    }

    private Object post(String path, Object body, Type type) {
        Request.Builder request = new Request.Builder()
                .url(Servers.base(BASE_URL) + "/api/" + path)
                .post(RequestBody.create(GsonUtils.toJson(body), MediaType.get("application/json; charset=utf-8")));
        // The token is read on every request, so a login or logout takes effect on the next call.
        // Without a token the header is left out.
        String token = CacheUtils.getLoginData().getToken();
        if (!TextUtils.isEmpty(token)) {
            request.header("token", token);
        }
        try (Response response = client.newCall(request.build()).execute()) {
            // try-with-resources closes the response. IOException is rethrown unchecked so that it
            // passes through the proxy as it is, where NetManager.call can catch it.
            return GsonUtils.fromJson(response.body().string(), type);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

package com.midedor.agile.pms.jenkins.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.midedor.agile.pms.jenkins.Messages;
import com.midedor.agile.pms.jenkins.constants.CiCst;
import com.midedor.agile.pms.jenkins.utils.ApiResult;

import java.io.IOException;
import java.util.Objects;
import java.util.logging.Logger;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends JSON POSTs and turns non-2xx statuses, empty or non-JSON bodies and IOExceptions into
 * ApiResult errors instead of throwing.
 */
public class LigaiClient<T> {
    private final transient String accessToken;
    private final Gson gson = new GsonBuilder().create();
    private final Logger LOGGER = Logger.getLogger(LigaiClient.class.getName());
    private final OkHttpClient httpClient;

    public LigaiClient(String accessToken, OkHttpClient client) {
        this.accessToken = accessToken;
        this.httpClient = client;
    }

    /**
     * A null token means no token header is sent. A non-2xx status, an empty or non-JSON body and an
     * IOException give the same network message, so callers cannot tell them apart.
     * try-with-resources closes the response on every path.
     */
    private ApiResult<T> execute(Request.Builder requestBuilder) {
        if (accessToken != null) {
            requestBuilder.addHeader(CiCst.SECRET_TOKEN, accessToken);
        }
        requestBuilder.addHeader("Content-Type", "application/json");
        try (Response response = httpClient.newCall(requestBuilder.build()).execute()) {
            if (!response.isSuccessful()) {
                return ApiResult.error(Messages.LGGlobalConfig_GlobalNetWorkConfigError());
            }
            // A missing body throws NullPointerException, which is not caught here. The body is
            // parsed as a raw ApiResult, so T is not checked at runtime.
            ApiResult<T> result = gson.fromJson(Objects.requireNonNull(response.body()).string(), ApiResult.class);
            return result != null ? result : ApiResult.error(Messages.LGGlobalConfig_GlobalNetWorkConfigError());
        } catch (IOException | JsonParseException e) {
            return ApiResult.error(Messages.LGGlobalConfig_GlobalNetWorkConfigError());
        }
    }

    public ApiResult<T> executePost(String url, Object body) {
        // Gson serializes the body, and a null body is sent as the JSON text null.
        RequestBody reqBody = RequestBody.create(gson.toJson(body), MediaType.get("application/json; charset=utf-8"));
        Request.Builder requestBuilder = new Request.Builder()
                .url(url)
                .post(reqBody);
        return execute(requestBuilder);
    }

}

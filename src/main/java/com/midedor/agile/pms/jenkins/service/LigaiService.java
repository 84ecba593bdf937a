/*
 * Holds one LigaiClient made from the given secret and a new OkHttpClient, and runs the connection
 * test as a POST with null data to the v1 test path under the webhook URL.
 */
package com.midedor.agile.pms.jenkins.service;

import com.midedor.agile.pms.jenkins.client.LigaiClient;
import com.midedor.agile.pms.jenkins.constants.CiCst;
import com.midedor.agile.pms.jenkins.utils.ApiResult;

import okhttp3.OkHttpClient;

public class LigaiService {
    private final LigaiClient<Object> ligaiClient;

    public LigaiService(String secret) {
        this.ligaiClient = new LigaiClient<>(secret, new OkHttpClient());
    }

    /**
     * POSTs to webHookUrl/v1/connection-test.
     */
    public ApiResult<Object> doConnectTest(String webHookUrl) {
        // A webHookUrl that ends in a slash yields two slashes before the namespace.
        String url = webHookUrl + "/" + CiCst.ApiVersion.V1.getApiNamespace() + "/" + CiCst.ApiUrlType.TEST.getUri();
        return ligaiClient.executePost(url, null);
    }
}

/*
 * Posts a pipeline build through LigaiClient to a local PmsServer that expects the same token, and
 * checks that the server decoded the same name, issue keys and start time. A post to an unknown
 * path gets a 404, which is expected to come back as a failed result carrying the network error
 * message.
 */
package com.midedor.agile.pms.jenkins.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.midedor.agile.pms.jenkins.Messages;
import com.midedor.agile.pms.jenkins.model.LigaiPipelineBuildModelV1;
import com.midedor.agile.pms.jenkins.utils.ApiResult;

import java.util.Set;

import okhttp3.OkHttpClient;

import org.junit.jupiter.api.Test;

import stubs.PmsServer;

class LigaiClientTest {

    @Test
    void pushesPipelineBuild() throws Exception {
        PmsServer server = new PmsServer(0, "s3cret");
        LigaiClient<Object> client = new LigaiClient<>("s3cret", new OkHttpClient());
        LigaiPipelineBuildModelV1 build = LigaiPipelineBuildModelV1.Builder.builder()
                .buildName("#7").state("SUCCESS").issueKeys(Set.of("PMS-1", "PMS-2")).buildStartTime(1000L).build();
        try {
            assertTrue(client.executePost(server.url + "/v1/pl-build-push", build).getSuccess());
            // The server stores the build before it replies, so the build is already listed once
            // executePost returns.
            LigaiPipelineBuildModelV1 received = server.builds.get(0);
            assertEquals("#7", received.getBuildName());
            assertEquals(Set.of("PMS-1", "PMS-2"), received.getIssueKeys());
            assertEquals(1000L, received.getBuildStartTime());

            ApiResult<Object> notFound = client.executePost(server.url + "/v1/unknown", build);
            assertFalse(notFound.getSuccess());
            assertEquals(Messages.LGGlobalConfig_GlobalNetWorkConfigError(), notFound.getMsg());
        } finally {
            server.stop();
        }
    }
}

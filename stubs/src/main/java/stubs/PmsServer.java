// Replacement for the project-management server behind the webhook URL: it checks the
// secretToken header, answers the connection test and takes pipeline build payloads.
package stubs;

import com.google.gson.Gson;
import com.midedor.agile.pms.jenkins.constants.CiCst;
import com.midedor.agile.pms.jenkins.model.LigaiPipelineBuildModelV1;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PmsServer {
    private static final String PREFIX = "/" + CiCst.ApiVersion.V1.getApiNamespace() + "/";
    public final List<LigaiPipelineBuildModelV1> builds = new CopyOnWriteArrayList<>();
    public final String url;
    private final HttpServer server;
    private final String token;

    public PmsServer(int port, String token) throws IOException {
        this.token = token;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        System.out.println("PMS server listening on " + new PmsServer(Integer.parseInt(args[0]), args[1]).url);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        boolean post = exchange.getRequestMethod().equals("POST");
        String reply = "{\"success\":true}";
        if (!token.equals(exchange.getRequestHeaders().getFirst(CiCst.SECRET_TOKEN))) {
            reply = "{\"success\":false,\"msg\":\"The secret token is wrong.\"}";
        } else if (post && path.endsWith(PREFIX + CiCst.ApiUrlType.PIPELINE_BUILD_PUSH.getUri())) {
            LigaiPipelineBuildModelV1 build = new Gson().fromJson(body, LigaiPipelineBuildModelV1.class);
            builds.add(build);
            System.out.println("build received: " + body);
        } else if (!post || !path.endsWith(PREFIX + CiCst.ApiUrlType.TEST.getUri())) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }
}

// Plays Jenkins' part for the example: starts the Jenkins stand-in on a home folder, stores one
// secret-text credential and drives the plugin's global settings as the settings page would.
package stubs;

import com.midedor.agile.pms.jenkins.LgGlobalConfiguration;

import hudson.util.Secret;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import jenkins.model.Jenkins;

import net.sf.json.JSONObject;

import org.jenkinsci.plugins.plaincredentials.StringCredentials;
import org.kohsuke.stapler.RequestImpl;
import org.kohsuke.stapler.Stapler;
import org.kohsuke.stapler.StaplerRequest;

public class JenkinsHost {

    /**
     * Arguments: jenkins home folder, jenkins url, webhook url, credentials id, secret text.
     */
    public static void main(String[] args) throws Exception {
        Jenkins jenkins = new Jenkins(new File(args[0]));
        jenkins.credentials.add(new StringCredentials(args[3], Secret.fromString(args[4])));
        LgGlobalConfiguration config = LgGlobalConfiguration.get();
        System.out.println("loaded settings: jenkinsUrl=" + config.getJenkinsUrl() + " webHookUrl=" + config.getWebHookUrl()
                + " secretCredentialsId=" + config.getSecretCredentialsId());
        System.out.println("credentials: " + config.doFillSecretCredentialsIdItems(args[2], args[1], args[3]));
        System.out.println("check jenkinsUrl: " + config.doCheckJenkinsUrl(args[1]));
        System.out.println("check secretCredentialsId: " + config.doCheckSecretCredentialsId(args[3]));
        System.out.println("test connection: " + config.doTestConnection(args[2], args[3]));
        JSONObject form = new JSONObject().element("jenkinsUrl", args[1]).element("webHookUrl", args[2])
                .element("secretCredentialsId", args[3]);
        config.configure(request(), form);
        System.out.println("saved to " + new File(jenkins.root, config.getId() + ".xml"));
    }

    /**
     * A real Stapler request, made as Jenkins' web layer makes it, over servlet objects that
     * answer only with the servlet context.
     */
    public static StaplerRequest request() throws ServletException {
        ServletContext context = proxy(ServletContext.class, null);
        Stapler stapler = new Stapler();
        stapler.init(proxy(ServletConfig.class, context));
        return new RequestImpl(stapler, proxy(HttpServletRequest.class, context), Collections.emptyList(), null);
    }

    private static <T> T proxy(Class<T> type, ServletContext context) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
                (proxy, method, args) -> method.getReturnType() == ServletContext.class ? context : null));
    }
}

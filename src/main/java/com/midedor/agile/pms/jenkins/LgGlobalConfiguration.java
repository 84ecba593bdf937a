/*
 * Holds the plugin's Jenkins-wide settings: a Jenkins URL, a webhook URL and a credentials ID.
 * load() reads them back from disk when the extension is created, and configure() binds the
 * submitted form and then writes them with save(). Other code reaches the single instance through
 * get(). The doCheck methods validate fields as they are typed, and doFillSecretCredentialsIdItems
 * fills the credentials drop-down. doTestConnection resolves the chosen credential to a secret and
 * asks LigaiService to call the webhook URL, turning each failure into a form error.
 */
package com.midedor.agile.pms.jenkins;

import com.cloudbees.plugins.credentials.CredentialsMatchers;
import com.cloudbees.plugins.credentials.common.StandardListBoxModel;
import com.cloudbees.plugins.credentials.domains.URIRequirementBuilder;
import com.midedor.agile.pms.jenkins.constants.CiCst;
import com.midedor.agile.pms.jenkins.resolver.SecretResolver;
import com.midedor.agile.pms.jenkins.service.LigaiService;
import com.midedor.agile.pms.jenkins.utils.ApiResult;
import com.midedor.agile.pms.jenkins.utils.ApiUtils;
import com.midedor.agile.pms.jenkins.utils.LigaiUtils;

import hudson.Extension;
import hudson.Util;
import hudson.model.Descriptor;
import hudson.security.ACL;
import hudson.util.FormValidation;
import hudson.util.ListBoxModel;

import java.io.IOException;
import java.util.Optional;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import jenkins.model.GlobalConfiguration;
import jenkins.model.Jenkins;

import net.sf.json.JSONObject;

import org.apache.commons.lang.StringUtils;
import org.jenkinsci.plugins.plaincredentials.StringCredentials;
import org.kohsuke.accmod.Restricted;
import org.kohsuke.accmod.restrictions.DoNotUse;
import org.kohsuke.stapler.DataBoundSetter;
import org.kohsuke.stapler.QueryParameter;
import org.kohsuke.stapler.StaplerRequest;
import org.kohsuke.stapler.verb.POST;

@Extension
public class LgGlobalConfiguration extends GlobalConfiguration {
    public static final Logger LOGGER = Logger.getLogger(LgGlobalConfiguration.class.getName());
    /**
     * Each field is stored trimmed, or null when blank, because every setter passes its value
     * through Util.fixEmptyAndTrim.
     */
    private String jenkinsUrl;
    private String webHookUrl;
    private String secretCredentialsId;

    /**
     * Reads the persisted values into the fields; without this call, settings saved earlier would
     * not be restored on restart.
     */
    public LgGlobalConfiguration() {
        load();
    }

    @Nonnull
    public static LgGlobalConfiguration get() {
        // getDescriptorOrDie throws rather than returning null when the descriptor is not
        // registered, which backs the @Nonnull.
        return (LgGlobalConfiguration) Jenkins.get().getDescriptorOrDie(LgGlobalConfiguration.class);
    }

    @DataBoundSetter
    public void setJenkinsUrl(String jenkinsUrl) {
        // For example, " abc " becomes "abc", and "   " becomes null.
        this.jenkinsUrl = Util.fixEmptyAndTrim(jenkinsUrl);
    }

    @DataBoundSetter
    public void setWebHookUrl(String webHookUrl) {
        this.webHookUrl = Util.fixEmptyAndTrim(webHookUrl);
    }

    @DataBoundSetter
    public void setSecretCredentialsId(String secretCredentialsId) {
        this.secretCredentialsId = Util.fixEmptyAndTrim(secretCredentialsId);
    }

    public String getJenkinsUrl() {
        return jenkinsUrl;
    }

    public String getWebHookUrl() {
        return webHookUrl;
    }

    public String getSecretCredentialsId() {
        return secretCredentialsId;
    }

    @Override
    public String getId() {
        return CiCst.LG_GLOBAL_CONFIG_ID;
    }


    @Override
    public boolean configure(StaplerRequest req, JSONObject formData) throws Descriptor.FormException {
        try {
            // Calls the @DataBoundSetter setters with the form values. Any failure is wrapped so
            // Jenkins shows a form error, and save() is then skipped, leaving the on-disk settings
            // unchanged.
            req.bindJSON(this, formData);
        } catch (Exception e) {
            throw new Descriptor.FormException(e.getMessage(), e, Messages.LGGlobalConfig_GlobalConfigError());
        }
        save();
        return true;
    }

    /**
     * fixEmpty turns an empty field into null before the check; whether null counts as invalid is
     * up to LigaiUtils.isInvalidUrl.
     */
    public FormValidation doCheckJenkinsUrl(@QueryParameter(value = "jenkinsUrl", fixEmpty = true) final String jenkinsUrl) {
        if(LigaiUtils.isInvalidUrl(jenkinsUrl)) {
            return FormValidation.error(Messages.LGGlobalConfig_GlobalConfigError());
        }
        return FormValidation.ok();
    }

    public FormValidation doCheckSecretCredentialsId(@QueryParameter(value = "secretCredentialsId", fixEmpty = true) final String secretCredentialsId) {
        return StringUtils.isNotBlank(secretCredentialsId) ? FormValidation.ok() : FormValidation.error(Messages.LGGlobalConfig_GlobalConfigError());
    }

    @POST
    @Restricted(DoNotUse.class)
    public FormValidation doTestConnection(@QueryParameter(value = "webHookUrl", fixEmpty = true) final String webHookUrl,
                                           @QueryParameter(value = "secretCredentialsId", fixEmpty = true) final String secretCredentialsId) throws IOException {
        // Checked before any input is used, so a non-administrator gets an access-denied error;
        // @POST limits the call to POST requests.
        Jenkins.get().checkPermission(Jenkins.ADMINISTER);
        if (StringUtils.isEmpty(secretCredentialsId) || StringUtils.isEmpty(webHookUrl)) {
            return FormValidation.error(Messages.LGGlobalConfig_GlobalConfigError());
        }

        // Empty when the ID does not resolve to a secret, which gets its own message, distinct
        // from the missing-field error above.
        Optional<String> secret = SecretResolver.getSecretOf(secretCredentialsId);
        if (!secret.isPresent()) {
            return FormValidation.error(Messages.LGGlobalConfig_CredentialsIdNotSelectOrError());
        }

        ApiResult apiResult = new LigaiService(secret.get()).doConnectTest(webHookUrl);
        // A failed result is reported with text from ApiUtils.apiResultMsg rather than a fixed
        // message.
        if (!apiResult.getSuccess()) {
            return FormValidation.error(ApiUtils.apiResultMsg(apiResult));
        }
        return FormValidation.ok("Success");
    }

    public ListBoxModel doFillSecretCredentialsIdItems(
            @QueryParameter String webHookUrl,
            @QueryParameter String jenkinsUrl,
            @QueryParameter String secretCredentialsId) {
        Jenkins jenkins = Jenkins.get();
        if (!jenkins.hasPermission(Jenkins.ADMINISTER)) {
            // Non-administrators get only the already selected ID back, so stored credentials are
            // not listed for them.
            return new StandardListBoxModel().includeCurrentValue(secretCredentialsId);
        }
        // Lists an empty choice plus each StringCredentials visible to the system account at the
        // Jenkins root that matches a requirement built from webHookUrl;
        // CredentialsMatchers.always() adds no further filter.
        return new StandardListBoxModel()
                .includeEmptyValue()
                .includeMatchingAs(
                        ACL.SYSTEM,
                        jenkins,
                        StringCredentials.class,
                        URIRequirementBuilder.fromUri(webHookUrl).build(),
                        CredentialsMatchers.always());
    }

}

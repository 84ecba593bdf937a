/*
 * Tests the plugin's global settings against a local PmsServer and a Jenkins object built on a
 * temporary home holding two secret-text credentials: right, whose secret matches the server's
 * token, and wrong, whose secret does not. Jenkins is built first because Jenkins.get() returns
 * the last constructed instance, and both the credential lookup and the settings file path go
 * through it. The tests drive the connection test, the field checks, the credentials list and the
 * configure, save and reload cycle. Each FormValidation is judged on both its kind and its
 * message.
 */
package com.midedor.agile.pms.jenkins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import hudson.model.Descriptor;
import hudson.util.FormValidation;
import hudson.util.ListBoxModel;
import hudson.util.Secret;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import jenkins.model.Jenkins;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.jenkinsci.plugins.plaincredentials.StringCredentials;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.JenkinsHost;
import stubs.PmsServer;

class LgGlobalConfigurationTest {
    @TempDir
    File home;
    Jenkins jenkins;
    PmsServer server;
    LgGlobalConfiguration config;

    @BeforeEach
    void start() throws Exception {
        jenkins = new Jenkins(home);
        jenkins.credentials.add(new StringCredentials("right", Secret.fromString("s3cret")));
        jenkins.credentials.add(new StringCredentials("wrong", Secret.fromString("other")));
        // Port 0 lets the system pick a free port, and server.url carries the port it chose.
        server = new PmsServer(0, "s3cret");
        config = LgGlobalConfiguration.get();
    }

    @AfterEach
    void stop() {
        server.stop();
    }

    /**
     * A null expected message matches checks that return FormValidation.ok() with no text.
     */
    static void assertValidation(FormValidation.Kind kind, String message, FormValidation validation) {
        assertEquals(kind, validation.kind);
        assertEquals(message, validation.getMessage());
    }

    @Test
    void testConnection() throws Exception {
        assertValidation(FormValidation.Kind.OK, "Success", config.doTestConnection(server.url, "right"));
    }

    @Test
    void testConnectionErrors() throws Exception {
        // The secret of wrong differs from the server's token, so the server replies success
        // false, and its own message is expected to reach the form unchanged.
        assertValidation(FormValidation.Kind.ERROR, "The secret token is wrong.", config.doTestConnection(server.url, "wrong"));
        assertValidation(FormValidation.Kind.ERROR, Messages.LGGlobalConfig_CredentialsIdNotSelectOrError(),
                config.doTestConnection(server.url, "unknown"));
        // A null webhook URL is expected to give the settings error rather than the network error.
        assertValidation(FormValidation.Kind.ERROR, Messages.LGGlobalConfig_GlobalConfigError(), config.doTestConnection(null, "right"));
        // Once stopped, nothing listens on the port, so the same call fails at the network level.
        server.stop();
        assertValidation(FormValidation.Kind.ERROR, Messages.LGGlobalConfig_GlobalNetWorkConfigError(),
                config.doTestConnection(server.url, "right"));
        // Clearing admin makes checkPermission throw SecurityException, which the method is
        // expected to let through rather than turn into a validation.
        jenkins.admin = false;
        assertThrows(SecurityException.class, () -> config.doTestConnection(server.url, "right"));
    }

    @Test
    void configureSavesAndRestores() throws Exception {
        // The padded jenkinsUrl and the blank id check that saving trims values and turns a blank
        // into null.
        JSONObject form = new JSONObject().element("jenkinsUrl", " http://jenkins:8080/ ").element("webHookUrl", server.url)
                .element("secretCredentialsId", " ");
        config.configure(JenkinsHost.request(), form);
        // The file name comes from getId(), so the settings class is expected to report this id.
        Path saved = home.toPath().resolve("lg-global-configuration.xml");
        String xml = Files.readString(saved);

        // The new instance is expected to load the saved file, showing the values reached disk and
        // not just memory.
        LgGlobalConfiguration restored = new LgGlobalConfiguration();
        assertEquals("http://jenkins:8080/", restored.getJenkinsUrl());
        assertEquals(server.url, restored.getWebHookUrl());
        assertNull(restored.getSecretCredentialsId());

        // An array where a string belongs must fail as a FormException and leave the saved file
        // exactly as it was.
        JSONObject badForm = new JSONObject().element("jenkinsUrl", new JSONArray().element("a").element("b"));
        assertThrows(Descriptor.FormException.class, () -> config.configure(JenkinsHost.request(), badForm));
        assertEquals(xml, Files.readString(saved));
    }

    @Test
    void fieldChecks() {
        assertValidation(FormValidation.Kind.OK, null, config.doCheckJenkinsUrl("https://jenkins.example.com/"));
        // Only absolute http and https URLs parse, so ftp fails like null does.
        assertValidation(FormValidation.Kind.ERROR, Messages.LGGlobalConfig_GlobalConfigError(), config.doCheckJenkinsUrl("ftp://host/"));
        assertValidation(FormValidation.Kind.ERROR, Messages.LGGlobalConfig_GlobalConfigError(), config.doCheckJenkinsUrl(null));
        assertValidation(FormValidation.Kind.OK, null, config.doCheckSecretCredentialsId("right"));
        assertValidation(FormValidation.Kind.ERROR, Messages.LGGlobalConfig_GlobalConfigError(), config.doCheckSecretCredentialsId(null));
    }

    @Test
    void fillCredentialsItems() {
        // With admin rights the list is the empty option and then every stored id, with the
        // current value right appearing only once.
        assertEquals(List.of("", "right", "wrong"), values(config.doFillSecretCredentialsIdItems(server.url, null, "right")));
        jenkins.admin = false;
        // Without admin rights no stored ids are listed, only the value sent in.
        assertEquals(List.of("sent"), values(config.doFillSecretCredentialsIdItems(server.url, null, "sent")));
    }

    /**
     * Keeps each option's value and drops its display name.
     */
    static List<String> values(ListBoxModel model) {
        return model.stream().map(ListBoxModel.Option::value).toList();
    }
}

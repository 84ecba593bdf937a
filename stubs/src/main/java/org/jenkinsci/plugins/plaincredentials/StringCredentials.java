// Stand-in for the Plain Credentials plugin: secret-text credentials stored under an id.
package org.jenkinsci.plugins.plaincredentials;

import hudson.util.Secret;

/**
 * A class here; in the plugin it is an interface.
 */
public class StringCredentials {
    private final String id;
    private final Secret secret;

    public StringCredentials(String id, Secret secret) {
        this.id = id;
        this.secret = secret;
    }

    public String getId() {
        return id;
    }

    public Secret getSecret() {
        return secret;
    }
}

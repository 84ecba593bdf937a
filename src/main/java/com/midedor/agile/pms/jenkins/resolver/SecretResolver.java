package com.midedor.agile.pms.jenkins.resolver;

import com.cloudbees.plugins.credentials.CredentialsProvider;

import hudson.security.ACL;

import java.util.Collections;
import java.util.Optional;

import jenkins.model.Jenkins;

import org.jenkinsci.plugins.plaincredentials.StringCredentials;

public class SecretResolver {

    /**
     * The plain text of the secret-text credentials stored under this id, empty when there is none.
     */
    public static Optional<String> getSecretOf(String credentialsId) {
        // Runs as the system identity, not the current user, and searches only the Jenkins root.
        return CredentialsProvider.lookupCredentials(StringCredentials.class, Jenkins.get(), ACL.SYSTEM, Collections.emptyList())
                .stream()
                .filter(credentials -> credentials.getId().equals(credentialsId))
                .findFirst()
                .map(credentials -> credentials.getSecret().getPlainText());
    }
}

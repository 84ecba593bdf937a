// Stand-in for the Credentials plugin: looks up the credentials stored in Jenkins.
package com.cloudbees.plugins.credentials;

import java.util.List;
import java.util.stream.Collectors;

import jenkins.model.Jenkins;

public class CredentialsProvider {

    /**
     * Every credential sits in one global domain, which meets any requirement.
     */
    public static <C> List<C> lookupCredentials(Class<C> type, Jenkins context, Object authentication, List<?> domainRequirements) {
        // The authentication is ignored here; the plugin filters by it.
        return context.credentials.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }
}

// Stand-in for the Credentials plugin: a select box of credentials ids.
package com.cloudbees.plugins.credentials.common;

import com.cloudbees.plugins.credentials.CredentialsProvider;

import hudson.util.ListBoxModel;

import java.util.List;
import java.util.function.Predicate;

import jenkins.model.Jenkins;

import org.jenkinsci.plugins.plaincredentials.StringCredentials;

public class StandardListBoxModel extends ListBoxModel {

    public StandardListBoxModel includeEmptyValue() {
        add(new Option("- none -", ""));
        return this;
    }

    /**
     * The Credentials plugin skips a null, empty or already listed value; this stub adds any
     * value, duplicates included.
     */
    public StandardListBoxModel includeCurrentValue(String value) {
        add(new Option(value, value));
        return this;
    }

    public StandardListBoxModel includeMatchingAs(Object authentication, Jenkins context, Class<? extends StringCredentials> type,
                                                  List<?> domainRequirements, Predicate<Object> matcher) {
        for (StringCredentials credentials : CredentialsProvider.lookupCredentials(type, context, authentication, domainRequirements)) {
            if (matcher.test(credentials)) {
                add(new Option(credentials.getId(), credentials.getId()));
            }
        }
        return this;
    }
}

// Stand-in for the Credentials plugin: filters for credentials.
package com.cloudbees.plugins.credentials;

import java.util.function.Predicate;

public class CredentialsMatchers {

    public static Predicate<Object> always() {
        return credentials -> true;
    }
}

// Stand-in for the Credentials plugin: the domain requirements of a URI. The stand-in keeps
// every credential in one global domain, which meets any requirement, so it makes none.
package com.cloudbees.plugins.credentials.domains;

import java.util.Collections;
import java.util.List;

public class URIRequirementBuilder {

    public static URIRequirementBuilder fromUri(String uri) {
        return new URIRequirementBuilder();
    }

    public List<Object> build() {
        return Collections.emptyList();
    }
}

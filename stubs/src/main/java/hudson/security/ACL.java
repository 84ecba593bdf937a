// Stand-in for Jenkins core: the identity that Jenkins itself acts as.
package hudson.security;

public class ACL {
    /**
     * A plain string here; in Jenkins it is an Authentication.
     */
    public static final Object SYSTEM = "SYSTEM";
}

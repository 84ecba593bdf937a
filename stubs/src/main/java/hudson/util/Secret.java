// Stand-in for Jenkins core: a secret value; this one is kept in plain text.
package hudson.util;

public final class Secret {
    private final String value;

    private Secret(String value) {
        this.value = value;
    }

    /**
     * Null is kept as null; Jenkins turns it into an empty secret.
     */
    public static Secret fromString(String value) {
        return new Secret(value);
    }

    public String getPlainText() {
        return value;
    }
}

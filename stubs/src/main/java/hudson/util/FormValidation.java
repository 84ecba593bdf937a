// Stand-in for Jenkins core: the result of a form field check, shown beside the field.
package hudson.util;

import java.io.IOException;

public class FormValidation extends IOException {
    /**
     * Jenkins also has WARNING; this stub has only these two.
     */
    public enum Kind { OK, ERROR }

    public final Kind kind;

    private FormValidation(Kind kind, String message) {
        super(message);
        this.kind = kind;
    }

    public static FormValidation ok() {
        return new FormValidation(Kind.OK, null);
    }

    public static FormValidation ok(String message) {
        return new FormValidation(Kind.OK, message);
    }

    public static FormValidation error(String message) {
        return new FormValidation(Kind.ERROR, message);
    }

    @Override
    public String toString() {
        return kind + (getMessage() == null ? "" : " " + getMessage());
    }
}

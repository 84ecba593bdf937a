// Stand-in for Jenkins core: a descriptor that a settings form is submitted to.
package hudson.model;

import net.sf.json.JSONObject;

import org.kohsuke.stapler.StaplerRequest;

public abstract class Descriptor {

    public abstract boolean configure(StaplerRequest req, JSONObject json) throws FormException;

    public static class FormException extends Exception {
        /**
         * The field name is dropped here; Jenkins keeps it for getFormField.
         */
        public FormException(String message, Throwable cause, String formField) {
            super(message, cause);
        }
    }
}

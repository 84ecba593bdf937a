// Stand-in for Jenkins core: the running Jenkins, its root folder, its extensions, its stored
// credentials and whether the current user is an administrator.
package jenkins.model;

import hudson.Extension;
import hudson.model.Descriptor;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jenkinsci.plugins.plaincredentials.StringCredentials;

public class Jenkins {
    public static final Object ADMINISTER = "ADMINISTER";
    private static Jenkins instance;

    public final File root;
    public final List<StringCredentials> credentials = new ArrayList<>();
    /** On by default, as in a Jenkins without security. */
    public boolean admin = true;
    private final Map<Class<? extends Descriptor>, Descriptor> extensions = new HashMap<>();

    public Jenkins(File root) {
        root.mkdirs();
        this.root = root;
        instance = this;
    }

    public static Jenkins get() {
        return instance;
    }

    public Descriptor getDescriptorOrDie(Class<? extends Descriptor> type) {
        if (!type.isAnnotationPresent(Extension.class)) {
            throw new AssertionError(type + " is not an @Extension");
        }
        return extensions.computeIfAbsent(type, t -> {
            try {
                return t.getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public boolean hasPermission(Object permission) {
        // admin alone decides every permission; Jenkins checks the one asked for.
        return admin;
    }

    public void checkPermission(Object permission) {
        if (!hasPermission(permission)) {
            throw new SecurityException("missing permission " + permission);
        }
    }
}

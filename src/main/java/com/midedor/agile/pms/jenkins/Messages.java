/*
 * Gives typed access to the localized error texts in the resource bundle tied to this class. Each
 * key has a method that formats its text for the current locale at once, and an
 * underscore-prefixed one that returns a Localizable to resolve the text later.
 */
package com.midedor.agile.pms.jenkins;

import org.jvnet.localizer.Localizable;
import org.jvnet.localizer.ResourceBundleHolder;
import org.kohsuke.accmod.Restricted;
import org.kohsuke.accmod.restrictions.NoExternalUse;

@Restricted(NoExternalUse.class)
public class Messages {
    /**
     * Obtained once for the class; every accessor below looks up its key through it.
     */
    private static final ResourceBundleHolder holder = ResourceBundleHolder.get(Messages.class);

    public static String LGGlobalConfig_GlobalNetWorkConfigError() {
        return holder.format("LGGlobalConfig.GlobalNetWorkConfigError");
    }

    public static Localizable _LGGlobalConfig_GlobalNetWorkConfigError() {
        return new Localizable(holder, "LGGlobalConfig.GlobalNetWorkConfigError");
    }

    public static String LGGlobalConfig_CredentialsIdNotSelectOrError() {
        return holder.format("LGGlobalConfig.CredentialsIdNotSelectOrError");
    }

    public static Localizable _LGGlobalConfig_CredentialsIdNotSelectOrError() {
        return new Localizable(holder, "LGGlobalConfig.CredentialsIdNotSelectOrError");
    }

    public static String LGGlobalConfig_GlobalConfigError() {
        return holder.format("LGGlobalConfig.GlobalConfigError");
    }

    public static Localizable _LGGlobalConfig_GlobalConfigError() {
        return new Localizable(holder, "LGGlobalConfig.GlobalConfigError");
    }
}

// Stand-in for Jenkins core: global settings, kept as XML in <root folder>/<getId()>.xml.
package jenkins.model;

import com.thoughtworks.xstream.XStream;

import hudson.model.Descriptor;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;

public abstract class GlobalConfiguration extends Descriptor {

    public String getId() {
        return getClass().getName();
    }

    public synchronized void save() {
        try {
            Files.writeString(configFile().toPath(), xStream().toXML(this));
        } catch (IOException e) {
            // Jenkins logs a failed save as a warning and carries on; this stub throws
            // UncheckedIOException instead.
            throw new UncheckedIOException(e);
        }
    }

    public synchronized void load() {
        if (configFile().exists()) {
            xStream().fromXML(configFile(), this);
        }
    }

    private File configFile() {
        return new File(Jenkins.get().root, getId() + ".xml");
    }

    private XStream xStream() {
        XStream xStream = new XStream();
        xStream.allowTypes(new Class[] {getClass()});
        return xStream;
    }
}

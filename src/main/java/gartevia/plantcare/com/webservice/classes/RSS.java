/*
 * Root Simple XML mapping for an rss document: the channel element is required, the version
 * attribute is optional, and undeclared content is ignored.
 */
package gartevia.plantcare.com.webservice.classes;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class RSS {

    @Element(name = "channel")
    public ChannelXML channel;

    @Attribute(name = "version", required = false)
    private String version;

}

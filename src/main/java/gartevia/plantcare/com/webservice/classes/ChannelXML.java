/*
 * Simple XML mapping for an RSS channel; with strict false, child elements not declared here are
 * skipped instead of failing the parse.
 */
package gartevia.plantcare.com.webservice.classes;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "channel", strict = false)
public class ChannelXML {
    @Element(name = "title")
    private String title;

    @Element(name = "lastBuildDate")
    private String pubDate;

    @Element(name = "description", required = false)
    private String description;

    /**
     * Inline means each item element sits directly under channel, with no wrapping list element.
     */
    @ElementList(inline = true, name = "item")
    public ArrayList<ItemXML> itemList;

}

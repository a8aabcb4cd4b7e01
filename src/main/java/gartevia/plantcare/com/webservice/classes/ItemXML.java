/*
 * Simple XML binds an RSS item's title, pubDate and link children to three strings; strict = false
 * skips any other element, and required = false leaves a missing one null.
 */
package gartevia.plantcare.com.webservice.classes;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * One <item> of the news RSS channel.
 */
@Root(name = "item", strict = false)
public class ItemXML {

    @Element(name = "title", required = false)
    private String title;

    @Element(name = "pubDate", required = false)
    private String pubDate;

    @Element(name = "link", required = false)
    private String link;

    public String getTitle() {
        return title;
    }

    public String getPubDate() {
        return pubDate;
    }

    public String getLink() {
        return link;
    }
}

/*
 * Simple value holder for a list entry: an id kept as text, a title, and an image string that
 * defaults to empty.
 */
package gartevia.plantcare.com.maps.classes;

public class Items {
    public String ID;
    public String Title;
    public String img;

    public Items(String id, String title)
    {
		ID=id;
		Title=title;
        img="";
    }

    public Items(int id, String title)
    {
        ID=Integer.toString(id);
        Title=title;
        img="";
    }

    public Items(String id, String title, String image)
    {
        ID=id;
        Title=title;
        img=image;
    }

}

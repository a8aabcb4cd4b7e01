/*
 * Describes a named gallery with a list of image strings and an ID. Gson can read it from the keys
 * "nom" and "imatges", and it can be passed between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor form a pair that must stay in step, and CREATOR calls
 * that constructor when the system rebuilds the object.
 */
package gartevia.plantcare.com.classes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GalleryItem implements Parcelable {

    private int _ID;
    @SerializedName("nom")
    private String _strName;
    @SerializedName("imatges")
    private ArrayList<String> _listImages;

    public GalleryItem() {
    }

    public GalleryItem(String strName, ArrayList<String> listImages) {
        this._strName = strName;
        this._listImages = listImages;
    }

    public GalleryItem(int ID, String strName, ArrayList<String> listImages){
        this._ID = ID;
        this._strName = strName;
        this._listImages = listImages;

    }

    public int getID() { return this._ID; }

    public String getStrName() { return this._strName; }

    public ArrayList<String> get_listImages() { return this._listImages; }


    public void setID(int ID) { this._ID = ID; }

    public void setStrName(String strName) { this._strName = strName; }

    public void set_listImages(ArrayList<String> listImages) { this._listImages = listImages; }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the order ID, name, list, and the Parcel constructor reads back in exactly
        // this order. Reordering or adding a field here needs the same change there.
        dest.writeInt(_ID);
        dest.writeString(_strName);
        dest.writeStringList(_listImages);
    }

    //DESEMPAQUETADOR
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {

        public GalleryItem createFromParcel(Parcel in) {
            return new GalleryItem(in);
        }

        public GalleryItem[] newArray(int size) {
            return new GalleryItem[size];
        }

    };

    //DESEMPAQUETADOR
    public GalleryItem(Parcel in) {
        this._ID = in.readInt();
        this._strName = in.readString();
        // readStringList fills an existing list rather than returning one, so a fresh list is made
        // first.
        this._listImages = new ArrayList<String>();
        in.readStringList(this._listImages);
    }
}

package gartevia.plantcare.com.webservice.classes;

import com.google.gson.annotations.SerializedName;

import gartevia.plantcare.com.classes.User;

/**
 * Reply of the login call. "user" is absent (null) when user and password do not match.
 */
public class ResponseLogin {

    @SerializedName("user")
    User user;

    public User getUser() {
        return user;
    }
}

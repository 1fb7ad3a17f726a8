package app.trip;

import java.util.Date;

/** Who posted an alert, when it was posted by a short message ("At"). */
public class Branding2 {
    public final String tweetId;
    public final Date tweetTime;
    public final String tweetFullName;
    public final String tweetUser;
    public final String tweetAvatar;

    public Branding2(String tweetId, Date tweetTime, String tweetFullName, String tweetUser, String tweetAvatar) {
        this.tweetId = tweetId;
        this.tweetTime = tweetTime;
        this.tweetFullName = tweetFullName;
        this.tweetUser = tweetUser;
        this.tweetAvatar = tweetAvatar;
    }
}
